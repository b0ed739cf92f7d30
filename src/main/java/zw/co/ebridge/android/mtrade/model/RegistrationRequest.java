/*
 * New-account details, set only through the constructor, whose parameters follow the field order.
 */
package zw.co.ebridge.android.mtrade.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RegistrationRequest {
    private String firstName;
    private String lastName;
    private String mobileNumber;
    private String nationalId;
    private String pin;
}
