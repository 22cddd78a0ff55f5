/*
 * Declares the Retrofit endpoints of a conference's web links module: the module itself, a paged
 * list of web links, and a deleted-ID list. Both lists take the same syncTo, cursor, pageSize and
 * syncFrom values. Each method returns an unexecuted Call that resolves its relative path against
 * the Retrofit base URL, with conference and module filled from its Long arguments.
 */
package com.syrerel.api;

import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.WebLinkList;
import com.syrerel.api.models.WebLinksModule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebLinksModulesApi {

    @GET("v1/conferences/{conference}/weblinksmodules/{module}/weblinks/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getDeletedWebLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/weblinksmodules/{module}/weblinks/")
    @Headers("Content-Type:application/json")
    Call<WebLinkList> getWebLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/weblinksmodules/{module}/")
    @Headers("Content-Type:application/json")
    Call<WebLinksModule> getWebLinksModule(@Path("conference") Long conference, @Path("module") Long module);

}
