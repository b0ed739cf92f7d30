/*
 * Describes one dispatch session and links its site, satellite point, buyer, driver and
 * destination by guid strings, with some also carried as nested DTOs, together with its satellite
 * bales. Lombok generates getters and setters only.
 */
package zw.co.ebridge.android.mtrade.dto;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Data Transfer Object
 */
@Getter
@Setter
public class DispatchSessionDTO {
    private String guid;
    private String siteGuid;
    private String satellitePointGuid;
    private String buyerGuid;
    private String truckDriverGuid;
    private String destGuid;
    private String createdBy;
    private String status;

    /**
     * The date is held as a String, not a date type.
     */
    private String sessionDate;

    private SatellitePointDTO satellitePoint;
    private TruckDriverDTO truckDriver;
    private DestDTO dest;

    private List<SatelliteBaleDTO> satelliteBales;
}
