package com.syrerel.api;

import com.syrerel.api.models.DiscussionModule;
import com.syrerel.api.models.DiscussionThread;
import com.syrerel.api.models.DiscussionThreadList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.Post;
import com.syrerel.api.models.PostList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface DiscussionModulesApi {
  /**
   * Add Discussion Thread Participants
   * Add one or more thread participants. These will be added to the existing thread participants.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param participants IDs of attendees (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/participants/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> addDiscussionThreadParticipants(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Body IntegerIDList participants
  );
  
  /**
   * Create Discussion Thread
   * Create a new Discussion Thread.
   * @param conference (required)
   * @param module (required)
   * @param discussionThread A Discussion Thread (required)
   * @return Call&lt;DiscussionThread&gt;
   */
  @POST("v2/conferences/{conference}/discussionsmodules/{module}/threads/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<DiscussionThread> createDiscussionThread(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Body DiscussionThread discussionThread
  );
  
  /**
   * Create Post
   * Creates a post in a discussion thread, with an optional image.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param id Unique identifier (required)
   * @param message Message (required)
   * @param image (optional)
   * @return Call&lt;Post&gt;
   */
  @Multipart
  @POST("v2/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/posts/")
  Call<Post> createPost(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Part(value = "id") String id, 
    @retrofit2.http.Part(value = "message") String message, 
    @retrofit2.http.Part(value = "image\"; filename=\"image") RequestBody image
  );
  
  /**
   * Get Discussion Module
   * This request returns the discussion module.
   * @param conference (required)
   * @param module (required)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @return Call&lt;DiscussionModule&gt;
   */
  @GET("v1/conferences/{conference}/discussionsmodules/{module}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<DiscussionModule> getDiscussionModule(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize
  );
  
  /**
   * Get Discussion Module Attendee List
   * Request discussion module attendee list as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param ifNoneMatch Standard HTTP header containing the etag value identifying the resource. (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/discussionsmodules/{module}/attendees/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDiscussionModuleAttendeeList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Header("If-None-Match") String ifNoneMatch
  );
  
  /**
   * Get Discussion Thread List
   * Request discussion thread list as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @return Call&lt;DiscussionThreadList&gt;
   */
  @GET("v2/conferences/{conference}/discussionsmodules/{module}/threads/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<DiscussionThreadList> getDiscussionThreadList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize
  );
  
  /**
   * Get Discussion Thread Participant List
   * Request discussion thread participants list as paginated collection.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param ifNoneMatch Standard HTTP header containing the etag value identifying the resource. (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/participants/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDiscussionThreadParticipantList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Header("If-None-Match") String ifNoneMatch
  );
  
  /**
   * Get Module Post List
   * Gets a list of posts for a conference module.
   * @param conference (required)
   * @param module (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;PostList&gt;
   */
  @GET("v2/conferences/{conference}/discussionsmodules/{module}/posts/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<PostList> getModulePostList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Post
   * Gets a post.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param post (required)
   * @return Call&lt;Post&gt;
   */
  @GET("v2/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/posts/{post}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Post> getPost(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Path("post") String post
  );
  
  /**
   * Remove Discussion Thread Participants
   * Removes thread participants by ID.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param participants IDs of attendees (required)
   * @return Call&lt;Void&gt;
   */
  @PUT("v1/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/participants/remove/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> removeDiscussionThreadParticipants(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Body IntegerIDList participants
  );
  
  /**
   * Update Discussion Thread
   * Update a Discussion Thread, based on the discussion thread ID.
   * @param conference (required)
   * @param module (required)
   * @param thread (required)
   * @param discussionThread A Discussion Thread (required)
   * @return Call&lt;DiscussionThread&gt;
   */
  @PUT("v2/conferences/{conference}/discussionsmodules/{module}/threads/{thread}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<DiscussionThread> updateDiscussionThread(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Path("module") Long module, 
    @retrofit2.http.Path("thread") String thread, 
    @retrofit2.http.Body DiscussionThread discussionThread
  );

}
