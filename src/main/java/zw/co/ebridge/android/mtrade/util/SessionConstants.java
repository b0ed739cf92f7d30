/*
 * Holds session settings for the whole process, keyed by type name. The map is filled with fixed
 * defaults when the class loads and overwritten at runtime through updateSessionConfig. Readers
 * call getSessionConfig and get whichever entry was stored last for that type.
 */
package zw.co.ebridge.android.mtrade.util;

import java.util.HashMap;
import java.util.Map;

public class SessionConstants {
    // Session Type Constants
    public static final String TYPE_COLLECT = "COLLECT";
    public static final String TYPE_RE_OFFER = "RE_OFFER";
    public static final String TYPE_GRADING_SHADE = "GRADING_SHADE";
    public static final String TYPE_DIRECT_DISPATCH = "DIRECT_DISPATCH";
    
    // Default session IDs used until sessions are loaded
    private static final String DEFAULT_COLLECT_SESSION_ID = "e6453f9c-5ce0-4441-bcdc-f7861445dc93";
    private static final String DEFAULT_RE_OFFER_SESSION_ID = "f0e2b74e-7bcd-4267-8c77-675b1fcdadee";
    private static final String DEFAULT_GRADING_SHADE_SESSION_ID = "85ec01a9-f222-4f98-8a6a-38db103935cd";
    private static final String DEFAULT_DIRECT_DISPATCH_SESSION_ID = "e6453f9c-5ce0-4441-bcdc-f7861445dc93";
    
    // Dynamic session configurations that can be populated at runtime
    private static Map<String, SessionConfig> sessionConfigs = new HashMap<>();
    
    static {
        // Initialize with default values as fallback
        sessionConfigs.put(TYPE_COLLECT, new SessionConfig(
                DEFAULT_COLLECT_SESSION_ID,
                "ACTIVE",
                "^CO"
        ));
        
        sessionConfigs.put(TYPE_RE_OFFER, new SessionConfig(
                DEFAULT_RE_OFFER_SESSION_ID,
                "ACTIVE",
                "^RO"
        ));
        
        sessionConfigs.put(TYPE_GRADING_SHADE, new SessionConfig(
                DEFAULT_GRADING_SHADE_SESSION_ID,
                "ACTIVE",
                "^GS"
        ));
        
        sessionConfigs.put(TYPE_DIRECT_DISPATCH, new SessionConfig(
                DEFAULT_DIRECT_DISPATCH_SESSION_ID,
                "ACTIVE",
                "DS"
        ));
    }
    
    /**
     * Updates a session configuration with values from the server
     */
    public static void updateSessionConfig(String type, String sessionGuid, String status, String buyerCode) {
        // The new SessionConfig replaces any existing entry. A type string not filled by the
        // static block is simply added as a new key.
        sessionConfigs.put(type, new SessionConfig(sessionGuid, status, buyerCode));
    }
    
    /**
     * Gets the current session configuration for the specified type
     */
    public static SessionConfig getSessionConfig(String type) {
        // Returns null for any type that was never stored.
        return sessionConfigs.get(type);
    }
    
    // Session configuration class
    public static class SessionConfig {
        /**
         * These values are set only in the constructor, so an entry can change only by being
         * replaced in the map.
         */
        private String sessionGuid;
        private String status;
        private String buyerCode;
        
        public SessionConfig(String sessionGuid, String status, String buyerCode) {
            this.sessionGuid = sessionGuid;
            this.status = status;
            this.buyerCode = buyerCode;
        }
        
        public String getSessionGuid() { return sessionGuid; }
        public String getStatus() { return status; }
        public String getBuyerCode() { return buyerCode; }
    }
}
