/*
 * A merchant's guid, name and code, read and written through Lombok accessors.
 */
package zw.co.ebridge.android.mtrade.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MerchantDetails {
    private String guid;
    private String name;
    private String code;
}
