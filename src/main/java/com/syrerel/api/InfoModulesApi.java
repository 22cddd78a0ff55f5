package com.syrerel.api;

import com.syrerel.api.models.InfoModule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Fetches one info module. Both path IDs are required, and Retrofit throws
 * IllegalArgumentException for a null one.
 */
public interface InfoModulesApi {
  /**
   * Get Info Module
   * Request Info Module instance.
   * @param conference (required)
   * @param module (required)
   * @return Call&lt;InfoModule&gt;
   */
  @GET("v1/conferences/{conference}/infomodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<InfoModule> getInfoModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module
  );

}
