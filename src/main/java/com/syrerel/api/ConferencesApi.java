package com.syrerel.api;

import com.syrerel.api.models.AttendeeList;
import com.syrerel.api.models.AttendeeProfile;
import com.syrerel.api.models.BannerList;
import com.syrerel.api.models.Conference;
import com.syrerel.api.models.Device;
import com.syrerel.api.models.DisclaimerList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.ModuleList;
import com.syrerel.api.models.SyncInfoList;
import com.syrerel.api.models.UpdateDisclaimerAcceptancesData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ConferencesApi {
  /**
   * Get Attendee List
   * Request list of attendees as paginated collection.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;AttendeeList&gt;
   */
  @GET("v1/conferences/{conference}/attendees/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<AttendeeList> getAttendeeList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get BannerList
   * Request the list of banners as paginated collection.
   * @param conference (required)
   * @param userDeviceType The type of device from which the user is making a request. (optional)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;BannerList&gt;
   */
  @GET("v1/conferences/{conference}/banners/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<BannerList> getBannerList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Header("User-Device-Type") String userDeviceType, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Conference
   * Request Conference instance.
   * @param conference (required)
   * @return Call&lt;Conference&gt;
   */
  @GET("v1/conferences/{conference}/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Conference> getConference(
    @retrofit2.http.Path("conference") Long conference
  );
  
  /**
   * Get Deleted Attendee List
   * Request list of deleted attendees as paginated collection.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/attendees/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDeletedAttendeeList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Deleted BannerList
   * Request the list of deleted banners as paginated collection.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/banners/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDeletedBannerList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Deleted Disclaimer List
   * Request list of deleted disclaimers as paginated collection.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;Int64IDList&gt;
   */
  @GET("v1/conferences/{conference}/disclaimers/deleted/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Int64IDList> getDeletedDisclaimerList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Get Disclaimer List
   * Request list of disclaimers as paginated collection.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param cursor The pagination cursor value. (optional)
   * @param pageSize Number of results to return per page. (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;DisclaimerList&gt;
   */
  @GET("v1/conferences/{conference}/disclaimers/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<DisclaimerList> getDisclaimerList(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("cursor") String cursor, 
    @retrofit2.http.Query("pageSize") Long pageSize, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Request list of modules for a conference.
   * @param conference (required)
   * @return Call&lt;ModuleList&gt;
   */
  @GET("v2.4/conferences/{conference}/modules/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<ModuleList> getModuleList(
    @retrofit2.http.Path("conference") Long conference
  );
  
  /**
   * Get My Profile
   * Request profile of authenticated user.
   * @param conference (required)
   * @return Call&lt;AttendeeProfile&gt;
   */
  @GET("v1/conferences/{conference}/my/profile/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<AttendeeProfile> getMyProfile(
    @retrofit2.http.Path("conference") Long conference
  );
  
  /**
   * Get Sync Info
   * API endpoint for getting synchronization information.
   * @param conference (required)
   * @param syncTo Sets up the upper limit of synchronization field (`last_modified` for objects). (optional)
   * @param syncFrom Sets up the bottom limit of synchronization field (`last_modified` for objects). (optional)
   * @return Call&lt;SyncInfoList&gt;
   */
  @GET("v1/conferences/{conference}/sync-info/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<SyncInfoList> getSyncInfo(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Query("syncTo") String syncTo, 
    @retrofit2.http.Query("syncFrom") String syncFrom
  );
  
  /**
   * Join Conference
   * @param conference (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/join/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> joinConference(
    @retrofit2.http.Path("conference") Long conference
  );
  
  /**
   * Subscribe to Conferences Events
   * API endpoint to subscribe for the Conference events.
   * @param conference  (required)
   * @param device  (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/subscribe/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> subscribeConference(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Body Device device
  );
  
  /**
   * Track Activity.
   * API endpoint to track user activity within conference.
   * @param conference  (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/track_activity/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> trackActivity(
    @retrofit2.http.Path("conference") Long conference
  );
  
  /**
   * Unsubscribe from Conferences Events
   * API endpoint to unsubscribe from the Conference events.
   * @param conference  (required)
   * @param device  (required)
   * @return Call&lt;Void&gt;
   */
  @POST("v1/conferences/{conference}/unsubscribe/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> unsubscribeConference(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Body Device device
  );
  
  /**
   * Update Disclaimer Acceptances
   * Update which disclaimers the user has accepted within the conference.
   * @param conference  (required)
   * @param updateDisclaimerAcceptancesData  (required)
   * @return Call&lt;Void&gt;
   */
  @PUT("v1/conferences/{conference}/disclaimers-acceptance/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<Void> updateDisclaimersAcceptance(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Body UpdateDisclaimerAcceptancesData updateDisclaimerAcceptancesData
  );
  
  /**
   * Update My Profile
   * Update profile for authenticated user, who is attendee within the conference.
   * @param conference (required)
   * @param attendeeProfile  (required)
   * @return Call&lt;AttendeeProfile&gt;
   */
  @PUT("v1/conferences/{conference}/my/profile/")
  @Headers({
    "Content-Type:application/json",
  })
  Call<AttendeeProfile> updateMyProfile(
    @retrofit2.http.Path("conference") Long conference, 
    @retrofit2.http.Body AttendeeProfile attendeeProfile
  );

}
