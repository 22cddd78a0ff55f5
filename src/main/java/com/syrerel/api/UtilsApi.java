/*
 * Declares one Retrofit GET that returns a CurrentTime from a path outside any conference or
 * module.
 */
package com.syrerel.api;

import com.syrerel.api.models.CurrentTime;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface UtilsApi {

    @GET("v1/utils/current-time/")
    @Headers("Content-Type:application/json")
    Call<CurrentTime> getCurrentTime();
}
