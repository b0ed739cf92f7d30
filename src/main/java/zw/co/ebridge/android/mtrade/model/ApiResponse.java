package zw.co.ebridge.android.mtrade.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The server's wrapper around most ApiService replies: a success flag, a message and the data.
 */
@Getter
@Setter
public class ApiResponse<T> {
    private boolean success;
    private String message;
    private T data;
}
