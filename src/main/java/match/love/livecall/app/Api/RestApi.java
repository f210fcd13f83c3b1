package match.love.livecall.app.Api;

import androidx.annotation.Keep;

import e7.Call;

import g7.Body;
import g7.Field;
import g7.FormUrlEncoded;
import g7.GET;
import g7.Header;
import g7.Headers;
import g7.POST;
import g7.Url;

import m6.RequestBody;
import m6.ResponseBody;

/**
 * Kept so code shrinking does not remove or rename this interface or its annotated methods.
 */
@Keep
public interface RestApi {

    String BASE_URL = "https://backend.example/api/whatsapp/";

    /**
     * The content type is fixed here, so the body passed in is sent as JSON whatever it holds.
     */
    @Headers("Content-Type: application/json")
    @POST()
    Call<ResponseBody> adddata(@Header("x-api-key") String key, @Url String url, @Body RequestBody body);

    @GET()
    Call<ResponseBody> login3(@Url String url);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> checkUser(@Url String url, @Field("email") String email, @Field("password") String password);
}
