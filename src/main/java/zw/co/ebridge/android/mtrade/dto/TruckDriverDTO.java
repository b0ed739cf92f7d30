/*
 * Links a truck to a driver with assignment details, using the same Lombok accessors and builder.
 */
package zw.co.ebridge.android.mtrade.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class TruckDriverDTO {
    private String guid;
    private TruckDTO truck;
    private DriverDTO driver;
    private String createdBy;
    private String assignedDate;
    /**
     * Defaults to false if never set.
     */
    private boolean active;
}
