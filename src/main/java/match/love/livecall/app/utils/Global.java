package match.love.livecall.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import match.love.livecall.app.Api.RestApi;
import retrofit2.Retrofit;

public class Global {

    /**
     * Callbacks are posted to the main thread, as Retrofit does on a device, so they may touch the
     * screens.
     */
    public static RestApi initRetrofit(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(RestApi.BASE_URL)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(RestApi.class);
    }
}
