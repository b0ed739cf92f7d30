/*
 * Holds one satellite point, with the same Lombok accessors, builder and constructors.
 */
package zw.co.ebridge.android.mtrade.dto;

import java.time.LocalDateTime;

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
public class SatellitePointDTO {
    private String guid;

    private String name;

    private String code;

    private String siteGuid;

    private String buyerGuid;

    /**
     * A primitive, so it is false when never set.
     */
    private boolean active;

    private String createdBy;

    private String createdOn;

    private String updatedBy;

    private LocalDateTime updatedOn;

    /**
     * The nested site and buyer sit apart from siteGuid and buyerGuid, and nothing here keeps them
     * matching.
     */
    private SiteDTO site;

    private BuyerDTO buyer;
}
