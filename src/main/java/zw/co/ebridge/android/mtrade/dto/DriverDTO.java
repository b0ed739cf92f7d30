/*
 * Carries a driver's name and mobile number; Lombok generates a builder, both constructors,
 * setters and the two getters.
 */
package zw.co.ebridge.android.mtrade.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Data Transfer Object
 */

@Builder
@NoArgsConstructor
@AllArgsConstructor
@Setter
public class DriverDTO {
    @Getter
    private String mobileNumber;
    @Getter
    private String name;
}
