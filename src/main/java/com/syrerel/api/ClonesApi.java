package com.syrerel.api;

import com.syrerel.api.models.Clone;
import com.syrerel.api.models.CloneAuthSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The clone identifier is a String path value, unlike the Long IDs used elsewhere. Retrofit
 * percent-encodes it and throws IllegalArgumentException if it is null.
 */
public interface ClonesApi {
  /**
   * Get Clone
   * API endpoint to check clone and get info about it.
   * @param clone  (required)
   * @return Call&lt;Clone&gt;
   */
  @GET("v1/clones/{clone}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Clone> getClone(
    @retrofit2.http.Path("clone") String clone
  );
  
  /**
   * Clone Auth Settings
   * API endpoint to get clone auth settings.
   * @param clone  (required)
   * @return Call&lt;CloneAuthSettings&gt;
   */
  @GET("v1/clones/{clone}/settings/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<CloneAuthSettings> getCloneAuthSettings(
    @retrofit2.http.Path("clone") String clone
  );

}
