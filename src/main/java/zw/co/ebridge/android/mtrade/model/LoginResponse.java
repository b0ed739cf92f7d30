package zw.co.ebridge.android.mtrade.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The signed-in user as the server returns it. The token authorises later API calls.
 */
@Getter
@Setter
public class LoginResponse {
    private String guid;
    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String token;
}
