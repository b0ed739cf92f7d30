/*
 * Carries a buyer's guid, code, name, audit users and active flag. Lombok generates a builder,
 * both constructors, setters for all fields, and getters for each annotated field.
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
public class BuyerDTO {
    @Getter
    private String guid;
    @Getter
    private String code;
    @Getter
    private String name;
    @Getter
    private String createdBy;
    @Getter
    private String updatedBy;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @Getter
    private Boolean isActive;

}
