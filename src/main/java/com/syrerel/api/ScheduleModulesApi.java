/*
 * Declares the HTTP endpoints of a conference's schedule module as a Retrofit interface. Every
 * call is built from a relative path under a Long conference ID and a Long module ID, and is
 * returned unexecuted; events alone are addressed by a String ID. Link collections (attendees,
 * list items, owners, reminders, notes, resources) are read through paged list calls, and their
 * removals are read back through matching deleted calls. Attendee, list-item and owner links are
 * added in batches by POST with a list body. Attendee endpoints use the v2.0 prefix and the rest
 * use v1. Single-event actions such as join, leave, reserve, release and change_timeslot are POSTs
 * to subpaths of the event.
 */
package com.syrerel.api;

import com.syrerel.api.models.AddEventReminderList;
import com.syrerel.api.models.AddEventToAttendeeLinkList;
import com.syrerel.api.models.AddEventToListItemLinkList;
import com.syrerel.api.models.AddEventToOwnerLinkList;
import com.syrerel.api.models.Event;
import com.syrerel.api.models.EventList;
import com.syrerel.api.models.EventReminderList;
import com.syrerel.api.models.EventReservation;
import com.syrerel.api.models.EventToAttendeeLink;
import com.syrerel.api.models.EventToAttendeeLinkList;
import com.syrerel.api.models.EventToListItemLinkList;
import com.syrerel.api.models.EventToNoteLink;
import com.syrerel.api.models.EventToNoteLinkList;
import com.syrerel.api.models.EventToOwnerLinkList;
import com.syrerel.api.models.EventToResourceLinkList;
import com.syrerel.api.models.InlineResponse200;
import com.syrerel.api.models.InlineResponse2001;
import com.syrerel.api.models.InlineResponse2011;
import com.syrerel.api.models.InlineResponse2012;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.IntegerIDList;
import com.syrerel.api.models.PreferedEvent;
import com.syrerel.api.models.ScheduleModule;
import com.syrerel.api.models.ScheduleModuleLocationList;
import com.syrerel.api.models.UUIDList;
import com.syrerel.api.models.UpdateEventToAttendeeLinkList;
import com.syrerel.api.models.UpdateEventToListItemLinkList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScheduleModulesApi {

    /**
     * Shares the v2.0 prefix with updateEventAttendees and the two attendee read calls. It also
     * shares its response model InlineResponse200 with updateEventAttendees, so a change to that
     * model affects both calls.
     */
    @POST("v2.0/conferences/{conference}/schedulemodules/{module}/attendees/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse200> addEventAttendees(@Path("conference") Long conference, @Path("module") Long module, @Body AddEventToAttendeeLinkList eventAttendeeLinkBody);

    /**
     * Returns InlineResponse2001, the same response model as updateEventListItems.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/list_items/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse2001> addEventListItems(@Path("conference") Long conference, @Path("module") Long module, @Body AddEventToListItemLinkList eventListItemLinkBody);

    /**
     * Returns InlineResponse2011, a model no other method here uses.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/owners/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse2011> addEventOwners(@Path("conference") Long conference, @Path("module") Long module, @Body AddEventToOwnerLinkList eventOwnerLinkBody);

    /**
     * Reminder removals are read back as UUIDs through getScheduleModuleDeletedRemindersLinkList,
     * while most other deleted calls return numeric IDs.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/reminders/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse2012> addEventReminders(@Path("conference") Long conference, @Path("module") Long module, @Body AddEventReminderList eventReminderBody);

    /**
     * The event goes in the path as a String and the PreferedEvent body is sent as JSON. The Event
     * from the response body is returned.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/change_timeslot/")
    @Headers("Content-Type:application/json")
    Call<Event> changeTimeslotEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event, @Body PreferedEvent preferedEvent);

    /**
     * Creates an event from the full Event body and returns the same model type. updateEvent sends
     * that model through PUT to the event's own path.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/")
    @Headers("Content-Type:application/json")
    Call<Event> createEvent(@Path("conference") Long conference, @Path("module") Long module, @Body Event event);

    /**
     * Links an existing note to an event purely through the path, with no body.
     * deleteScheduleModuleNoteLink calls the same path with DELETE.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/notes/{note}/link/")
    @Headers("Content-Type:application/json")
    Call<EventToNoteLink> createScheduleModuleNoteLink(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event, @Path("note") String note);

    /**
     * A Void call: no body is converted, so success or failure is read from the HTTP status on the
     * Response.
     */
    @DELETE("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/")
    @Headers("Content-Type:application/json")
    Call<Void> deleteEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event);

    @DELETE("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/notes/{note}/link/")
    @Headers("Content-Type:application/json")
    Call<Void> deleteScheduleModuleNoteLink(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event, @Path("note") String note);

    /**
     * Deleted events come back as a UUIDList, matching the String event IDs used in paths.
     * Locations and most link types return Int64IDList instead.
     */
    @GET("v1/conferences/{conference}/schedulemodules/{module}/events/deleted/")
    @Headers("Content-Type:application/json")
    Call<UUIDList> getDeletedEventList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/locations/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getDeletedLocationList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    /**
     * Paged read of events that takes the same four query values as getDeletedEventList, so one
     * set of values serves both calls. Retrofit leaves a null syncTo, cursor, pageSize or syncFrom
     * out of the query string.
     */
    @GET("v1/conferences/{conference}/schedulemodules/{module}/events/")
    @Headers("Content-Type:application/json")
    Call<EventList> getEventList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/locations/")
    @Headers("Content-Type:application/json")
    Call<ScheduleModuleLocationList> getLocations(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    /**
     * Fetches the module itself, with no paging parameters.
     */
    @GET("v1/conferences/{conference}/schedulemodules/{module}/")
    @Headers("Content-Type:application/json")
    Call<ScheduleModule> getScheduleModule(@Path("conference") Long conference, @Path("module") Long module);

    /**
     * Query parameters here come in the order syncTo, cursor, syncFrom, pageSize, while the
     * deleted-list calls put pageSize before syncFrom. Positional arguments must follow each
     * method's own order; because one is a String and the other a Long, swapping them does not
     * compile.
     */
    @GET("v2.0/conferences/{conference}/schedulemodules/{module}/attendees/")
    @Headers("Content-Type:application/json")
    Call<EventToAttendeeLinkList> getScheduleModuleAttendeeLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    @GET("v2.0/conferences/{conference}/schedulemodules/{module}/attendees/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getScheduleModuleDeletedAttendeeList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/list_items/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getScheduleModuleDeletedListItemLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/notes/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getScheduleModuleDeletedNoteLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/owners/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getScheduleModuleDeletedOwnerList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/reminders/deleted/")
    @Headers("Content-Type:application/json")
    Call<UUIDList> getScheduleModuleDeletedRemindersLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/resources/deleted/")
    @Headers("Content-Type:application/json")
    Call<Int64IDList> getScheduleModuleDeletedResourceLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("pageSize") Long pageSize, @Query("syncFrom") String syncFrom);

    /**
     * Uses the same syncFrom-before-pageSize order as the other link list reads.
     */
    @GET("v1/conferences/{conference}/schedulemodules/{module}/list_items/")
    @Headers("Content-Type:application/json")
    Call<EventToListItemLinkList> getScheduleModuleListItemLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/notes/")
    @Headers("Content-Type:application/json")
    Call<EventToNoteLinkList> getScheduleModuleNoteLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/owners/")
    @Headers("Content-Type:application/json")
    Call<EventToOwnerLinkList> getScheduleModuleOwnerLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/reminders/")
    @Headers("Content-Type:application/json")
    Call<EventReminderList> getScheduleModuleReminders(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    @GET("v1/conferences/{conference}/schedulemodules/{module}/resources/")
    @Headers("Content-Type:application/json")
    Call<EventToResourceLinkList> getScheduleModuleResourceLinkList(@Path("conference") Long conference, @Path("module") Long module, @Query("syncTo") String syncTo, @Query("cursor") String cursor, @Query("syncFrom") String syncFrom, @Query("pageSize") Long pageSize);

    /**
     * Join returns the created EventToAttendeeLink, while leaveEvent returns nothing. Neither call
     * takes an attendee argument or a body; only the event ID in the path varies.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/join/")
    @Headers("Content-Type:application/json")
    Call<EventToAttendeeLink> joinEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event);

    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/leave/")
    @Headers("Content-Type:application/json")
    Call<Void> leaveEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event);

    /**
     * Release and reserve both return the Event from the response. Reserve carries an
     * EventReservation body, while release sends none.
     */
    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/release/")
    @Headers("Content-Type:application/json")
    Call<Event> releaseEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event);

    /**
     * Removal is a PUT to a delete_links subpath with the link IDs in an IntegerIDList, not a
     * DELETE per link. This lets one request remove several links.
     */
    @PUT("v1/conferences/{conference}/schedulemodules/{module}/attendees/delete_links/")
    @Headers("Content-Type:application/json")
    Call<Void> removeEventAttendees(@Path("conference") Long conference, @Path("module") Long module, @Body IntegerIDList eventAttendeeLinkIDs);

    @PUT("v1/conferences/{conference}/schedulemodules/{module}/list_items/delete_links/")
    @Headers("Content-Type:application/json")
    Call<Void> removeEventListItems(@Path("conference") Long conference, @Path("module") Long module, @Body IntegerIDList eventListItemLinkIDs);

    @PUT("v1/conferences/{conference}/schedulemodules/{module}/owners/delete_links/")
    @Headers("Content-Type:application/json")
    Call<Void> removeEventOwners(@Path("conference") Long conference, @Path("module") Long module, @Body IntegerIDList eventOwnerLinkIDs);

    @POST("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/reserve/")
    @Headers("Content-Type:application/json")
    Call<Event> reserveEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event, @Body EventReservation reservation);

    /**
     * Sends the Event body by PUT to the event's String ID path and returns the Event from the
     * response.
     */
    @PUT("v1/conferences/{conference}/schedulemodules/{module}/events/{event}/")
    @Headers("Content-Type:application/json")
    Call<Event> updateEvent(@Path("conference") Long conference, @Path("module") Long module, @Path("event") String event, @Body Event eventBody);

    /**
     * Batch update of attendee links under v2.0, returning the same model as addEventAttendees.
     */
    @PUT("v2.0/conferences/{conference}/schedulemodules/{module}/attendees/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse200> updateEventAttendees(@Path("conference") Long conference, @Path("module") Long module, @Body UpdateEventToAttendeeLinkList eventAttendeeLinkBody);

    /**
     * List-item links are updated with UpdateEventToListItemLinkList, a different body type from
     * the AddEventToListItemLinkList used to add them.
     */
    @PUT("v1/conferences/{conference}/schedulemodules/{module}/list_items/")
    @Headers("Content-Type:application/json")
    Call<InlineResponse2001> updateEventListItems(@Path("conference") Long conference, @Path("module") Long module, @Body UpdateEventToListItemLinkList eventListItemLinkBody);
}
