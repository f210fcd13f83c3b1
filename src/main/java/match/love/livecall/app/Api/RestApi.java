/*
 * Declares the Retrofit endpoints the app calls; each method returns an unexecuted Call and takes
 * its whole target through @Url, which replaces the Retrofit base URL when it is absolute.
 */
package match.love.livecall.app.Api;

import androidx.annotation.Keep;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

@Keep
public interface RestApi {

    String BASE_URL = "https://backend.example/api/whatsapp/";

    /**
     * The body is sent as JSON, and the key goes in the x-api-key request header.
     */
    @Headers("Content-Type: application/json")
    @POST()
    Call<ResponseBody> adddata(@Header("x-api-key") String key, @Url String url, @Body RequestBody body);

    @GET()
    Call<ResponseBody> login3(@Url String url);

    /**
     * Email and password are form-encoded as fields of the POST body.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> checkUser(@Url String url, @Field("email") String email, @Field("password") String password);
}
