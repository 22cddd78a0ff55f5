/*
 * Wraps the API services behind Rx types. Each request runs synchronously inside a callable handed
 * to NetworkUtil.load or loadWithoutBody, so nothing is sent until the returned stream runs that
 * callable. Calls with a reply body mostly become a Maybe through singleElement, and calls without
 * one become a Completable. Banner and disclaimer lists are fetched page by page, with the
 * server's current time fetched before each page, and the next cursor is followed until it is
 * null. The eight services are created once in the constructor and shared by every call.
 */
package com.lanvovia.anyevent.data.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.ApiClient;
import com.syrerel.api.AuthApi;
import com.syrerel.api.ClonesApi;
import com.syrerel.api.ConferencesApi;
import com.syrerel.api.DevicesApi;
import com.syrerel.api.LocalAreaModulesApi;
import com.syrerel.api.ResourcesModulesApi;
import com.syrerel.api.ScheduleModulesApi;
import com.syrerel.api.UtilsApi;
import com.syrerel.api.models.AttendeeProfile;
import com.syrerel.api.models.Banner;
import com.syrerel.api.models.BannerList;
import com.syrerel.api.models.ChangePasswordData;
import com.syrerel.api.models.Clone;
import com.syrerel.api.models.CloneAuthSettings;
import com.syrerel.api.models.Conference;
import com.syrerel.api.models.CurrentTime;
import com.syrerel.api.models.Device;
import com.syrerel.api.models.Disclaimer;
import com.syrerel.api.models.DisclaimerList;
import com.syrerel.api.models.Event;
import com.syrerel.api.models.EventReservation;
import com.syrerel.api.models.LocalAreaPlace;
import com.syrerel.api.models.LoginData;
import com.syrerel.api.models.PreferedEvent;
import com.syrerel.api.models.RegisterRequest;
import com.syrerel.api.models.ResetPasswordData;
import com.syrerel.api.models.SuccessDetails;
import com.syrerel.api.models.TokenInfo;
import com.syrerel.api.models.UpdateDisclaimerAcceptancesData;
import com.syrerel.api.models.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import org.joda.time.DateTimeZone;

public class RemoteDataManager {

    /**
     * Service proxies set only by the ApiClient constructor; the no-argument constructor leaves
     * all of them null.
     */
    private ResourcesModulesApi mResourcesApi;
    private ScheduleModulesApi mScheduleApi;
    private LocalAreaModulesApi mLocalAreaModulesApi;
    private UtilsApi mUtilsApi;
    private ClonesApi mClonesApi;
    private ConferencesApi mConferencesApi;
    private AuthApi mAuthApi;
    private DevicesApi mDevicesApi;

    RemoteDataManager() {
    }

    /**
     * Builds all eight services up front from one client; this is the constructor the Dagger
     * factory calls.
     */
    RemoteDataManager(ApiClient client) {
        mDevicesApi = client.createService(DevicesApi.class);
        mAuthApi = client.createService(AuthApi.class);
        mConferencesApi = client.createService(ConferencesApi.class);
        mClonesApi = client.createService(ClonesApi.class);
        mUtilsApi = client.createService(UtilsApi.class);
        mLocalAreaModulesApi = client.createService(LocalAreaModulesApi.class);
        mScheduleApi = client.createService(ScheduleModulesApi.class);
        mResourcesApi = client.createService(ResourcesModulesApi.class);
    }

    /**
     * execute() runs inside the lambda, so the request is made only when NetworkUtil.load invokes
     * it, not when register is called. singleElement emits the one body, completes empty if there
     * is none, and errors if more than one arrives.
     */
    public Maybe<TokenInfo> register(@NonNull RegisterRequest request) {
        return NetworkUtil.load(() -> mAuthApi.authRegister(request).execute())
                .singleElement();
    }

    public Maybe<User> getCurrentUser() {
        // The device's default Joda zone ID, such as Europe/Paris, is read each time the callable
        // runs, so a zone change on the device shows up on the next call.
        return NetworkUtil.load(() -> mAuthApi.getCurrentUser(DateTimeZone.getDefault().getID()).execute())
                .singleElement();
    }

    public Maybe<TokenInfo> login(@NonNull LoginData data) {
        return NetworkUtil.load(() -> mAuthApi.authLogin(data).execute())
                .singleElement();
    }


    public Completable logout() {
        // loadWithoutBody gives the caller only completion or an error.
        return NetworkUtil.loadWithoutBody(() -> mAuthApi.authLogout().execute());
    }

    public Maybe<SuccessDetails> resetPassword(@NonNull ResetPasswordData resetPasswordData) {
        return NetworkUtil.load(() -> mAuthApi.requestPasswordReset(resetPasswordData).execute())
                .singleElement();
    }

    public Completable changeUserPassword(ChangePasswordData data) {
        return NetworkUtil.loadWithoutBody(() -> mAuthApi.changeUserPassword(data).execute());
    }

    public Completable joinConference(long conferenceId) {
        return NetworkUtil.loadWithoutBody(() -> mConferencesApi.joinConference(conferenceId).execute());
    }

    public Maybe<Conference> getConference(long conferenceId) {
        return NetworkUtil.load(() -> mConferencesApi.getConference(conferenceId).execute())
                .singleElement();
    }

    /**
     * Emits one list per fetched page, not one merged list: two pages of results mean two onNext
     * calls. Passing null as next starts at the first page.
     */
    public Observable<List<Banner>> getBanners(long conferenceId, @NonNull String type, @Nullable String identifier) {
        return getBannerList(conferenceId, type, null, identifier)
                .concatMap(bannerList -> Observable.just(bannerList.getResults()));
    }

    /**
     * Uses the same paging as getBanners but without a type argument, so each emitted list holds
     * one page of disclaimers.
     */
    public Observable<List<Disclaimer>> getDisclaimers(long conferenceId, @Nullable String identifier) {
        return getDisclaimerList(conferenceId, null, identifier)
                .concatMap(list -> Observable.just(list.getResults()));
    }

    public Maybe<Clone> getClone() {
        // getClone and getCloneSettings pass the same fixed literal, so a change to it must be
        // made in both.
        return NetworkUtil.load(() -> mClonesApi.getClone("cony").execute())
                .singleElement();
    }

    public Maybe<CloneAuthSettings> getCloneSettings() {
        return NetworkUtil.load(() -> mClonesApi.getCloneAuthSettings("cony").execute())
                .singleElement();
    }

    public Maybe<AttendeeProfile> getMyProfile(long conferenceId) {
        return NetworkUtil.load(() -> mConferencesApi.getMyProfile(conferenceId).execute())
                .singleElement();
    }

    public Observable<LocalAreaPlace> getPlaces(long conferenceId, long moduleId, @NonNull List<Long> modelIds) {
        // Makes one request per id and flattens each returned list into single places. flatMap
        // does not keep order, so places need not arrive in the order of modelIds. An empty id
        // list completes without any request. subscribeOn moves the subscription, and with it the
        // id iteration, onto the io scheduler.
        return Observable.fromIterable(modelIds)
                .flatMap(placeId -> NetworkUtil.load(() ->
                        mLocalAreaModulesApi.getLocalAreaPlaceList(conferenceId, moduleId, placeId).execute()
                ))
                .flatMap(Observable::fromIterable)
                .subscribeOn(Schedulers.io());
    }

    public Completable unsubscribeConference(long conferenceId, @NonNull Device device) {
        // Takes the same Device argument as subscribeConference.
        return NetworkUtil.loadWithoutBody(() -> mConferencesApi.unsubscribeConference(conferenceId, device).execute());
    }


    public Completable subscribeConference(long conferenceId, @NonNull Device device) {
        return NetworkUtil.loadWithoutBody(() -> mConferencesApi.subscribeConference(conferenceId, device).execute());
    }

    /**
     * Called before every banner or disclaimer page, so each page request carries a freshly
     * fetched time value.
     */
    private Observable<CurrentTime> getCurrentTime() {
        return NetworkUtil.load(() -> mUtilsApi.getCurrentTime().execute());
    }

    // Follows the "next" cursor and emits every page in order.
    private Observable<BannerList> getBannerList(long conferenceId,
                                                 @NonNull String type,
                                                 @Nullable String next,
                                                 @Nullable String identifier) {
        // The recursion builds the chain lazily, because concatWith subscribes to the next page
        // only after the current page has been emitted. With three pages, the sequence is time,
        // page 1, time, page 2, time, page 3, which is six requests emitted in page order.
        return getCurrentTime()
                .flatMap(time -> NetworkUtil.load(() ->
                        mConferencesApi.getBannerList(conferenceId, type, time.getTime(), next, 999L, identifier).execute())
                        .concatMap(bannerList -> {
                            // A null next marks the last page and ends the recursion.
                            if (bannerList.getNext() == null) {
                                return Observable.just(bannerList);
                            } else {
                                return Observable.just(bannerList)
                                        .concatWith(getBannerList(conferenceId, type, bannerList.getNext(), identifier));
                            }
                        }));
    }

    // Follows the "next" cursor and emits every page in order.
    private Observable<DisclaimerList> getDisclaimerList(long conferenceId,
                                                         @Nullable String next,
                                                         @Nullable String identifier) {
        // Mirrors getBannerList without a type argument; here bannerList holds a DisclaimerList
        // page.
        return getCurrentTime()
                .flatMap(time -> NetworkUtil.load(() ->
                        mConferencesApi.getDisclaimerList(conferenceId, time.getTime(), next, 999L, identifier)
                                .execute())
                        .concatMap(bannerList -> {
                            if (bannerList.getNext() == null) {
                                return Observable.just(bannerList);
                            } else {
                                return Observable.just(bannerList)
                                        .concatWith(getDisclaimerList(conferenceId, bannerList.getNext(), identifier));
                            }
                        }));
    }

    public Maybe<Event> reserveEvent(long conferenceId, long moduleId, @NonNull UUID eventId,
                                     @NonNull EventReservation reservation) {
        // UUIDs are sent in their canonical string form from toString, and the Event the call
        // returns is emitted.
        return NetworkUtil.load(() -> mScheduleApi.reserveEvent(conferenceId, moduleId,
                eventId.toString(), reservation).execute()).singleElement();
    }

    public Maybe<Event> releaseEvent(long conferenceId, long moduleId, @NonNull UUID eventId) {
        return NetworkUtil.load(() -> mScheduleApi.releaseEvent(conferenceId, moduleId,
                eventId.toString()).execute()).singleElement();
    }

    public Maybe<Event> changeTimeslot(long conferenceId, long moduleId, @NonNull UUID eventId,
                                       @NonNull UUID newTimeSlotId) {
        // The PreferedEvent body is built inside the callable, so each run creates a fresh body
        // holding only the new timeslot id as a string.
        return NetworkUtil.load(() -> {
            PreferedEvent preferedEvent = new PreferedEvent();
            preferedEvent.setEventAvailable(newTimeSlotId.toString());

            return mScheduleApi.changeTimeslotEvent(conferenceId, moduleId,
                    eventId.toString(), preferedEvent).execute();
        }).singleElement();
    }

    public Completable trackAttendeeActivity(long conferenceId) {
        return NetworkUtil.loadWithoutBody(() -> mConferencesApi.trackActivity(conferenceId).execute());
    }

    public Completable viewResource(long conferenceId, long resourceFolderId, long resourceId) {
        return NetworkUtil.loadWithoutBody(() -> mResourcesApi.viewResource(conferenceId,
                resourceFolderId, resourceId).execute());
    }

    public Completable deleteAccount() {
        // deleteAccount maps to the API's suspendUser call.
        return NetworkUtil.loadWithoutBody(() -> mAuthApi.suspendUser().execute());
    }

    public Completable acceptDisclaimers(long conferenceId) {
        // Always sends accepted set to true, so this call only records acceptance.
        return NetworkUtil.loadWithoutBody(() -> mConferencesApi
                .updateDisclaimersAcceptance(conferenceId, new UpdateDisclaimerAcceptancesData()
                        .accepted(true))
                .execute());
    }

    public Completable subscribeDevice(@NonNull Device device) {
        return NetworkUtil.loadWithoutBody(() -> mDevicesApi.subscribeDevice(device).execute());
    }

    @NonNull
    public Completable checkEmail(@NonNull String email) {
        // Only completion or an error reaches the caller; no reply body is read.
        return NetworkUtil.loadWithoutBody(() -> mAuthApi.checkEmail(email).execute());
    }
}
