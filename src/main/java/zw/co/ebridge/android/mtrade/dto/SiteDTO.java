/*
 * A site's guid, name and code, with Lombok getters, setters, a builder, and empty and all-field
 * constructors.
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
@Setter
@Getter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SiteDTO {
    private String guid;

    private String name;

    private String code;
}
