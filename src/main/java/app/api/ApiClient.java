package app.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.matkakalyansatta.app.R;
import com.matkakalyansatta.app.activityclass.SignInActivity;
import com.matkakalyansatta.app.responseclass.DataMain;

import java.util.function.Consumer;

import app.prefs.PrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service for the app. The server's address comes from the "app.baseUrl" system
 * property, with this machine as the default.
 */
public final class ApiClient {
    /** Callbacks run on the main looper, as screens expect. */
    public static ApiService getService() {
        // Posting every callback to the main looper lets callbacks touch views and show toasts.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new Retrofit service is built on each call, reading the property each time. Retrofit
        // rejects a base URL that does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("app.baseUrl", "http://127.0.0.1:8085/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build().create(ApiService.class);
    }

    /**
     * A callback that hands a successful reply to onSuccess. An expired session ("505") clears it
     * and opens sign-in once; other refusals and failures are told in a toast.
     */
    public static <T extends DataMain> Callback<T> reply(Activity activity, Consumer<T> onSuccess) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Retrofit gives a null body for HTTP errors, so those land here too.
                if (body == null) {
                    Toast.makeText(activity, activity.getString(R.string.response_error), Toast.LENGTH_SHORT).show();
                } else if (body.getCode().equals("505")) {
                    // Once the screen is finishing, a second "505" neither clears the session
                    // again nor opens another sign-in.
                    if (!activity.isFinishing()) {
                        PrefsHelper.clearSession(activity);
                        Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, SignInActivity.class));
                        activity.finish();
                    }
                } else if (body.getStatus().equalsIgnoreCase(activity.getString(R.string.success))) {
                    onSuccess.accept(body);
                } else {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                Toast.makeText(activity, activity.getString(R.string.on_api_failure), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
