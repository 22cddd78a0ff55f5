package com.syrerel.api;

import com.syrerel.api.models.Device;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Posts the Device as a JSON body and returns the Device parsed from the response body.
 */
public interface DevicesApi {
  /**
   * Create Devices for Users
   * Use this API endpoint to create a device for the current user.
   * @param device Device object (required)
   * @return Call&lt;Device&gt;
   */
  @POST("v1/devices/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Device> subscribeDevice(
    @retrofit2.http.Body Device device
  );

}
