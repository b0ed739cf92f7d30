/*
 * Holds one bale's data as a plain mutable record; Lombok generates getters, setters, a builder
 * and both empty and all-fields constructors.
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
public class SatelliteBaleDTO {
    private String guid;

    private String siteGuid;

    private String satellitePointGuid;

    private String buyerGuid;

    private String buyerCode;

    private String barcode;

    private String ticketNo;

    private String grade;

    private String grower;

    private String lotNumber;

    /**
     * Boxed, so an unset mass stays null rather than zero.
     */
    private Integer soldMass;

    private Integer dispatchMass;

    private Double price;

    private Double value;

    private String status;

    private String narrative;

    private String receiveDate;

    private String scanDate;

    private String dispatchDate;

    private String dispatchSessionGuid;

    private String employeeGuid;

    /**
     * The formatted strings are not derived from the numeric fields here, so each pair must be set
     * separately.
     */
    private String formattedDispatchMass;

    private String formattedSoldMass;

    private String formattedValue;

    private String formattedPrice;
}
