package zw.co.ebridge.android.mtrade.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zw.co.ebridge.android.mtrade.model.LoginResponse;
import zw.co.ebridge.android.mtrade.util.SessionManager;

/**
 * Builds the one Retrofit instance on the server address saved by the Settings screen. Every
 * request carries the signed-in user's token, or else the token saved in Settings. resetClient
 * drops the instance, so the next call picks up a changed address.
 */
public class ApiClient {

    public static final String SETTINGS_PREFS = "mtrade_settings";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Context appContext;
    private static Retrofit retrofit;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = getAuthToken();
                        if (token != null && !token.isEmpty()) {
                            request.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Callbacks are handed to the main thread, where LiveData.setValue and views need them.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(httpClient)
                    .callbackExecutor(mainHandler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService(Context context) {
        if (appContext == null) init(context);
        return getClient().create(ApiService.class);
    }

    public static synchronized void resetClient() {
        retrofit = null;
    }

    /** The saved server address, always ending with "/" as Retrofit requires. */
    public static String getBaseUrl() {
        String url = appContext != null
                ? settings().getString(KEY_BASE_URL, DEFAULT_BASE_URL) : DEFAULT_BASE_URL;
        if (url == null || url.trim().isEmpty()) url = DEFAULT_BASE_URL;
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private static String getAuthToken() {
        if (appContext == null) return null;
        LoginResponse user = new SessionManager(appContext).getUserDetails();
        if (user != null && user.getToken() != null && !user.getToken().isEmpty()) {
            return user.getToken();
        }
        return settings().getString(KEY_AUTH_TOKEN, null);
    }

    private static SharedPreferences settings() {
        return appContext.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }
}
