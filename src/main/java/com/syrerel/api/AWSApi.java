package com.syrerel.api;

import com.syrerel.api.models.TemporaryCredentials;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * The relative path resolves against the Retrofit base URL, and the call sends no parameters or
 * body.
 */
public interface AWSApi {
  /**
   * Gets AWS temporary credentials
   * Returns the AWS temporary credentials.
   * @return Call&lt;TemporaryCredentials&gt;
   */
  @GET("v1/utils/temporary-credentials/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<TemporaryCredentials> getTemporaryCredentials();

}
