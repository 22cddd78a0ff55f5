/*
 * Builds the OkHttpClient used for API calls. It sets a 30-second read timeout, adds an
 * interceptor that attaches the stored access token and ends the session on a 401 reply, and then
 * adds a Chuck interceptor.
 */
package com.lanvovia.anyevent.data.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.ui.splash.SplashActivity;
import com.lanvovia.anyevent.util.StringsUtil;
import com.readystatesoftware.chuck.ChuckInterceptor;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DefaultHttpClient {
    public static OkHttpClient create(@NonNull Context context, @NonNull LocalDataManager localDataManager) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(chain -> {
            Request request = chain.request();

            // The token is read on every request, so a token saved after the client was built is
            // used at once. With no token, the request goes out unchanged and a 401 triggers no
            // logout.
            String token = localDataManager.getAccessToken();
            if (token != null)
                request = request.newBuilder().addHeader("Authorization", StringsUtil.buildTokenHeader(token)).build();

            Response response = chain.proceed(request);
            // A rejected token ends the session and restarts the app from the splash screen.
            if (token != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                // blockingGet waits for logout to finish on the request thread before the splash
                // screen starts. The 401 response is still returned to the caller afterwards.
                localDataManager.logout().blockingGet();
                context.startActivity(SplashActivity.getStartIntent(context));
            }
            return response;
        });

        // Application interceptors run in the order they were added, so this one sees the request
        // after the Authorization header has been set.
        builder.addInterceptor(new ChuckInterceptor(context));

        return builder.build();
    }
}
