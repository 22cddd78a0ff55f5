/*
 * Declares the Retrofit endpoints of a conference's updates module: the module itself, a single
 * post by Long ID, and a paged post list with a matching deleted-ID list. Two further POST calls
 * act on batches of posts by ID. Each method returns an unexecuted Call built from a relative path
 * under the conference and module.
 */
package com.syrerel.api;

import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.UpdatePost;
import com.syrerel.api.models.UpdatePostList;
import com.syrerel.api.models.UpdatesModule;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UpdatesModulesApi {

    @GET("v1/conferences/{conference}/updatesmodules/{module}/posts/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getDeletedUpdatePostList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    /**
     * Fetches one post by its Long ID, with no paging parameters.
     */
    @GET("v1/conferences/{conference}/updatesmodules/{module}/posts/{post}/")
    @Headers("Content-Type:application/json")
    Call<UpdatePost> getUpdatePost(@Path("conference") Long conference, @Path("module") Long module, @Path("post") Long post);

    @GET("v1/conferences/{conference}/updatesmodules/{module}/posts/")
    @Headers("Content-Type:application/json")
    Call<UpdatePostList> getUpdatePostList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/updatesmodules/{module}/")
    @Headers("Content-Type:application/json")
    Call<UpdatesModule> getUpdatesModule(@Path("conference") Long conference, @Path("module") Long module);

    /**
     * Both mark calls POST an IntegerIDList to a fixed subpath, so one request covers several
     * posts and no post ID appears in the URL. The Void result carries no body, only the HTTP
     * status.
     */
    @POST("v1/conferences/{conference}/updatesmodules/{module}/posts/delete/")
    @Headers("Content-Type:application/json")
    Call<Void> markUpdatePostsDeleted(@Path("conference") Long conference, @Path("module") Long module, @Body IntegerIDList ids);

    @POST("v1/conferences/{conference}/updatesmodules/{module}/posts/read/")
    @Headers("Content-Type:application/json")
    Call<Void> markUpdatePostsRead(@Path("conference") Long conference, @Path("module") Long module, @Body IntegerIDList ids);
}
