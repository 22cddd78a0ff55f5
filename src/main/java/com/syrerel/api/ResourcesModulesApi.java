/*
 * Declares the HTTP endpoints of a conference's resources module as a Retrofit interface. Retrofit
 * builds the implementation at runtime: it fills each {name} segment from the matching @Path
 * argument and appends the @Query arguments. Each method returns an unexecuted Call, which the
 * caller runs synchronously or enqueues, and which can run only once unless cloned. The paths have
 * no leading slash, so they resolve against the base URL of whichever Retrofit instance creates
 * this interface. Folders and resources each have a list call and a deleted-ID call that take the
 * same syncTo, cursor, pageSize and syncFrom values.
 */
package com.syrerel.api;

import com.syrerel.api.models.FolderList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.ResourceFeedbackList;
import com.syrerel.api.models.ResourceList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResourcesModulesApi {

    /**
     * Sent as a multipart body with one part for the rating and one for the feedback text. Each
     * part value goes through the Retrofit converter registered for its type. As a Void call, it
     * discards any response body, so success is read only from the HTTP status.
     */
    @Multipart
    @POST("v1/conferences/{conference}/resourcesmodules/{module}/resources/{resource}/add-feedback/")
    Call<Void> addResourceFeedback(@Path("conference") Long conference, @Path("module") Long module, @Path("resource") Long resource, @Part("rating") Integer rating, @Part("feedback") String feedback);

    /**
     * Returns only numeric IDs, while getFolderList takes identical parameters and returns full
     * folder records.
     */
    @GET("v1/conferences/{conference}/resourcesmodules/{module}/folders/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getDeletedFolderList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/resourcesmodules/{module}/resources/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getDeletedResourceList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/resourcesmodules/{module}/folders/")
    @Headers("Content-Type:application/json")
    Call<FolderList> getFolderList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/resourcesmodules/{module}/feedbacks/")
    @Headers("Content-Type:application/json")
    Call<ResourceFeedbackList> getResourceFeedbackList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/resourcesmodules/{module}/resources/")
    @Headers("Content-Type:application/json")
    Call<ResourceList> getResourceList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @POST("v1/conferences/{conference}/resourcesmodules/{module}/resources/{resource}/view/")
    @Headers("Content-Type:application/json")
    Call<Void> viewResource(@Path("conference") Long conference, @Path("module") Long module, @Path("resource") Long resource);

}
