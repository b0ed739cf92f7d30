package zw.co.ebridge.android.mtrade.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The wrapper of AuthService replies: the data is null when the server refuses, and the message
 * then says why.
 */
@Getter
@Setter
public class LoginApiResponse<T> {
    private String message;
    private T data;
}
