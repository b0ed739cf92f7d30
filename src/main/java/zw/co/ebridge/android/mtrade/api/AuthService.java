/*
 * Retrofit interface for registration and login: each method posts its request object as the body
 * and returns an unexecuted Call whose body is a LoginApiResponse wrapping a LoginResponse.
 */
package zw.co.ebridge.android.mtrade.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import zw.co.ebridge.android.mtrade.model.LoginApiResponse;
import zw.co.ebridge.android.mtrade.model.LoginRequest;
import zw.co.ebridge.android.mtrade.model.LoginResponse;
import zw.co.ebridge.android.mtrade.model.RegistrationRequest;

public interface AuthService {

    @POST("/api/auth/register")
    Call<LoginApiResponse<LoginResponse>> register(@Body RegistrationRequest registrationRequest);

    @POST("/api/auth/login")
    Call<LoginApiResponse<LoginResponse>> login(@Body LoginRequest loginRequest);
}
