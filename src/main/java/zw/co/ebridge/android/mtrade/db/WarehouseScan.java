/*
 * Holds one row of the scans table in memory, with plain getters and setters and no validation.
 * The SYNC constants are the values that isPending, isSynced and isError compare against. Each
 * check calls equals on the constant, so a null syncStatus makes all three return false instead of
 * throwing.
 */
package zw.co.ebridge.android.mtrade.db;

public class WarehouseScan {

    /**
     * Matches the 'PENDING' default of the scans table's sync_status column, so a row inserted
     * without a status reads back as pending.
     */
    public static final String SYNC_PENDING = "PENDING";
    public static final String SYNC_SYNCED = "SYNCED";
    public static final String SYNC_ERROR = "ERROR";

    private long id;
    private long sessionId;
    private String barcode;
    private String scannedAt;
    private String syncStatus;
    private String errorMessage;
    private String serverGuid;

    public long getId() { return id; }

    public long getSessionId() { return sessionId; }

    public String getBarcode() { return barcode; }

    public String getScannedAt() { return scannedAt; }

    public String getSyncStatus() { return syncStatus; }

    public String getErrorMessage() { return errorMessage; }

    public String getServerGuid() { return serverGuid; }

    public void setId(long id) { this.id = id; }

    public void setSessionId(long sessionId) { this.sessionId = sessionId; }

    public void setBarcode(String barcode) { this.barcode = barcode; }

    public void setScannedAt(String scannedAt) { this.scannedAt = scannedAt; }

    public void setSyncStatus(String syncStatus) { this.syncStatus = syncStatus; }

    public void setErrorMessage(String msg) { this.errorMessage = msg; }

    public void setServerGuid(String guid) { this.serverGuid = guid; }

    public boolean isPending() { return SYNC_PENDING.equals(syncStatus); }

    public boolean isSynced() { return SYNC_SYNCED.equals(syncStatus); }

    public boolean isError() { return SYNC_ERROR.equals(syncStatus); }
}
