package zw.co.ebridge.android.mtrade.db;

/**
 * One row of warehouse_day_sessions, plus scanCount: the number of its tickets, which the session
 * query counts and no column holds.
 */
public class WarehouseDaySession {

    private long id;
    private String guid;
    private String sessionDate;
    private String warehouseCode;
    private int expectedBales;
    private String createdBy;
    private String status;
    private String createdAt;
    private String syncedAt;
    private int scanCount;

    public long getId() { return id; }

    public String getGuid() { return guid; }

    public String getSessionDate() { return sessionDate; }

    public String getWarehouseCode() { return warehouseCode; }

    public int getExpectedBales() { return expectedBales; }

    public String getCreatedBy() { return createdBy; }

    public String getStatus() { return status; }

    public String getCreatedAt() { return createdAt; }

    public String getSyncedAt() { return syncedAt; }

    public int getScanCount() { return scanCount; }

    public void setId(long id) { this.id = id; }

    public void setGuid(String guid) { this.guid = guid; }

    public void setSessionDate(String sessionDate) { this.sessionDate = sessionDate; }

    public void setWarehouseCode(String warehouseCode) { this.warehouseCode = warehouseCode; }

    public void setExpectedBales(int expectedBales) { this.expectedBales = expectedBales; }

    public void setCreatedBy(String createdBy) { this.createdBy = createdBy; }

    public void setStatus(String status) { this.status = status; }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt; }

    public void setSyncedAt(String syncedAt) { this.syncedAt = syncedAt; }

    public void setScanCount(int scanCount) { this.scanCount = scanCount; }

    /** The repository marks a session SYNCED once a batch of its tickets is accepted. */
    public boolean isSynced() { return "SYNCED".equals(status); }

    /** The first letter of each word of createdBy, upper-cased: "Tendai Moyo" gives "TM". */
    public String getInitials() {
        if (createdBy == null) return "";
        StringBuilder sb = new StringBuilder();
        for (String part : createdBy.trim().split("\\s+")) {
            if (!part.isEmpty()) sb.append(Character.toUpperCase(part.charAt(0)));
        }
        return sb.toString();
    }
}
