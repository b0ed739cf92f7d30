/*
 * Carries a destination's guid, code, name and creator; Lombok generates both constructors, a
 * builder, getters and setters.
 */
package zw.co.ebridge.android.mtrade.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Builder
@Getter
@Setter
public class DestDTO {
    private String guid;
    private String code;
    private String name;
    private String createdBy;

}
