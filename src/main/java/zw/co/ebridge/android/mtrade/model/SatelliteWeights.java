/*
 * Holds a map from barcode to status text and answers whether a given barcode is recorded as
 * weighed.
 */
package zw.co.ebridge.android.mtrade.model;

import java.util.Map;

public class SatelliteWeights {
    private Map<String, String> barcodeStatuses; // Maps barcode to status

    // Constructors
    public SatelliteWeights() {}

    public SatelliteWeights(Map<String, String> barcodeStatuses) {
        this.barcodeStatuses = barcodeStatuses;
    }

    // Getters and Setters
    public Map<String, String> getBarcodeStatuses() {
        return barcodeStatuses;
    }

    public void setBarcodeStatuses(Map<String, String> barcodeStatuses) {
        this.barcodeStatuses = barcodeStatuses;
    }

    /**
     * Returns false when no map is set or the barcode is absent; the status match ignores case, so
     * 'weighed' or 'Weighed' also count.
     */
    public boolean isValidWeighedBarcode(String barcode) {
        return barcodeStatuses != null &&
                barcodeStatuses.containsKey(barcode) &&
                "WEIGHED".equalsIgnoreCase(barcodeStatuses.get(barcode));
    }
}
