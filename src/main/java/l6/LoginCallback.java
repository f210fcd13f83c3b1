package l6;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import match.love.livecall.app.activity.StartActivity;
import match.love.livecall.app.utils.MyApp;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the remote config into MyApp, then opens StartActivity and closes the splash. A failed
 * call or a body that is not the config's JSON only shows a toast.
 */
public class LoginCallback implements Callback<ResponseBody> {

    private final Activity activity;

    public LoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            JSONObject config = new JSONObject(response.body().string());
            MyApp.SetConfig(config.getString("site_link"), config.getString("query_s"), config.getString("full_ads_type"));
        } catch (Exception e) {
            onFailure(call, e);
            return;
        }
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(activity, "Could not load the settings. Please try again later.", Toast.LENGTH_SHORT).show();
    }
}
