/*
 * Returns a Retrofit builder with the base URL and converter factories set, leaving the HTTP
 * client and the build call to the caller. Its Gson handles Joda DateTime and LocalDate through
 * custom adapters.
 */
package com.lanvovia.anyevent.data.remote;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.util.StringsUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class DefaultRetrofitBuilder {
    public static Retrofit.Builder create() {
        // The system property "anyevent.api.url" points the app at another backend, such as the
        // stand-in on this machine; without it the given URL stays.
        String baseUrl = StringsUtil.buildBaseUrl(System.getProperty("anyevent.api.url", "https://backend.example/api/"));
        Gson gson = getGsonProvider();
        // Retrofit tries converter factories in order, so the scalars factory takes String and
        // primitive bodies before Gson handles everything else.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    @NonNull
    private static Gson getGsonProvider() {
        // serializeNulls makes null fields go out as explicit JSON nulls instead of being left
        // out.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdaper())
                .serializeNulls()
                .create();
    }
}
