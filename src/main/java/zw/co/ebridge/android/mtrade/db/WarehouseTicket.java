/*
 * Holds one row of the tickets table in memory, with plain accessors and a display label. Unlike
 * WarehouseScan, it compares syncStatus to string literals rather than shared constants. Those
 * literals must therefore stay in step with the table's 'PENDING' default and with WarehouseScan's
 * SYNC values.
 */
package zw.co.ebridge.android.mtrade.db;

public class WarehouseTicket {

    private long id;
    private long sessionId;
    private String barcode;
    private String growerNo;
    private String groupNo;
    private String lotNo;
    /**
     * Stored in the REAL mass column; toString labels it in kilograms.
     */
    private double mass;
    private String scannedAt;
    private String syncStatus;

    public long getId() { return id; }

    public long getSessionId() { return sessionId; }

    public String getBarcode() { return barcode; }

    public String getGrowerNo() { return growerNo; }

    public String getGroupNo() { return groupNo; }

    public String getLotNo() { return lotNo; }

    public double getMass() { return mass; }

    public String getScannedAt() { return scannedAt; }

    public String getSyncStatus() { return syncStatus; }

    public void setId(long id) { this.id = id; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setBarcode(String barcode) { this.barcode = barcode; }

    public void setGrowerNo(String growerNo) { this.growerNo = growerNo; }

    public void setGroupNo(String groupNo) { this.groupNo = groupNo; }

    public void setLotNo(String lotNo) { this.lotNo = lotNo; }

    public void setMass(double mass) { this.mass = mass; }

    public void setScannedAt(String scannedAt) { this.scannedAt = scannedAt; }

    public void setSyncStatus(String syncStatus) { this.syncStatus = syncStatus; }

    /**
     * With the literal on the left, a null syncStatus gives false instead of a
     * NullPointerException.
     */
    public boolean isPending() { return "PENDING".equals(syncStatus); }

    public boolean isSynced() { return "SYNCED".equals(syncStatus); }

    public boolean isError() { return "ERROR".equals(syncStatus); }

    @Override
    public String toString() {
        // For barcode "B1", grower "G7", group "2", lot "5" and mass 12.5, the label is "B1 |
        // Grower: G7 | Group: 2 | Lot: 5 | 12.5 kg"; null fields print as "null".
        return barcode + " | Grower: " + growerNo
                + " | Group: " + groupNo
                + " | Lot: " + lotNo
                + " | " + mass + " kg";
    }
}
