package com.syrerel.api;

import com.syrerel.api.models.LocalAreaModule;
import com.syrerel.api.models.LocalAreaPlaceList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * placeCategory is a third Long path segment. The place list takes no cursor, page size or sync
 * bounds, so the client cannot request it in pages. Each path value must be non-null, or Retrofit
 * throws.
 */
public interface LocalAreaModulesApi {
  /**
   * Get Local Area Module
   * Request Local Area Module instance.
   * @param conference (required)
   * @param module (required)
   * @return Call&lt;LocalAreaModule&gt;
   */
  @GET("v1/conferences/{conference}/localareamodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<LocalAreaModule> getLocalAreaModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module
  );
  
  /**
   * Get Local Area Place List
   * Request Local Area Place list for given conference, module and place category.
   * @param conference (required)
   * @param module (required)
   * @param placeCategory (required)
   * @return Call&lt;LocalAreaPlaceList&gt;
   */
  @GET("v1/conferences/{conference}/localareamodules/{module}/places/{placeCategory}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<LocalAreaPlaceList> getLocalAreaPlaceList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("placeCategory") Long placeCategory
  );

}
