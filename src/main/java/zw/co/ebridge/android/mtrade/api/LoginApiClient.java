package zw.co.ebridge.android.mtrade.api;

import android.content.Context;

import java.lang.reflect.Proxy;

/**
 * The sign-in and registration endpoints, on the same server and client as ApiService. Each call
 * goes through the current client, so an address saved in Settings applies to a screen that is
 * already open.
 */
public class LoginApiClient {

    public static AuthService getAuthService(Context context) {
        ApiClient.init(context);
        return (AuthService) Proxy.newProxyInstance(AuthService.class.getClassLoader(),
                new Class<?>[]{AuthService.class},
                (proxy, method, args) -> method.invoke(
                        ApiClient.getClient().create(AuthService.class), args));
    }
}
