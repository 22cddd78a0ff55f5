package com.syrerel.api;

import com.syrerel.api.models.AttendeesModule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Both IDs are Long path values. Retrofit throws IllegalArgumentException for a null path value
 * when the call is built.
 */
public interface AttendeesModulesApi {
  /**
   * Get Attendees Module
   * Request Attendees Module instance.
   * @param conference (required)
   * @param module (required)
   * @return Call&lt;AttendeesModule&gt;
   */
  @GET("v1/conferences/{conference}/attendeesmodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<AttendeesModule> getAttendeesModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module
  );

}
