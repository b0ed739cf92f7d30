/*
 * Pairs a horse number with a trailer number, with Lombok accessors, builder and constructors.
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
public class TruckDTO {
     private String horseNumber ;
     private String trailerNumber ;
}
