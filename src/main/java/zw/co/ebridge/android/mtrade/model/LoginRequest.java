/*
 * Mobile number and PIN for sign-in, set only through the constructor.
 */
package zw.co.ebridge.android.mtrade.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class LoginRequest {
    private String mobileNumber;
    private String pin;
}
