/*
 * Retrofit interface declaring the backend's HTTP endpoints for dispatch sessions, satellite bales
 * and points, buyers, satellite weights, a server ping and warehouse session sync. Each method
 * returns an unexecuted Call that the caller runs with execute or enqueue. Path segments come from
 * @Path arguments, and @Body objects are serialised by the converter the Retrofit instance was
 * built with. Most responses are wrapped in ApiResponse. The merchant session list, both Boolean
 * calls, the ping and createDispatchSession return bare types instead.
 */
package zw.co.ebridge.android.mtrade.api;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import zw.co.ebridge.android.mtrade.dto.BuyerDTO;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.SatelliteBaleDTO;
import zw.co.ebridge.android.mtrade.dto.SatellitePointDTO;
import zw.co.ebridge.android.mtrade.dto.WarehouseSyncRequest;
import zw.co.ebridge.android.mtrade.model.ApiResponse;

public interface ApiService {

    @GET("/api/v1/dispatch-sessions/merchant/{merchantGuid}/active")
    Call<List<DispatchSessionDTO>> getActiveSessionsByMerchant(
            @Path("merchantGuid") String merchantGuid);

    @GET("/api/v1/direct-satellite-dispatch-sessions/active")
    Call<ApiResponse<List<DispatchSessionDTO>>> getActiveSessions();

    @PUT("/api/v1/dispatch-sessions/{sessionId}/cancel")
    Call<Boolean> cancelDispatchSession(@Path("sessionId") String sessionId);

    /**
     * status is added as a query parameter; Retrofit leaves a null status out of the URL.
     */
    @GET("/api/v1/sessions/{sessionGuid}/bales")
    Call<ApiResponse<List<SatelliteBaleDTO>>> getBalesBySessionAndStatus(
            @Path("sessionGuid") String sessionGuid,
            @Query("status") String status
    );

    /**
     * Void body means only the HTTP status matters, which suits a reachability check.
     */
    @GET("/ping")
    Call<Void> pingServer();

    /**
     * Result is a wrapped map whose keys and values are both strings.
     */
    @GET("/api/v1/satellite-weights/{buyerCode}")
    Call<ApiResponse<Map<String, String>>> getSatelliteWeights(
            @Path("buyerCode") String buyerCode);

    @GET("/api/v1/buyers")
    Call<ApiResponse<List<BuyerDTO>>> getBuyers();


    /**
     * The barcode alone forms the request body, and its encoding depends on the converter in use.
     */
    @PUT("/api/v1/dispatch-sessions/{sessionGuid}/bales")
    Call<Boolean> scanBale(
            @Path("sessionGuid") String sessionGuid,
            @Body String barcode
    );

    /**
     * Path has no leading slash, so Retrofit resolves it against the base URL's path; paths
     * starting with / replace that path instead.
     */
    @GET("api/v1/direct-satellite-dispatch-sessions")
    Call<ApiResponse<List<DispatchSessionDTO>>> getDispatchSessions();

    @GET("api/v1/direct-satellite-dispatch-sessions/{sessionGuid}")
    Call<ApiResponse<DispatchSessionDTO>> getSessionById(
            @Path("sessionGuid") String sessionGuid
    );

    @GET("/api/v1/direct-dispatch-satellite-points/site/{siteGuid}")
    Call<ApiResponse<List<SatellitePointDTO>>> getSatellitePoints(
            @Path("siteGuid") String siteGuid
    );


    @POST("/api/v1/direct-satellite-dispatch-sessions/truck")
    Call<DispatchSessionDTO> createDispatchSession(
            @Body DispatchSessionDTO dispatchSession
    );


    @GET("api/v1/direct-satellite-dispatch-sessions/truck/active")
    Call<ApiResponse<List<DispatchSessionDTO>>> getActiveDispatchSessions();

    @GET("api/v1/dispatch-sessions/special-sessions")
    Call<ApiResponse<List<DispatchSessionDTO>>> getSpecialDispatchSessions();

    @GET("api/v1/direct-satellite-dispatch-sessions/conveyor-belt")
    Call<ApiResponse<List<DispatchSessionDTO>>> getActiveDirectDispatchSessions();

    /**
     * Sends all barcodes in one request and receives a single wrapped SatelliteBaleDTO in return.
     */
    @POST("/api/v1/direct-satellite-dispatch-sessions/{sessionGuid}/bales")
    Call<ApiResponse<SatelliteBaleDTO>> submitBales(@Path("sessionGuid") String sessionGuid, @Body List<String> barcodes);


    @GET("/api/v1/direct-satellite-dispatch-sessions/session/{sessionGuid}/satellite-bales")
    Call<ApiResponse<List<SatelliteBaleDTO>>> getSubmittedBales(
            @Path("sessionGuid") String sessionGuid
    );
    /* ── Warehouse sync ─────────────────────────────────────────────────── */

    @POST("/api/warehouse/sessions/sync")
    Call<ApiResponse<Object>> syncWarehouseSession(@Body WarehouseSyncRequest request);

}
