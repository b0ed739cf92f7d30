/*
 * Fetches active dispatch sessions from the server and picks one session each for the COLLECT,
 * RE_OFFER and GRADING_SHADE types, writing each choice into the shared SessionConstants map.
 * loadActiveSessionConfigs starts an asynchronous Retrofit call. Its callback logs every session,
 * then runs assignSessionsToTypes, which sorts sessions into three candidate lists by buyer code,
 * then by destination code, then by list order. The first candidate of each list goes to
 * assignSessionType. The optional listener receives true once assignment has run, and false on an
 * empty list, an unsuccessful or empty response, or a network failure; in each false case the
 * stored configs stay as they were.
 */
package zw.co.ebridge.android.mtrade.util;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zw.co.ebridge.android.mtrade.api.ApiClient;
import zw.co.ebridge.android.mtrade.api.ApiService;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.model.ApiResponse;

public class SessionConfigManager {
    /**
     * Used only for showing toasts, and kept for the manager's lifetime, including while the
     * network call is still pending.
     */
    private Context context;
    private static final String TAG = "SessionConfigManager";

    /**
     * Callback for loadActiveSessionConfigs. success is true whenever the server returned at least
     * one session, even if none of them was ACTIVE and no config actually changed.
     */
    public interface OnSessionConfigLoadedListener {
        void onSessionConfigLoaded(boolean success);
    }

    public SessionConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Loads all active sessions and assigns them to the appropriate types
     */
    public void loadActiveSessionConfigs(OnSessionConfigLoadedListener listener) {
        Utils.showToast(context, "Loading active sessions...");

        // A new service is built from the shared client on every call. enqueue returns at once and
        // the result arrives only through the callback below, so this method returns before any
        // config has changed.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Log.d(TAG, "Making API call to load active sessions");
        
        apiService.getActiveDispatchSessions().enqueue(new Callback<ApiResponse<List<DispatchSessionDTO>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<DispatchSessionDTO>>> call,
                                   Response<ApiResponse<List<DispatchSessionDTO>>> response) {
                Log.d(TAG, "Received API response for active sessions. Success: " + response.isSuccessful());
                
                // A successful HTTP status is not enough here: a missing body or a null data list
                // goes to the else branch, the same as an error response.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    List<DispatchSessionDTO> allSessions = response.body().getData();
                    Log.d(TAG, "Received " + allSessions.size() + " active sessions from API");

                    // An empty list is reported as failure, so the caller knows that whatever
                    // configs SessionConstants already holds are still in use.
                    if (allSessions.isEmpty()) {
                        Log.d(TAG, "No active sessions found");
                        Utils.showToast(context, "No active sessions found, using defaults");
                        
                        // Signal completion with failure
                        if (listener != null) {
                            listener.onSessionConfigLoaded(false);
                        }
                        return;
                    }

                    // Log all received sessions for debugging
                    for (int i = 0; i < allSessions.size(); i++) {
                        DispatchSessionDTO session = allSessions.get(i);
                        // Every entry is logged here, inactive ones included, before any
                        // filtering.
                        logSessionDetails(i, session);
                    }

                    // Assign the active sessions to the appropriate session types
                    assignSessionsToTypes(allSessions);
                    
                    // Notify that loading is complete
                    if (listener != null) {
                        // Reached even when nothing was assigned, because the assignment step
                        // reports no result back.
                        listener.onSessionConfigLoaded(true);
                    }
                    
                    Utils.showToast(context, "Sessions loaded successfully");
                } else {
                    // For a 2xx response, reaching this branch means the body or its data was
                    // null, so the log shows a text instead of the code.
                    Log.e(TAG, "Failed to load active sessions. Response code: " + 
                            (response.isSuccessful() ? "Successful but empty body" : response.code()));
                    Utils.showToast(context, "Failed to load active sessions, using defaults");
                    
                    // Signal completion with failure
                    if (listener != null) {
                        listener.onSessionConfigLoaded(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<DispatchSessionDTO>>> call, Throwable t) {
                Log.e(TAG, "Network error loading active sessions: " + t.getMessage(), t);
                Utils.showToast(context, "Network error: " + t.getMessage());
                
                // Signal completion with failure
                if (listener != null) {
                    listener.onSessionConfigLoaded(false);
                }
            }
        });
    }
    
    /**
     * Helper method to log session details for debugging
     */
    private void logSessionDetails(int index, DispatchSessionDTO session) {
        // Builds one debug line per session. A null destination, satellite point or buyer is
        // printed as the text null instead of throwing; for example, index 2 with no dest gives
        // "Session 2: GUID=..., Status=..., DestCode=null, BuyerCode=...".
        if (session == null) {
            Log.d(TAG, "Session " + index + ": NULL");
            return;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("Session ").append(index).append(": ");
        sb.append("GUID=").append(session.getGuid()).append(", ");
        sb.append("Status=").append(session.getStatus()).append(", ");
        
        String destCode = "null";
        if (session.getDest() != null) {
            destCode = session.getDest().getCode();
        }
        sb.append("DestCode=").append(destCode).append(", ");
        
        String buyerCode = "null";
        if (session.getSatellitePoint() != null && 
            session.getSatellitePoint().getBuyer() != null) {
            buyerCode = session.getSatellitePoint().getBuyer().getCode();
        }
        sb.append("BuyerCode=").append(buyerCode);
        
        Log.d(TAG, sb.toString());
    }

    /**
     * Assigns the active sessions to their corresponding types based on their properties
     */
    private void assignSessionsToTypes(List<DispatchSessionDTO> sessions) {
        // Each list gathers every candidate for one type, but only the first of each is used
        // later, so list order decides which session wins when several match.
        List<DispatchSessionDTO> collectSessions = new ArrayList<>();
        List<DispatchSessionDTO> reOfferSessions = new ArrayList<>();
        List<DispatchSessionDTO> gradingShadeSessions = new ArrayList<>();

        Log.d(TAG, "Starting to assign sessions to types");

        // First attempt: Group sessions by buyer code
        boolean foundByBuyerCode = false;
        
        // Pass one puts a session whose buyer code is ^CO, ^RO or ^GS into the matching list. In
        // every pass, a session whose status is not exactly ACTIVE is skipped, because the
        // comparison is case-sensitive.
        for (DispatchSessionDTO session : sessions) {
            if (!"ACTIVE".equals(session.getStatus())) {
                Log.d(TAG, "Skipping inactive session: " + session.getGuid());
                continue;
            }

            // Get buyer code from satellite point
            String buyerCode = null;
            if (session.getSatellitePoint() != null && session.getSatellitePoint().getBuyer() != null) {
                buyerCode = session.getSatellitePoint().getBuyer().getCode();
            }

            if (buyerCode != null) {
                Log.d(TAG, "Checking buyer code: " + buyerCode + " for session: " + session.getGuid());
                
                if (buyerCode.equals("^CO")) {
                    Log.d(TAG, "Found COLLECT session by buyer code: " + session.getGuid());
                    collectSessions.add(session);
                    foundByBuyerCode = true;
                } else if (buyerCode.equals("^RO")) {
                    Log.d(TAG, "Found RE_OFFER session by buyer code: " + session.getGuid());
                    reOfferSessions.add(session);
                    foundByBuyerCode = true;
                } else if (buyerCode.equals("^GS")) {
                    Log.d(TAG, "Found GRADING_SHADE session by buyer code: " + session.getGuid());
                    gradingShadeSessions.add(session);
                    foundByBuyerCode = true;
                } else {
                    Log.d(TAG, "Buyer code " + buyerCode + " didn't match any expected type");
                }
            } else {
                Log.d(TAG, "Session has null buyer code: " + session.getGuid());
            }
        }
        
        // If we didn't find sessions by buyer code, try destination code as fallback
        if (!foundByBuyerCode) {
            // This fallback runs only when no session at all matched by buyer code. For example, a
            // single ^CO match skips it, which leaves the RE_OFFER and GRADING_SHADE lists empty,
            // so their stored configs stay unchanged.
            Log.d(TAG, "No matches by buyer code, trying destination codes");
            boolean foundByDest = false;
            
            for (DispatchSessionDTO session : sessions) {
                if (!"ACTIVE".equals(session.getStatus())) {
                    continue;
                }
                
                String destCode = null;
                if (session.getDest() != null) {
                    destCode = session.getDest().getCode();
                }
                
                if (destCode != null) {
                    Log.d(TAG, "Checking dest code: " + destCode + " for session: " + session.getGuid());
                    
                    // The checks run in order, so a code matching several rules takes the first
                    // one: "COLLECT_GRADE" goes to COLLECT. contains also accepts longer codes
                    // such as "COLLECTOR", while the three-letter codes must match exactly.
                    if (destCode.contains("COLLECT") || destCode.equals("COL")) {
                        Log.d(TAG, "Found COLLECT session by dest code: " + session.getGuid());
                        collectSessions.add(session);
                        foundByDest = true;
                    } else if (destCode.contains("REOFFER") || destCode.equals("REO")) {
                        Log.d(TAG, "Found RE_OFFER session by dest code: " + session.getGuid());
                        reOfferSessions.add(session);
                        foundByDest = true;
                    } else if (destCode.contains("GRADE") || destCode.equals("GRD")) {
                        Log.d(TAG, "Found GRADING_SHADE session by dest code: " + session.getGuid());
                        gradingShadeSessions.add(session);
                        foundByDest = true;
                    } else {
                        Log.d(TAG, "Dest code " + destCode + " didn't match any expected type");
                    }
                } else {
                    Log.d(TAG, "Session has null dest code: " + session.getGuid());
                }
            }
            
            // If we still didn't find sessions, try by order (last resort)
            if (!foundByDest) {
                Log.d(TAG, "No matches by destination code, using order-based assignment as fallback");
                
                // index counts only ACTIVE sessions, so inactive ones in between take no slot.
                // With statuses ACTIVE, CLOSED, ACTIVE, ACTIVE, the first, third and fourth
                // sessions become COLLECT, RE_OFFER and GRADING_SHADE. With fewer than three
                // active sessions, the later types get nothing.
                int index = 0;
                for (DispatchSessionDTO session : sessions) {
                    if ("ACTIVE".equals(session.getStatus())) {
                        if (index == 0) {
                            Log.d(TAG, "Assigning first active session to COLLECT: " + session.getGuid());
                            collectSessions.add(session);
                        } else if (index == 1) {
                            Log.d(TAG, "Assigning second active session to RE_OFFER: " + session.getGuid());
                            reOfferSessions.add(session);
                        } else if (index == 2) {
                            Log.d(TAG, "Assigning third active session to GRADING_SHADE: " + session.getGuid());
                            gradingShadeSessions.add(session);
                        }
                        
                        index++;
                        // Stops after the third active session; any further ones are ignored.
                        if (index >= 3) break;
                    }
                }
            } else {
                Log.d(TAG, "Successfully matched sessions by destination code");
            }
        } else {
            Log.d(TAG, "Successfully matched sessions by buyer code");
        }

        // Update the session configs with the first session found for each type
        assignSessionType(SessionConstants.TYPE_COLLECT, collectSessions, "^CO");
        // The last argument is the buyer code stored when the chosen session carries none, for
        // instance a session picked by destination or by order that has no satellite point.
        assignSessionType(SessionConstants.TYPE_RE_OFFER, reOfferSessions, "^RO");
        assignSessionType(SessionConstants.TYPE_GRADING_SHADE, gradingShadeSessions, "^GS");

        // Log the session configurations that were set
        logSessionConfigs();
    }

    /**
     * Assigns the first session in the list to the specified session type
     */
    private void assignSessionType(String type, List<DispatchSessionDTO> sessions, String defaultBuyerCode) {
        // An empty list leaves the existing SessionConstants entry untouched, so the type keeps
        // either the built-in default or the value from an earlier load.
        if (sessions.isEmpty()) {
            Log.d(TAG, "No candidates found for " + type + ", using default");
            return;
        }
        
        // Only the first candidate is used; any others that matched the same type are dropped.
        DispatchSessionDTO session = sessions.get(0);
        
        // Get buyer code if available, otherwise use default
        String buyerCode = defaultBuyerCode;
        // The session's own buyer code wins when it is non-null and non-empty; otherwise the
        // type's default is stored. For example, a COLLECT session found by dest code COL with no
        // buyer gets ^CO.
        if (session.getSatellitePoint() != null && session.getSatellitePoint().getBuyer() != null) {
            String sessionBuyerCode = session.getSatellitePoint().getBuyer().getCode();
            if (sessionBuyerCode != null && !sessionBuyerCode.isEmpty()) {
                buyerCode = sessionBuyerCode;
            }
        }
        
        // Replaces the whole entry for this type, including the status taken from the session.
        SessionConstants.updateSessionConfig(
                type,
                session.getGuid(),
                session.getStatus(),
                buyerCode
        );
        
        Log.d(TAG, "Assigned session " + session.getGuid() + " with buyer code " + buyerCode + " to " + type);
    }

    /**
     * Logs the current session configurations for debugging
     */
    private void logSessionConfigs() {
        // Reads the configs back from SessionConstants rather than from the lists, so the log
        // shows what is actually stored, including entries this load left unchanged.
        Log.d(TAG, "Current Session Configurations:");
        
        SessionConstants.SessionConfig collectConfig = SessionConstants.getSessionConfig(SessionConstants.TYPE_COLLECT);
        Log.d(TAG, SessionConstants.TYPE_COLLECT + ": " + 
                (collectConfig != null ? 
                    "GUID=" + collectConfig.getSessionGuid() + ", BuyerCode=" + collectConfig.getBuyerCode() : 
                    "Not configured"));
        
        SessionConstants.SessionConfig reOfferConfig = SessionConstants.getSessionConfig(SessionConstants.TYPE_RE_OFFER);
        Log.d(TAG, SessionConstants.TYPE_RE_OFFER + ": " + 
                (reOfferConfig != null ? 
                    "GUID=" + reOfferConfig.getSessionGuid() + ", BuyerCode=" + reOfferConfig.getBuyerCode() : 
                    "Not configured"));
        
        SessionConstants.SessionConfig gradingConfig = SessionConstants.getSessionConfig(SessionConstants.TYPE_GRADING_SHADE);
        Log.d(TAG, SessionConstants.TYPE_GRADING_SHADE + ": " + 
                (gradingConfig != null ? 
                    "GUID=" + gradingConfig.getSessionGuid() + ", BuyerCode=" + gradingConfig.getBuyerCode() : 
                    "Not configured"));
    }
}
