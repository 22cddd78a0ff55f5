/*
 * Gives the rest of the app one entry point for conference data. It passes most requests to a
 * local store and a remote API, and combines the two where a flow needs both. Simple reads and
 * writes go straight to LocalDataManager. Multi-step flows, such as entering a conference,
 * refreshing the clone, reserving, releasing or moving an event, chain RxJava streams; in several
 * of them a remote call must succeed before local state changes. Current conference and attendee
 * ids are read from local storage when a method is called, not when its stream is subscribed.
 * Event saves always drop old group membership, delete emptied groups, replace field values and
 * then regroup the event.
 */
package com.lanvovia.anyevent.data;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.lanvovia.anyevent.data.local.EnterToConferenceException;
import com.lanvovia.anyevent.data.local.EnterToConferenceResult;
import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.local.ModulePreferences;
import com.lanvovia.anyevent.data.mapper.AttendeeMapper;
import com.lanvovia.anyevent.data.mapper.BannerMapper;
import com.lanvovia.anyevent.data.mapper.CloneMapper;
import com.lanvovia.anyevent.data.mapper.ConferenceMapper;
import com.lanvovia.anyevent.data.mapper.DisclaimerMapper;
import com.lanvovia.anyevent.data.mapper.EventMapper;
import com.lanvovia.anyevent.data.mapper.FieldValuesMapper;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ConferenceCalendarsSyncConfig;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.DiscussionParticipant;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.DiscussionThreadStatus;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventExportInfo;
import com.lanvovia.anyevent.data.model.EventImportInfo;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.PlaceCategory;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.schedule.GeneralScheduleFilterValue;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.models.Banner;
import com.syrerel.api.models.ChangePasswordData;
import com.syrerel.api.models.CloneAuthSettings;
import com.syrerel.api.models.Device;
import com.syrerel.api.models.EventReservation;
import com.syrerel.api.models.FieldsValues;
import com.syrerel.api.models.LocalAreaPlace;
import com.galderen.utils.Maps;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class DataManager {
    /**
     * Local store behind most methods; it also keeps preferences such as the current ids, the
     * palette, sync dates and per-module view flags.
     */
    private final LocalDataManager mLocalDataManager;
    /**
     * Remote API, used for device and conference subscriptions, the clone, profiles, banners,
     * disclaimers, places, reservations and activity tracking.
     */
    private final RemoteDataManager mRemoteDataManager;

    /**
     * Handed out through the getters below; loadProfile also uses the attendee repository, and
     * grouping, reserving and saving field values use the event values repository.
     */
    private final AttendeeRepositoryImpl mAttendeeRepository;
    private final ListItemRepositoryImpl mListItemRepository;
    private final EventValuesRepositoryImpl mEventValuesRepository;

    public DataManager(LocalDataManager localDataManager, RemoteDataManager remoteDataManager,
                       AttendeeRepositoryImpl attendeeRepository, ListItemRepositoryImpl listItemRepository,
                       EventValuesRepositoryImpl eventValuesRepository) {
        mLocalDataManager = localDataManager;
        mRemoteDataManager = remoteDataManager;
        mAttendeeRepository = attendeeRepository;
        mListItemRepository = listItemRepository;
        mEventValuesRepository = eventValuesRepository;
    }


    @Nullable
    public String getAccessToken() {
        return mLocalDataManager.getAccessToken();
    }

    public Single<FilterGroup> updateEventStatusInfo(@NonNull FilterGroup group) {
        return mLocalDataManager.updateEventStatusInfo(group);
    }

    public Maybe<Conference> getConference(long conferenceId) {
        return mLocalDataManager.getConference(conferenceId);
    }

    public Single<Conference> updateConference(Conference conference) {
        return mLocalDataManager.updateConference(conference);
    }

    public Single<List<com.lanvovia.anyevent.data.model.Module>> getModules(long conferenceId, Long moduleType) {
        return mLocalDataManager.getModules(conferenceId, moduleType);
    }

    public Maybe<ScheduleModule> getScheduleModule(long moduleId) {
        return mLocalDataManager.getScheduleModule(moduleId);
    }

    public Single<List<Event>> getEvents(@NonNull List<ScheduleModule> scheduleModules) {
        return mLocalDataManager.getEvents(scheduleModules);
    }

    public Observable<Event> getAttendeeEvents(long attendeeId) {
        return mLocalDataManager.getAttendeeEvents(attendeeId);
    }

    public Maybe<Event> getEvent(@NonNull UUID uuid) {
        return mLocalDataManager.getEvent(uuid);
    }

    public Maybe<ListModule> getListModule(long moduleId) {
        return mLocalDataManager.getListModule(moduleId);
    }

    public Single<List<ListItem>> getListItems(long moduleId) {
        return mLocalDataManager.getListItems(moduleId);
    }

    public Maybe<ListItem> getListItem(long listItemId) {
        return mLocalDataManager.getListItem(listItemId);
    }

    @Nullable
    public DateTime getLastSyncDate(long moduleId) {
        return mLocalDataManager.getLastSyncDate(moduleId);
    }

    public void setLastSyncDate(long moduleId, @NonNull DateTime lastSyncDate) {
        mLocalDataManager.setLastSyncDate(moduleId, lastSyncDate);
    }

    public void clearCurrentConferenceId() {
        mLocalDataManager.clearCurrentConferenceId();
    }

    public boolean checkCurrentConferenceId() {
        return mLocalDataManager.checkCurrentConferenceId();
    }

    /**
     * The current conference id is read when this method is called, so changing the id later does
     * not affect a Maybe that has already been built.
     */
    public Maybe<Conference> getCurrentConference() {
        return getConference(getCurrentConferenceId());
    }

    /**
     * Resolves against the attendee id stored at call time.
     */
    public Maybe<Attendee> getCurrentAttendee() {
        return getAttendee(getCurrentAttendeeId());
    }

    /**
     * Looks up the profile by the current conference id, not by the current attendee id.
     */
    public Maybe<AttendeeProfile> getCurrentAttendeeProfile() {
        return getAttendeeProfileByConference(getCurrentConferenceId());
    }

    public Maybe<Attendee> getAttendee(long attendeeId) {
        return mLocalDataManager.getAttendee(attendeeId);
    }

    @NonNull
    public Single<List<Attendee>> getAttendeesList(@NonNull List<Long> attendeeIds) {
        return mLocalDataManager.getAttendeesList(attendeeIds);
    }

    public long getCurrentAttendeeId() {
        return mLocalDataManager.getCurrentAttendeeId();
    }


    public void setCurrentAttendeeId(long id) {
        mLocalDataManager.setCurrentAttendeeId(id);
    }

    /**
     * Both subscriptions send a Device built by getDeviceData, so the Firebase token is read again
     * on each call.
     */
    public Completable subscribeDevice() {
        return mRemoteDataManager.subscribeDevice(getDeviceData());
    }

    public Completable subscribeConference(long conferenceId) {
        return mRemoteDataManager.subscribeConference(conferenceId, getDeviceData());
    }

    public void clearCurrentAttendeeId() {
        mLocalDataManager.clearCurrentAttendeeId();
    }

    /**
     * Guard used by getCurrentEventAttendee and isOwner before they read the attendee id.
     */
    public boolean hasCurrentAttendeeId() {
        return mLocalDataManager.checkCurrentAttendeeId();
    }

    /**
     * enterToConference sets this to false on the join path and to true when the conference's
     * attendee schema has no fields.
     */
    public void setCompletedRegistration(long conferenceId, boolean completed) {
        mLocalDataManager.setCompletedRegistration(conferenceId, completed);
    }

    public boolean hasCompletedRegistration(long conferenceId) {
        return mLocalDataManager.hasCompletedRegistration(conferenceId);
    }

    /**
     * The local acceptance runs only after the remote call completes, so a remote error leaves the
     * local state untouched.
     */
    public Completable acceptDisclaimers(long conferenceId) {
        return mRemoteDataManager.acceptDisclaimers(conferenceId)
                .andThen(mLocalDataManager.acceptDisclaimers(conferenceId));
    }

    public Single<Boolean> containsUploadData(long conferenceId) {
        return mLocalDataManager.containsUploadData(conferenceId);
    }

    /**
     * Unsubscribes this device remotely before local data is removed, so a failed unsubscribe
     * keeps the conference stored. The whole chain is subscribed on the IO scheduler.
     */
    public Completable leaveConference(long conferenceId) {
        return mRemoteDataManager.unsubscribeConference(conferenceId, getDeviceData())
                .andThen(mLocalDataManager.leaveConference(conferenceId))
                .subscribeOn(Schedulers.io());

    }

    public Completable deleteConferenceData(long conferenceId) {
        return mLocalDataManager.deleteConferenceData(conferenceId);
    }

    /**
     * Delegates to the local logout; nothing is sent to the server here.
     */
    public Completable clear() {
        return mLocalDataManager.logout();
    }

    public Maybe<User> getCurrentUser() {
        return mLocalDataManager.getCurrentUser();
    }

    public Completable changeUserPassword(ChangePasswordData changePasswordData) {
        return mRemoteDataManager.changeUserPassword(changePasswordData);
    }

    public Single<User> updateUser(User user) {
        return mLocalDataManager.updateUser(user);
    }

    public Maybe<AttendeeProfile> getAttendeeProfileByConference(long conferenceId) {
        return mLocalDataManager.getAttendeeProfile(conferenceId);
    }

    /**
     * Returns the stored profile, or fetches it through loadProfile when none is stored. Remote
     * errors such as an HTTP 404 reach the caller, and enterToConference relies on them to switch
     * to the join path.
     */
    public Single<AttendeeProfile> getOrCreateAttendeeProfile(long conferenceId) {
        return mLocalDataManager.getAttendeeProfile(conferenceId)
                .switchIfEmpty(loadProfile(conferenceId));
    }

    /**
     * Falls back to loadConference, which fetches the conference remotely with the device's tablet
     * flag and adds it to the clone.
     */
    public Single<Conference> getOrCreateConference(long conferenceId) {
        return mLocalDataManager.getConference(conferenceId)
                .switchIfEmpty(loadConference(conferenceId, mLocalDataManager.isTablet()));
    }

    /**
     * Emits the conference's stored disclaimers. When that list is empty, it downloads them with
     * no language code and collects whichever set was emitted. loadDisclaimers also appends the
     * downloaded disclaimers to the stored conference.
     */
    public Single<List<Disclaimer>> getOrCreateDisclaimers(long conferenceId) {
        return getOrCreateConference(conferenceId)
                .flatMapObservable(conference -> Observable.fromIterable(conference.getDisclaimers()))
                .switchIfEmpty(loadDisclaimers(conferenceId, null)
                        .flatMapIterable(disclaimers -> disclaimers))
                .toList();
    }

    /**
     * Empties the stored disclaimer list and saves the conference. With RxJava 2
     * Maybe.flatMapSingle, a missing conference makes this fail with NoSuchElementException
     * instead of completing.
     */
    public Completable clearDisclaimers(long conferenceId) {
        return getConference(conferenceId)
                .flatMapSingle(conference -> {
                    conference.getDisclaimers().clear();
                    return updateConference(conference);
                })
                .ignoreElement();
    }

    public ModulePreferences getModulePreferences(long conferenceId, long moduleId) {
        return mLocalDataManager.getModulePreferences(conferenceId, moduleId);
    }


    public Single<List<ResourceFolder>> getResourcesTree(long moduleId) {
        return mLocalDataManager.getResources(moduleId);
    }

    public Maybe<ResourceFile> getResourceFile(long resourceFileId) {
        return mLocalDataManager.getResourceFile(resourceFileId);
    }

    /**
     * The relations are read at call time on the caller's thread; subscribeOn only moves delivery
     * of the captured list to the IO scheduler.
     */
    public Single<List<EventResource>> getResourceRelatedEvents(final ResourceFile resourceFile) {
        return Single.just(resourceFile.getEventRelations())
                .subscribeOn(Schedulers.io());
    }

    public Single<List<Attendee>> getAttendees(long conferenceId) {
        return mLocalDataManager.getAttendees(conferenceId);
    }

    public Single<List<DiscussionThread>> getDiscussionThreads(long discussionModuleId) {
        return mLocalDataManager.getDiscussionThreads(discussionModuleId);
    }

    public Single<List<DiscussionPost>> getDiscussionPosts(@NonNull UUID threadId) {
        return mLocalDataManager.getDiscussionPosts(threadId);
    }

    public Single<List<DiscussionParticipant>> getDiscussionParticipants(@NonNull UUID threadId) {
        return mLocalDataManager.getDiscussionParticipants(threadId);
    }

    public Maybe<DiscussionThread> getDiscussionThread(@NonNull UUID threadId) {
        return mLocalDataManager.getDiscussionThread(threadId);
    }

    /**
     * Passes the current attendee as a Maybe, so the local store resolves the author when the
     * Single runs; the attendee id is fixed at call time.
     */
    public Single<DiscussionPost> createDiscussionPost(@NonNull DiscussionPost post) {
        return mLocalDataManager.createDiscussionPost(post, getCurrentAttendee());
    }

    public long getCurrentConferenceId() {
        return mLocalDataManager.getCurrentConferenceId();
    }

    public void setCurrentConferenceId(long conferenceId) {
        mLocalDataManager.setCurrentConferenceId(conferenceId);
    }

    public Single<List<UpdatePost>> getUpdatePosts(long updatesModuleId) {
        return mLocalDataManager.getUpdatePosts(updatesModuleId);
    }

    public Single<Integer> getUpdatePostsCount(long updatesModuleId) {
        return mLocalDataManager.getUpdatePostsCount(updatesModuleId);
    }

    public Single<Integer> getUnreadUpdatePostsCount(long updatesModuleId) {
        return mLocalDataManager.getUnreadUpdatePostsCount(updatesModuleId);
    }

    public Single<UpdatePost> saveUpdatePost(UpdatePost updatePost) {
        return mLocalDataManager.saveUpdatePost(updatePost);
    }

    public Single<Integer> markAllUpdatePostsAsRead(long updatesModuleId) {
        return mLocalDataManager.markAllUpdatePostsAsRead(updatesModuleId);
    }

    public Maybe<UpdatePost> getUpdatePost(long updatePostId) {
        return mLocalDataManager.getUpdatePost(updatePostId);
    }

    public Single<List<EventResource>> getEventResources(@NonNull UUID eventId) {
        return mLocalDataManager.getEventResources(eventId);
    }


    public Single<List<Attendee>> getEventAttendees(@NonNull UUID eventId, @NonNull EventAttendeeStatus status) {
        return mLocalDataManager.getEventAttendees(eventId, status);
    }

    public Single<List<Attendee>> getEventOwners(@NonNull UUID eventId) {
        return mLocalDataManager.getEventOwners(eventId);
    }

    public Single<List<EventNote>> getEventNotes(@NonNull UUID eventId) {
        return mLocalDataManager.getEventNotes(eventId);
    }

    public Single<List<EventListItem>> getEventListItems(@NonNull UUID eventId) {
        return mLocalDataManager.getEventListItems(eventId);
    }

    public Single<List<EventListItem>> getEventListItems(@NonNull UUID eventId, long listModuleId) {
        return mLocalDataManager.getEventListItems(eventId, listModuleId);
    }

    /**
     * Remote join only; enterToConference pairs it with a profile reload through the private
     * overload.
     */
    public Completable joinConference(long conferenceId) {
        return mRemoteDataManager.joinConference(conferenceId);
    }

    /**
     * First tries the stored or remotely loaded attendee profile, with enter type Login. Any error
     * from that lookup goes to the private joinConference, which joins remotely only on an HTTP
     * 404 and reloads the profile with enter type Join; failures on that path are wrapped in
     * EnterToConferenceException. The conference is then loaded, fully populated if it has no last
     * login, stamped with the current time and saved. Errors after this point are wrapped with the
     * enter type that was reached.
     */
    public Single<EnterToConferenceResult> enterToConference(long conferenceId, boolean isTablet) {
        return getOrCreateAttendeeProfile(conferenceId)
                .map(profile -> new EnterToConferenceResult(EmptyEntities.CONFERENCE, "Login", profile))
                .onErrorResumeNext(error -> joinConference(conferenceId, error)
                        .onErrorResumeNext(e -> Single.error(new EnterToConferenceException(e, "Join")))
                        .map(profile -> new EnterToConferenceResult(EmptyEntities.CONFERENCE, "Join", profile)))
                .flatMap(result -> {
                    // A missing conference makes flatMapSingle fail with NoSuchElementException,
                    // and the wrapper below turns that into an EnterToConferenceException.
                    return getConference(conferenceId)
                            .flatMapSingle(conference -> {
                                        // Banners and disclaimers are downloaded only for a
                                        // conference without a last login. The next step stamps
                                        // the last login, so later entries through this flow skip
                                        // the download.
                                        if (conference.getLastLogin() == null) {
                                            return createFullConferenceDataSingle(conference, isTablet);
                                        }
                                        return Single.just(conference);
                                    }
                            ).flatMap(conference -> {
                                // The conference is stamped before it is saved, so the result
                                // carries the saved conference with its new last login.
                                conference.setLastLogin(DateTime.now());
                                return updateConference(conference)
                                        .map(
                                                c -> {
                                                    result.setConference(c);
                                                    return result;
                                                }
                                        );
                            })
                            .onErrorResumeNext(error -> Single.error(new EnterToConferenceException(error, result.getEnterType())));
                })

                .doOnSuccess(result -> {
                    // The current attendee and conference ids are set together, only after every
                    // step above has succeeded.
                    setCurrentAttendeeId(result.getAttendeeProfile().getId());
                    setCurrentConferenceId(conferenceId);

                    // With no attendee fields to fill, registration is marked complete. On the
                    // Join path this overrides the false set by joinConference, because
                    // doOnSuccess runs after that step.
                    if (result.getConference().getAttendeeFieldsSchema().getFields().isEmpty()) {
                        setCompletedRegistration(conferenceId, true);
                    }
                });
    }

    public Palette loadPalette() {
        return mLocalDataManager.loadPalette();
    }

    public void savePalette(@NonNull Palette palette) {
        mLocalDataManager.savePalette(palette);
    }

    public void resetToDefaultPalette() {
        mLocalDataManager.resetToDefaultPalette();
    }

    public Single<List<ListModuleAsset>> getListAssets(long moduleId) {
        return mLocalDataManager.getListAssets(moduleId);
    }

    /**
     * A null module gives an empty list without touching the store.
     */
    public Single<List<Attendee>> getTopSupervisors(@Nullable AttendeesModule attendeesModule) {
        if (attendeesModule == null) {
            return Single.just(Collections.emptyList());
        }
        return mLocalDataManager.getTopSupervisors(attendeesModule);
    }

    /**
     * Defaults to refreshing from the remote API.
     */
    public Maybe<Clone> getClone() {
        return getClone(true);
    }

    /**
     * With loadFromRemote false, returns only the stored clone. Otherwise it fetches the clone,
     * maps its conferences and settings, and merges them into the stored clone. If no clone is
     * stored, the mapped clone with its conferences is saved first and then goes through the same
     * merge. An error at any step of the remote path falls back to the stored clone.
     */
    public Maybe<Clone> getClone(boolean loadFromRemote) {
        if (!loadFromRemote) {
            return mLocalDataManager.getClone();
        }

        return mRemoteDataManager.getClone()
                .flatMap(cloneResponse -> {
                    // Conferences are mapped once, using the tablet flag, and reused in both
                    // branches below.
                    final List<Conference> conferences = ConferenceMapper.map(
                            cloneResponse.getConferences(),
                            mLocalDataManager.isTablet()
                    );
                    final Clone mappedClone = CloneMapper.map(cloneResponse);

                    return mLocalDataManager.getClone()
                            .switchIfEmpty(
                                    Single.fromCallable(() -> {
                                        mappedClone.getConferences().addAll(conferences);
                                        return mappedClone;
                                    })
                                            .flatMap(this::updateClone)
                            )
                            .flatMapMaybe(updatedClone -> {
                                // Runs for both a previously stored clone and a freshly created
                                // one. The remote conferences are appended to the clone's
                                // collection, and the remote sort option, login-card flag and name
                                // overwrite the stored values before saving.
                                updatedClone.getConferences().addAll(conferences);
                                updatedClone.setSortOption(mappedClone.getSortOption());
                                updatedClone.setDisplayLoginCard(mappedClone.isDisplayLoginCard());
                                updatedClone.setName(mappedClone.getName());
                                return updateClone(updatedClone)
                                        .toMaybe();
                            });
                })
                .onErrorResumeNext(mLocalDataManager.getClone());
    }

    /**
     * Saving runs on the IO scheduler whatever thread the caller uses.
     */
    public Single<Clone> updateClone(@NonNull Clone clone) {
        return mLocalDataManager.updateClone(clone)
                .subscribeOn(Schedulers.io());
    }

    public Maybe<CloneAuthSettings> getCloneSettings() {
        return mRemoteDataManager.getCloneSettings();
    }

    public Observable<List<Banner>> loadBanners(long conferenceId, @NonNull String platform, @Nullable String languageCode) {
        return mRemoteDataManager.getBanners(conferenceId, platform, languageCode);
    }

    /**
     * Maps the remote disclaimers, appends them to the stored conference's list, saves it and then
     * emits the mapped list. If no conference is stored, getConference is empty and the stream
     * completes without emitting.
     */
    public Observable<List<Disclaimer>> loadDisclaimers(long conferenceId, @Nullable String languageCode) {
        return mRemoteDataManager.getDisclaimers(conferenceId, languageCode)
                .map(DisclaimerMapper::map)
                .flatMap(disclaimers -> getConference(conferenceId)
                        .flatMapObservable(conference -> {
                            conference.getDisclaimers().addAll(disclaimers);
                            return updateConference(conference)
                                    .flatMapObservable(c -> Observable.just(disclaimers));
                        })
                );
    }

    /**
     * Note
     **/

    public Maybe<NotesModule> getNotesModule(long notesModuleId) {
        return mLocalDataManager.getNotesModule(notesModuleId);
    }

    public Single<List<Note>> getNotes(long notesModuleId) {
        return mLocalDataManager.getNotes(notesModuleId);
    }

    public Maybe<Note> getNote(@NonNull UUID noteId) {
        return mLocalDataManager.getNote(noteId);
    }

    /**
     * Attachments that have a deleted-on-device time are filtered out of the stream, but they stay
     * in the note's list.
     */
    public Observable<NoteAttachment> getNoteAttachments(@NonNull Note note) {
        return Observable.fromIterable(note.getAttachments())
                .filter(attachment -> attachment.getDeletedOnDevice() == null);
    }

    public Single<Note> saveNote(@NonNull Note note) {
        return mLocalDataManager.saveNote(note);
    }

    /**
     * After the note is saved, its existing event link is deleted by note id and replaced by a
     * link to the given event. A null event leaves the note unlinked.
     */
    public Single<Note> saveNote(@NonNull Note note, @Nullable Event event) {
        return mLocalDataManager.saveNote(note)
                .flatMap(savedNote ->
                        mLocalDataManager.deleteEventNote(savedNote.getId())
                                .andThen(saveEventNote(savedNote, event))
                );
    }

    public Single<Note> copyNote(@NonNull UUID noteId) {
        return mLocalDataManager.copyNote(noteId);
    }

    /**
     * The passed note is changed before saving, so the caller's instance shows the new status even
     * if the save fails.
     */
    public Single<Note> sendNoteToAdmin(@NonNull Note note) {
        note.setStatus(NoteStatus.STATUSSENTTOADMIN);
        note.setSentToAdmin(true);
        return mLocalDataManager.saveNote(note);
    }

    /**
     * Sets the to-publish status and clears the sent-to-admin flag on the passed instance before
     * saving.
     */
    public Single<Note> publishNote(@NonNull Note note) {
        note.setStatus(NoteStatus.STATUS_TO_PUBLISH);
        note.setSentToAdmin(false);

        return mLocalDataManager.saveNote(note);
    }

    /**
     * Picks the new status from the current one. PUBLISHED, or SENTTOADMIN with the flag off,
     * becomes TO_UNPUBLISH and keeps the flag. TO_PUBLISH, or any status with the flag on, becomes
     * PRIVATE with the flag cleared. The first rule is checked first, so PUBLISHED with the flag
     * on still becomes TO_UNPUBLISH, while SENTTOADMIN with the flag on matches only the second
     * rule and ends up PRIVATE. Any other status with the flag off is left as is but still saved.
     */
    public Single<Note> unpublishNote(@NonNull Note note) {
        final NoteStatus status = note.getStatus();
        final boolean sentToAdmin = note.isSentToAdmin();

        if (status == NoteStatus.STATUSPUBLISHED || (status == NoteStatus.STATUSSENTTOADMIN && !sentToAdmin)) {
            note.setStatus(NoteStatus.STATUS_TO_UNPUBLISH);
        } else if (status == NoteStatus.STATUS_TO_PUBLISH || sentToAdmin) {
            note.setStatus(NoteStatus.STATUSPRIVATE);
            note.setSentToAdmin(false);
        }

        return mLocalDataManager.saveNote(note);
    }

    /**
     * Only sets the reported flag, then saves through the two-argument local overload with false,
     * unlike the other note updates here.
     */
    public Single<Note> reportNote(@NonNull Note note) {
        note.setReportedAsInappropriate(true);
        return mLocalDataManager.saveNote(note, false);
    }

    /**
     * Deletes the note's event link first, and deletes the note only after that completes.
     */
    public Completable deleteNote(@NonNull Note note) {
        return mLocalDataManager.deleteEventNote(note.getId())
                .andThen(mLocalDataManager.deleteNote(note));
    }

    public Single<Integer> deleteEventNotes(@NonNull UUID eventId, boolean onlyDeletedOnDevice) {
        return mLocalDataManager.deleteEventNotes(eventId, onlyDeletedOnDevice);
    }

    public Single<Integer> deleteEventListItems(@NonNull UUID eventId, boolean onlyDeletedOnDevice) {
        return mLocalDataManager.deleteEventListItems(eventId, onlyDeletedOnDevice);
    }

    public Maybe<Event> getEventOfNote(@NonNull UUID noteId) {
        return mLocalDataManager.getEventOfNote(noteId);
    }

    public Single<List<NoteAttachment>> saveNoteAttachments(@NonNull Note note, @NonNull List<NoteAttachment> attachments) {
        return mLocalDataManager.saveNoteAttachments(note, attachments);
    }

    public Completable deleteNoteAttachments(@NonNull List<NoteAttachment> attachments) {
        return mLocalDataManager.deleteNoteAttachments(attachments);
    }

    public Single<List<Event>> getListItemEvents(long listItemId) {
        return mLocalDataManager.getListItemEvents(listItemId);
    }


    /**
     * Uses the module's default reminder, which is nullable and is passed on as it is.
     */
    public Maybe<Event> joinEvent(long moduleId, @NonNull UUID eventId) {
        return joinEvent(eventId, getDefaultEventReminder(moduleId));
    }

    public Maybe<Event> joinEvent(@NonNull UUID eventId, @Nullable Long reminderId) {
        return mLocalDataManager.joinEvent(eventId, reminderId);
    }

    /**
     * Leaves the events for the current attendee, whose id is read at call time.
     */
    public Single<Integer> leaveEvents(@NonNull List<UUID> eventIds) {
        return mLocalDataManager.leaveEvents(getCurrentAttendeeId(), eventIds);
    }

    public Single<Integer> leaveEvent(@NonNull UUID eventId) {
        return mLocalDataManager.leaveEvent(eventId);
    }

    public Maybe<DiscussionModule> getDiscussionModule(long discussionModuleId) {
        return mLocalDataManager.getDiscussionModule(discussionModuleId);
    }

    /**
     * Both agenda overloads add the current attendee id, read at call time, to the local query.
     */
    public Observable<Event> getAgendaEvents(@Nullable Long conferenceId, @Nullable List<LocalDate> eventDates) {
        return mLocalDataManager.getAgendaEvents(conferenceId, getCurrentAttendeeId(), eventDates);
    }

    public Observable<Event> getAgendaEvents(
            @Nullable Long conferenceId,
            @Nullable List<LocalDate> eventDates,
            @Nullable String searchText,
            @NonNull Map<Long, List<Long>> fieldsChoices
    ) {
        return mLocalDataManager.getAgendaEvents(conferenceId, getCurrentAttendeeId(), eventDates, searchText, fieldsChoices);
    }

    public Observable<Event> getConferenceAttendeeAgendaEvents(
            long conferenceId, @Nullable Long attendeeId, boolean isForSync) {
        return mLocalDataManager.getConferenceAttendeeAgendaEvents(conferenceId, attendeeId, isForSync);
    }

    public Single<ConferenceCalendarsSyncConfig> setCalendarsSyncConfig(@NonNull ConferenceCalendarsSyncConfig config) {
        return mLocalDataManager.setCalendarsSyncConfig(config);
    }

    public Maybe<ConferenceCalendarsSyncConfig> getCalendarsSyncConfig(long conferenceId) {
        return mLocalDataManager.getCalendarsSyncConfig(conferenceId);
    }

    public Single<List<ConferenceCalendarsSyncConfig>> getAllConferencesCalendarsSyncConfig() {
        return mLocalDataManager.getAllConferencesCalendarsSyncConfig();
    }

    public Single<Iterable<Event>> saveEvents(@NonNull Iterable<Event> events) {
        return mLocalDataManager.saveEvents(events);
    }

    public Completable deleteEvents(List<Event> eventList) {
        return mLocalDataManager.deleteEvents(eventList);
    }

    public Single<Iterable<EventImportInfo>> saveEventsImports(@NonNull Iterable<EventImportInfo> eventImportInfos) {
        return mLocalDataManager.saveEventsImports(eventImportInfos);
    }

    public Single<Integer> removeImportedEvents(long conferenceId, @NonNull List<Long> importedEventsIds) {
        return mLocalDataManager.removeImportedEvents(conferenceId, importedEventsIds);
    }

    public Completable removeExportInfo(long conferenceId, long eventId) {
        return mLocalDataManager.removeExportInfo(conferenceId, eventId);
    }

    public Single<List<EventExportInfo>> getDeletedExportInfo(long conferenceId) {
        return mLocalDataManager.getDeletedExportInfo(conferenceId);
    }

    public Single<Integer> deleteExportInfo(long conferenceId) {
        return mLocalDataManager.deleteExportInfo(conferenceId);
    }

    public Maybe<DiscussionPost> getThreadLatestPost(@NonNull UUID threadId) {
        return mLocalDataManager.getThreadLatestPost(threadId);
    }

    public Single<Integer> getNextModuleNotificationId() {
        return mLocalDataManager.getNextModuleNotificationId();
    }

    public Single<List<Long>> getExportedCalendarEventId(long conferenceId, long calendarId) {
        return mLocalDataManager.getExportedCalendarEventId(conferenceId, calendarId)
                .subscribeOn(Schedulers.io());
    }

    public NotificationSettingsManager getSettingsDataManager() {
        return mLocalDataManager.getSettingsDataManager();
    }


    public ConferencePreference getConferencePreference() {
        return mLocalDataManager.getConferencePreference();
    }

    public Maybe<UpdatesModule> getUpdateModule(long updatesModuleId) {
        return mLocalDataManager.getUpdateModule(updatesModuleId);
    }

    public Single<ResourceFile> updateResourceFile(@NonNull ResourceFile resourceFile) {
        return mLocalDataManager.updateResourceFile(resourceFile)
                .subscribeOn(Schedulers.io());
    }

    public Maybe<ResourceFile> findResourceFile(long resourceFolderId, long conferenceId, long moduleId) {
        return mLocalDataManager.findResourceFile(resourceFolderId, conferenceId, moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<ResourceFile> removeResourceFileContent(@NonNull ResourceFile resourceFileWithChildren) {
        return mLocalDataManager.removeResourceFileContent(resourceFileWithChildren)
                .subscribeOn(Schedulers.io());
    }

    public boolean isShowSwitchEvent() {
        return mLocalDataManager.isShowSwitchEvent();
    }

    public void setShowSwitchEvent(boolean showSwitchEvent) {
        mLocalDataManager.setShowSwitchEvent(showSwitchEvent);
    }

    public Single<AttendeeProfile> updateAttendeeProfile(@NonNull AttendeeProfile attendeeProfile, boolean needsYammerSync) {
        return mLocalDataManager.updateAttendeeProfile(attendeeProfile, needsYammerSync);
    }

    /**
     * Completes without changes when no profile is stored for the conference. Otherwise it sets
     * check-in and saves with needsYammerSync true, unlike loadProfile, which saves with false.
     */
    @NonNull
    public Completable checkInConference(long conferenceId) {
        return getAttendeeProfileByConference(conferenceId)
                .flatMapCompletable(profile -> {
                    profile.setCheckIn(true);
                    return mLocalDataManager.updateAttendeeProfile(profile, true).ignoreElement();
                });
    }

    public Completable cancelCheckInConference(long conferenceId) {
        return mLocalDataManager.cancelCheckInConference(conferenceId);
    }

    public Completable cancelCheckInEvent(@NonNull UUID eventId) {
        return mLocalDataManager.cancelCheckInEvent(eventId);
    }

    public Single<Integer> countListItems(long listModuleId) {
        return mLocalDataManager.countListItems(listModuleId);
    }

    public Single<Integer> countAssets(long listModuleId) {
        return mLocalDataManager.countAssets(listModuleId);
    }

    public AttendeeRepository getAttendeeRepository() {
        return mAttendeeRepository;
    }

    @NonNull
    public ListItemRepository getListItemRepository() {
        return mListItemRepository;
    }

    @NonNull
    public EventValuesRepository getEventValuesRepository() {
        return mEventValuesRepository;
    }

    public Single<com.lanvovia.anyevent.data.model.Module> resetUpdateStatus(@NonNull com.lanvovia.anyevent.data.model.Module module) {
        return mLocalDataManager.resetUpdateStatus(module);
    }

    public Maybe<InfoModule> getInfoModule(long infoModuleId) {
        return mLocalDataManager.getInfoModule(infoModuleId);
    }

    public Single<DiscussionThread> markAsRead(@NonNull DiscussionThread discussionThread) {
        return mLocalDataManager.markAsRead(discussionThread);
    }

    public void deferredLeaveConference(boolean isDeferredLeave, long conferenceId) {
        mLocalDataManager.deferredLeaveConference(conferenceId, isDeferredLeave);
    }

    /**
     * Short-circuits to false when no current conference id is stored, so the deferred flag is
     * never looked up for an unset id.
     */
    public boolean shouldDeferredLeaveCurrentConference() {
        return checkCurrentConferenceId() && mLocalDataManager.shouldDeferredLeaveConference(getCurrentConferenceId());
    }

    /**
     * Deletes only the current conference's profile. A missing conference makes flatMapSingle fail
     * with NoSuchElementException.
     */
    public Single<Integer> deleteAttendeeProfile() {
        return getCurrentConference()
                .flatMapSingle(conference -> mLocalDataManager.deleteAttendeeProfiles(Collections.singletonList(conference)));
    }

    public void setScheduleCompactView(long moduleId, boolean isCompact) {
        mLocalDataManager.setScheduleCompactView(moduleId, isCompact);
    }

    public boolean isScheduleCompactView(long moduleId) {
        return mLocalDataManager.isScheduleCompactView(moduleId);
    }

    /**
     * Per-module reminder preference; joinEvent(moduleId, eventId) reads it back as the reminder
     * for new joins.
     */
    public void setDefaultEventReminder(long moduleId, @Nullable Long reminderIndex) {
        mLocalDataManager.setDefaultEventReminder(moduleId, reminderIndex);
    }

    @Nullable
    public Long getDefaultEventReminder(long moduleId) {
        return mLocalDataManager.getDefaultEventReminder(moduleId);
    }

    public void setShowAddEventScreen(long moduleId, boolean willNotShow) {
        mLocalDataManager.setShowAddEventScreen(moduleId, willNotShow);
    }

    public boolean isShowAddEventScreen(long moduleId) {
        return mLocalDataManager.isShowAddEventScreen(moduleId);
    }

    /**
     * The short overload passes fromRemote true, while the short removeEventOwners overload passes
     * false.
     */
    public Single<List<EventOwner>> addEventOwners(@NonNull UUID eventId, @NonNull List<Long> attendeeIds) {
        return addEventOwners(eventId, attendeeIds, true);
    }

    /**
     * Stores the owners first. Then, if the event's schedule module treats owners as attendees,
     * each owner not yet among the event's non-deleted attendees is joined as a confirmed
     * attendee. The stored owners are emitted either way, including when the filter drops the
     * flag. A missing event makes toSingle fail with NoSuchElementException.
     */
    public Single<List<EventOwner>> addEventOwners(@NonNull UUID eventId, @NonNull List<Long> attendeeIds, boolean fromRemote) {
        return mLocalDataManager.addEventOwners(eventId, attendeeIds, fromRemote)
                .flatMap(eventOwners -> getEvent(eventId)
                        .flatMap(event -> Maybe.just(event)
                                .map(Event::getModule)
                                .map(ScheduleModule::isOwnerIsAttendee)
                                .filter(ownerIsAttendee -> ownerIsAttendee)
                                .map(ownerIsAttendee -> Event.getNonDeletedAttendees(event))
                                .map(attendees -> {
                                    // For example, owners [5, 7] with attendee 5 already present
                                    // give nonAttendeeIds [7], so only attendee 7 is loaded and
                                    // joined.
                                    final List<Long> nonAttendeeIds = new ArrayList<>();
                                    for (Long ownerId : attendeeIds) {
                                        EventAttendee attendee = IterableUtils.find(attendees,
                                                ea -> ea.getConferenceAttendee().getId().equals(ownerId)
                                        );
                                        if (attendee == null) {
                                            nonAttendeeIds.add(ownerId);
                                        }
                                    }
                                    return nonAttendeeIds;
                                })
                                .flatMap(nonAttendeeIds -> mLocalDataManager.getAttendeesList(nonAttendeeIds).toMaybe())
                                .flatMap(nonAttendees -> {
                                    // Joins with the event's own module id and isConfirmed true.
                                    ScheduleModule module = event.getModule();
                                    return joinEvent(event.getId(), module.getId(), nonAttendees, true).toMaybe();
                                })
                                .flatMap(i -> Maybe.just(eventOwners))
                                .switchIfEmpty(Maybe.just(eventOwners))
                        )
                        .toSingle()
                );
    }

    public Single<Integer> removeEventOwners(@NonNull UUID eventId, @Nullable List<Long> ownerIds) {
        return mLocalDataManager.removeEventOwners(eventId, ownerIds, false);
    }

    public Single<Integer> removeEventOwners(@NonNull UUID eventId, @Nullable List<Long> ownerIds, boolean fromRemote) {
        return mLocalDataManager.removeEventOwners(eventId, ownerIds, fromRemote);
    }

    public Single<Integer> leaveEvent(@NonNull UUID eventId, @NonNull Collection<Attendee> attendees) {
        return mLocalDataManager.leaveEvent(eventId, attendees);
    }

    public Single<Integer> joinEvent(@NonNull UUID eventId, long moduleId,
                                     @NonNull Collection<Attendee> attendees, boolean isConfirmed) {
        return mLocalDataManager.joinEvent(eventId, moduleId, attendees, isConfirmed);
    }

    public Single<Integer> confirmEventAttendeesRequests(@NonNull UUID eventId, @NonNull Collection<Attendee> attendees) {
        return mLocalDataManager.confirmEventAttendeesRequests(eventId, attendees);
    }

    /**
     * Passes checkDraft through; the private overload below maps a server event and always saves
     * with false.
     */
    public Single<Event> saveEvent(@NonNull Event event, boolean checkDraft) {
        return mLocalDataManager.saveEvent(event, checkDraft);
    }

    public Completable deleteEvent(@NonNull Event event) {
        return mLocalDataManager.deleteEvent(event);
    }

    public Single<Iterable<EventListItem>> saveEventListItems(@NonNull Collection<EventListItem> eventListItems) {
        return mLocalDataManager.saveEventListItems(eventListItems);
    }

    public Single<Integer> deleteEventListItems(@NonNull Collection<EventListItem> eventListItems) {
        return mLocalDataManager.deleteEventListItems(eventListItems);
    }

    /**
     * Searches within the current conference, whose id is read at call time.
     */
    public Single<List<ListItem>> getFilteredListItems(@NonNull UUID eventId, @NonNull String searchText) {
        return mLocalDataManager.getFilteredListItems(
                getCurrentConferenceId(), eventId, searchText);
    }

    public Single<List<EventListItem>> addEventListItems(@NonNull UUID eventId,
                                                         @NonNull Long listModuleId, @NonNull List<EventListItem> eventListItems) {
        return mLocalDataManager.addEventListItems(eventId, listModuleId, eventListItems);
    }

    @NonNull
    public String getAttachmentDownloadedComponent(long id) {
        return mLocalDataManager.getAttachmentDownloadedComponent(id);
    }

    public void setAttachmentDownloadedComponent(long id, @NonNull String key) {
        mLocalDataManager.setAttachmentDownloadedComponent(id, key);
    }

    public void clearAttachmentDownloadedComponent(long id) {
        mLocalDataManager.clearAttachmentDownloadedComponent(id);
    }

    public void setAttachmentDownloadedOrder(long id, int order) {
        mLocalDataManager.setAttachmentDownloadedOrder(id, order);
    }

    public int getAttachmentDownloadedOrder(long id) {
        return mLocalDataManager.getAttachmentDownloadedOrder(id);
    }

    public void clearAttachmentDownloadedOrder(long id) {
        mLocalDataManager.clearAttachmentDownloadedOrder(id);
    }

    public void setFileDownloadedComponent(long id, @NonNull String key) {
        mLocalDataManager.setFileDownloadedComponent(id, key);
    }

    @NonNull
    public String getFileDownloadedComponent(long id) {
        return mLocalDataManager.getFileDownloadedComponent(id);
    }

    public void clearFileDownloadedComponent(long id) {
        mLocalDataManager.clearFileDownloadedComponent(id);
    }

    /**
     * Puts the current conference first and orders the rest by last login, newest first, by
     * negating the ascending comparison. For example, with current id 3 and conference 1 at login
     * time 10 and conference 2 at time 20, the result is 3, 2, 1. When the current id is -1, every
     * conference is ordered by last login alone.
     */
    public Single<List<Conference>> getAlreadyLoginConferences() {
        return mLocalDataManager.getAlreadyLoginConferences()
                .map(conferences -> {
                    long currentConferenceId = getCurrentConferenceId();
                    if (currentConferenceId != -1) {
                        Collections.sort(conferences, (o1, o2) -> {
                            if (o1.getId() == currentConferenceId) {
                                return -1;
                            }

                            if (o2.getId() == currentConferenceId) {
                                return 1;
                            }

                            return -o1.getLastLogin().compareTo(o2.getLastLogin());
                        });

                    } else {
                        Collections.sort(conferences, (o1, o2) -> -o1.getLastLogin().compareTo(o2.getLastLogin()));
                    }

                    return conferences;
                });
    }

    /**
     * Moves only the current conference to the front. The comparator returns 0 for every other
     * pair, and Collections.sort is stable, so the rest keep the order the store returned.
     */
    public Single<List<Conference>> getConferences() {
        return mLocalDataManager.getConferences()
                .map(conferences -> {
                    long currentConferenceId = getCurrentConferenceId();
                    if (currentConferenceId != -1) {
                        Collections.sort(conferences, (o1, o2) -> {
                            if (o1.getId() == currentConferenceId) {
                                return -1;
                            }
                            if (o2.getId() == currentConferenceId) {
                                return 1;
                            }
                            return 0;
                        });
                    }

                    return conferences;
                });
    }

    public Maybe<LocalAreaModule> getLocalAreaModule(long localAreaModuleId) {
        return mLocalDataManager.getLocalAreaModule(localAreaModuleId);
    }

    public Observable<LocalAreaPlace> getPlaces(long localAreaModuleId, long conferenceId,
                                                @NonNull List<Long> placeCategoryIds) {
        return mRemoteDataManager.getPlaces(localAreaModuleId, conferenceId, placeCategoryIds);
    }

    public Single<ModuleNotification> saveNotification(@NonNull ModuleNotification notification) {
        return mLocalDataManager.saveModuleNotification(notification);
    }

    public Completable deleteModuleNotification(@NonNull ModuleNotification notification) {
        return mLocalDataManager.deleteModuleNotification(notification);
    }

    public Single<Integer> deleteModuleNotifications(long moduleId, @NonNull ModuleType module) {
        return mLocalDataManager.deleteModuleNotifications(moduleId, module);
    }

    public Single<List<ModuleNotification>> getModuleNotifications(long moduleId,
                                                                   @NonNull ModuleType module, @Nullable String nameSearchText) {
        return mLocalDataManager.getModuleNotifications(moduleId, module, nameSearchText);
    }

    public Maybe<ModuleNotification> getModuleNotification(@NonNull ModuleType module,
                                                           long moduleId, @NonNull String firebaseTopicId, @NonNull String firebaseTokenId) {
        return mLocalDataManager.getModuleNotification(module, moduleId, firebaseTopicId, firebaseTokenId);
    }

    public Single<List<Attendee>> findAttendees(long attendeesModuleId, @Nullable String searchText,
                                                @NonNull Map<Long, List<Long>> choiceValues) {
        return mLocalDataManager.findAttendees(attendeesModuleId, searchText, choiceValues);
    }

    public Single<List<ListItem>> findListItems(long listModuleId, @Nullable String searchText,
                                                @NonNull Map<Long, List<Long>> choiceValues) {
        return mLocalDataManager.findListItems(listModuleId, searchText, choiceValues);
    }

    public Observable<Event> findEvents(long agendaModuleId, @Nullable String searchText,
                                        @NonNull List<String> eventTypeValues,
                                        @NonNull List<GeneralScheduleFilterValue> generalScheduleFilterValues,
                                        @NonNull Map<Long, List<Long>> choiceValues) {
        return mLocalDataManager.findEvents(agendaModuleId, searchText, eventTypeValues,
                generalScheduleFilterValues, choiceValues);
    }

    public Single<List<AttendeesFilterGroup>> getAttendeesGroups(long moduleId, long fieldId) {
        return mLocalDataManager.getAttendeesGroups(moduleId, fieldId);
    }

    public Single<Map<FieldFilter, Collection<AttendeesFilterGroup>>> getAttendeesGroups(long moduleId) {
        return mLocalDataManager.getAttendeesGroups(moduleId);
    }

    public Single<List<Attendee>> getGroupedAttendees(long groupId) {
        return mLocalDataManager.getGroupedAttendees(groupId);
    }

    public Single<List<ListItemsFilterGroup>> getListItemGroups(long groupId, long moduleId) {
        return mLocalDataManager.getListItemGroups(groupId, moduleId);
    }

    public Single<Map<FieldFilter, Collection<ListItemsFilterGroup>>> getListItemGroups(long moduleId) {
        return mLocalDataManager.getListItemGroups(moduleId);
    }

    public Single<List<ListItem>> getGroupedItems(@NonNull Long groupId) {
        return mLocalDataManager.getGroupedItems(groupId);
    }

    public Single<List<FilterGroup>> getGroups(long groupId, long moduleId) {
        return mLocalDataManager.getGroups(groupId, moduleId);
    }

    public Single<List<FilterGroup>> getGroups(long conferenceId, long moduleId, @NonNull LocalDate startTime) {
        // The EmptyEntities date acts as the no-start-date value and is passed to the store as
        // null.
        final LocalDate startTimeObj = startTime.equals(EmptyEntities.LOCAL_DATE) ? null : startTime;
        return mLocalDataManager.getGroups(conferenceId, moduleId, startTimeObj);
    }

    public Single<Map<FieldFilter, Collection<FilterGroup>>> getGroups(long moduleId) {
        return mLocalDataManager.getGroups(moduleId);
    }

    public Single<List<FilterGroup>> getGroups(@NonNull UUID eventId) {
        return mLocalDataManager.getGroups(eventId);
    }

    public Single<List<Event>> getGroupedEvents(@NonNull Long groupId) {
        return mLocalDataManager.getGroupedEvents(groupId);
    }

    public Maybe<FieldsChoice> getChoice(long choiceId) {
        return mLocalDataManager.getChoice(choiceId);
    }

    public Single<Map<String, FieldsChoice>> getChoices(@NonNull Collection<FieldFilter> fieldFilters) {
        return mLocalDataManager.getChoices(fieldFilters);
    }



    /**
     * Builds filter groups for the given events in one schedule module. For each filter field,
     * taken in the module's order, every event is filed under one group per selected choice, or
     * under a group with a null choice when it has none, and the local store persists each field's
     * map. Date and location groups follow after all field groups, and everything is collected
     * into one list. A missing schedule module gives an empty list.
     */
    public Single<List<FilterGroup>> groupEvents(long conferenceId, long moduleId,
                                                 @NonNull Iterable<Event> events) {
        return getScheduleModule(moduleId)
                .flatMapObservable(scheduleModule -> Observable.fromIterable(scheduleModule.getEventFields().getFilters())
                        .concatMap(field -> {
                            final long fieldId = field.getId();
                            // Position of the field in the default group-by order, or -1 from
                            // ArrayUtils.indexOf when the field is not listed. For example, order
                            // [-2, 12, -1] gives field 12 the order 1.
                            final int order = ArrayUtils.indexOf(scheduleModule.getDefaultGroupByOrder(), fieldId);
                            final Map<FilterGroup, List<Event>> itemMap = new HashMap<>();

                            for (Event event : events) {
                                UUID eventId = event.getId();
                                LocalDate startTime = event.getStartDate();
                                // Blocks the subscribing thread once per event and field while the
                                // selected choices are read.
                                List<FilterValue> choices = getEventValuesRepository()
                                        .getFilterSelectedChoices(eventId, moduleId, conferenceId, field)
                                        .toList().blockingGet();

                                if (choices.isEmpty()) {
                                    Maps.put(itemMap, new FilterGroup(conferenceId, moduleId, fieldId, order, null, startTime), event);
                                    continue;
                                }

                                // An event with two selected choices lands in two groups of the
                                // same field, keyed by each choice id as a string.
                                for (FilterValue choice : choices) {
                                    String choiceId = choice.getChoiceId().toString();
                                    Maps.put(itemMap, new FilterGroup(conferenceId, moduleId, fieldId, order, choiceId, startTime), event);
                                }
                            }

                            return mLocalDataManager.groupEvents(itemMap);
                        })
                        .concatWith(groupEventsByDateAndLocation(conferenceId, scheduleModule, events)))
                .toList();
    }

    /**
     * saveEventData uses this to drop an event's old group membership before regrouping it.
     */
    public Single<List<FilterGroup>> deleteEventsFromGroups(@NonNull List<UUID> events) {
        return mLocalDataManager.deleteEventsFromGroups(events);
    }

    public Completable deleteEmptyGroups(long conferenceId, long moduleId) {
        return mLocalDataManager.deleteEmptyGroups(conferenceId, moduleId);
    }

    /**
     * Returns null when no current attendee is stored, so no lookup is made with an unset id.
     */
    @Nullable
    public EventAttendee getCurrentEventAttendee(@NonNull Event event) {
        if (!hasCurrentAttendeeId()) {
            return null;
        }

        return getEventAttendee(event, getCurrentAttendeeId());
    }

    @Nullable
    public EventAttendee getEventAttendee(@NonNull Event event, long attendeeId) {
        // Objects.equals compares the attendee's boxed id with attendeeId autoboxed to Long, so
        // equal values match whether or not the boxes are the same object.
        return IterableUtils.find(
                Event.getNonDeletedAttendees(event),
                ea -> Objects.equals(ea.getConferenceAttendee().getId(), attendeeId)
        );
    }

    public boolean isOwner(@NonNull Event event) {
        return hasCurrentAttendeeId() && Event.isOwner(event, getCurrentAttendeeId());
    }

    /**
     * True only for a non-ENGAGE module when the current attendee owns the event and at least one
     * attendee has REQUESTED status.
     */
    public boolean hasRequests(@NonNull Event event) {
        List<EventAttendee> requestedAttendees = Event.getEventAttendees(event, EventAttendeeStatus.REQUESTED);
        return !ScheduleType.ENGAGE_TYPE.equals(event.getModule().getType()) && isOwner(event) && !requestedAttendees.isEmpty();
    }

    public Single<List<ReservationDraft>> getReservationDrafts(long conferenceId) {
        return mLocalDataManager.getReservationDrafts(conferenceId);
    }

    /**
     * Rejects events that are not AVAILABLE through Single.error instead of throwing, so the
     * failure reaches the subscriber.
     */
    public Single<ReservationDraft> createReservationDraft(@NonNull Event originalEvent) {
        if (originalEvent.getReservationStatus() != EventReservationStatus.AVAILABLE) {
            return Single.error(
                    new IllegalArgumentException(
                            "Event status should be " + EventReservationStatus.AVAILABLE +
                                    ", got " + originalEvent.getReservationStatus())
            );
        }

        return mLocalDataManager.createReservationDraft(originalEvent);
    }

    public boolean hasTempPassword() {
        return mLocalDataManager.hasTempPassword();
    }

    public void setTempPassword(boolean hasTempPassword) {
        mLocalDataManager.setTempPassword(hasTempPassword);
    }

    /**
     * If a draft with this id exists, only the draft's original event is switched locally. If none
     * exists, getReservationDraft is empty and flatMapSingle fails with NoSuchElementException.
     * That error, or any error of the draft branch, switches to changing the timeslot on the
     * server for the stored event with this id. Everything runs on the IO scheduler.
     */
    public Single<Event> changeReservationRoom(@NonNull UUID draftId, @NonNull UUID newLocationId) {
        return mLocalDataManager.getReservationDraft(draftId)
                .flatMapSingle(draft -> mLocalDataManager.changeDraftOriginalEvent(draft.getId(), newLocationId))
                .onErrorResumeNext(
                        mLocalDataManager.getEvent(draftId)
                                .flatMapSingle(event -> {
                                    // Conference and module ids come from the local event's
                                    // schedule module, not from a draft.
                                    final ScheduleModule module = event.getModule();
                                    final Conference conference = module.getModule().getConference();
                                    final Long moduleId = module.getId();

                                    return mRemoteDataManager.changeTimeslot(
                                            conference.getId(), moduleId, draftId, newLocationId
                                    )
                                            .flatMapSingle(
                                                    remoteEvent -> {
                                                        // The old event is reset to AVAILABLE with no device
                                                        // changes and no filter values. Its owners and
                                                        // attendees are then moved, cleared and left in one
                                                        // zip whose counts are ignored, and the event is
                                                        // saved. saveEventData with empty lists drops its
                                                        // field values and regroups it. Last, the server's
                                                        // event is stored through the private saveEvent, and
                                                        // that result is emitted.
                                                        event.setReservationStatus(EventReservationStatus.AVAILABLE);
                                                        event.setModifiedOnDevice(null);
                                                        event.setFilterValues(null);

                                                        return Single.zip(
                                                                mLocalDataManager.changeEventOwnersAndAttendees(draftId, newLocationId),
                                                                removeEventOwners(event.getId(), null, true),
                                                                leaveEvent(event.getId()),
                                                                (a, b, c) -> event
                                                        )
                                                                .flatMap(event2 -> saveEvent(event, false))
                                                                .flatMap(savedEvent -> saveEventData(
                                                                        conference.getId(), module.getId(), savedEvent,
                                                                        Collections.emptyList(), Collections.emptyList()))
                                                                .flatMap(event2 -> saveEvent(
                                                                        conference, module, remoteEvent
                                                                ));
                                                    }
                                            );
                                }))
                .subscribeOn(Schedulers.io());
    }

    public Completable deleteReservationDraft(@NonNull UUID draftId, @NonNull ScheduleModule module) {
        return mLocalDataManager.deleteReservationDraft(draftId, module);
    }

    public Maybe<ReservationDraft> getReservationDraft(@NonNull UUID draftId) {
        return mLocalDataManager.getReservationDraft(draftId);
    }

    /**
     * Reads the draft's local event with its text and filter values, and the draft itself. It
     * builds an EventReservation from the event's name, lock flag and custom fields, and reserves
     * the draft's original event on the server. The server's event gets the current attendee as
     * owner, is stored with its values and groups, and then the draft is deleted and the stored
     * event emitted. One id addresses both the draft and its local event; if either is missing,
     * toSingle or flatMapSingle fails with NoSuchElementException.
     */
    public Single<Event> reserve(@NonNull UUID draftId) {
        return Single.zip(
                mLocalDataManager.getEvent(draftId)
                        .flatMapSingle(event -> {
                            final Long moduleId = event.getModule().getId();
                            final Long conferenceId = event.getModule().getModule().getConference().getId();

                            // Triple.of(c, a, b) reorders the zip results so that left is the
                            // event, middle the text values and right the filter values, as read
                            // below.
                            return Single.zip(
                                    getEventValuesRepository().getTextFields(draftId, moduleId, conferenceId),
                                    getEventValuesRepository().getFilters(draftId, moduleId, conferenceId),
                                    Single.just(event),
                                    (a, b, c) -> Triple.of(c, a, b)
                            );
                        }),

                mLocalDataManager.getReservationDraft(draftId).toSingle(), Pair::new)
                .flatMap(tuple -> {
                    final Triple<Event, List<TextFieldValue>, List<FilterValue>> eventData = tuple.first;
                    final ReservationDraft draft = tuple.second;

                    final Event event = eventData.getLeft();
                    final ScheduleModule eventModule = event.getModule();
                    final Long moduleId = eventModule.getId();
                    final Conference conference = eventModule.getModule().getConference();

                    final FieldsValues fieldsValues = FieldValuesMapper.mapFieldValues(eventData.getMiddle(), eventData.getRight());
                    final EventReservation reservation = new EventReservation();
                    reservation.setName(event.getName());
                    reservation.setIsLocked(event.isLocked());
                    reservation.setCustomFields(fieldsValues);

                    // UUID.fromString throws IllegalArgumentException for an id that is not in
                    // UUID form, which fails the chain before anything is saved. addEventOwners
                    // here uses its fromRemote true default.
                    return mRemoteDataManager.reserveEvent(conference.getId(), moduleId, draft.getOriginalEvent().getId(), reservation)
                            .flatMapSingle(
                                    e -> addEventOwners(
                                            UUID.fromString(e.getId()),
                                            Collections.singletonList(getCurrentAttendeeId())
                                    )
                                            .flatMap(eo -> Single.just(e))
                            )
                            .flatMap(e ->
                                    saveEvent(conference, eventModule, e)
                            )
                            .flatMap(e -> mLocalDataManager.deleteReservationDraft(draftId, e.getModule())
                                    .andThen(Single.just(e))
                            );
                });
    }

    /**
     * Releases the event on the server first. Only after the server returns its event are owners
     * removed with fromRemote true, attendees removed, and notes and list items deleted with
     * onlyDeletedOnDevice true. The server's event is then stored through the private saveEvent.
     * The four local Singles are created up front but combined only once the release emits.
     */
    public Completable cancelReservation(@NonNull Event event) {
        final ScheduleModule module = event.getModule();
        final long moduleId = module.getId();
        final Conference conference = module.getModule().getConference();
        final UUID eventId = event.getId();

        Single<Integer> removeOwners = removeEventOwners(eventId, null, true);
        Single<Integer> leave = leaveEvent(eventId);
        Single<Integer> deleteNotes = deleteEventNotes(eventId, true);
        Single<Integer> deleteListItems = deleteEventListItems(eventId, true);

        return mRemoteDataManager.releaseEvent(conference.getId(), moduleId, event.getId())
                .flatMapSingle(
                        remoteEvent -> Single.zip(removeOwners, leave, deleteNotes, deleteListItems,
                                (i, i2, i3, i4) -> remoteEvent))
                .flatMapCompletable(
                        remoteEvent -> saveEvent(conference, module, remoteEvent).ignoreElement()
                );
    }

    public void setIncompleteReservation(long conferenceId, boolean value) {
        mLocalDataManager.setIncompleteReservation(conferenceId, value);
    }

    public boolean hasIncompleteReservation(long conferenceId) {
        return mLocalDataManager.hasIncompleteReservation(conferenceId);
    }

    public Single<Boolean> hasEventRequests(long conferenceId) {
        return mLocalDataManager.hasEventRequests(conferenceId);
    }

    @NonNull
    public Single<Integer> getEventRequests(long conferenceId) {
        return mLocalDataManager.getCountEventRequests(conferenceId);
    }

    /**
     * After marking, every filter group that contains the event has its status info refreshed.
     * flatMap lets these updates finish in any order.
     */
    public Completable markEventAsReserved(@NonNull UUID eventId) {
        return mLocalDataManager.markEventAsReserved(eventId)
                .flatMap(i -> getGroups(eventId))
                .toObservable()
                .flatMapIterable(list -> list)
                .flatMap(group -> updateEventStatusInfo(group).toObservable())
                .ignoreElements();
    }

    /**
     * Completes at once when no current conference is stored or local tracking is off. Otherwise
     * remote errors are logged and still passed on.
     */
    public Completable trackAttendeeActivity() {
        if (!checkCurrentConferenceId() || !mLocalDataManager.isNeedTrackAttendeeActivity()) {
            return Completable.complete();
        }

        return mRemoteDataManager.trackAttendeeActivity(getCurrentConferenceId())
                .onErrorResumeNext(this::handleTrackActivityError);
    }

    public void setConferenceLastLogin(@NonNull DateTime lastLogin, long conferenceId) {
        mLocalDataManager.setConferenceLastLogin(lastLogin, conferenceId);
    }

    public boolean isFirstEnterToConference(long conferenceId) {
        return mLocalDataManager.isFirstEnterToConference(conferenceId);
    }

    public Completable viewResource(long conferenceId, long moduleId, long resourceFileId) {
        return mRemoteDataManager.viewResource(conferenceId, moduleId, resourceFileId);
    }

    public Single<EventReminder> saveEventReminder(@NonNull EventReminder reminder) {
        return mLocalDataManager.saveEventReminder(reminder);
    }

    /**
     * Sets a new random id, ACTIVE status, creation time and enabled notifications on the passed
     * thread. It then attaches the module and the current attendee as moderator and saves. If
     * either the module or the attendee is missing, Maybe.zip completes empty and flatMapSingle
     * fails with NoSuchElementException; the passed thread has already been changed by then.
     */
    public Single<DiscussionThread> insertDiscussionThread(long discussionModuleId, @NonNull DiscussionThread attendeeThread) {
        attendeeThread.setId(UUID.randomUUID());
        attendeeThread.setStatus(DiscussionThreadStatus.ACTIVE);
        attendeeThread.setCreatedOnDevice(DateTime.now());
        attendeeThread.setEnabledNotifications(Boolean.TRUE);

        return Maybe.zip(
                getDiscussionModule(discussionModuleId),
                getCurrentAttendee(),
                (m, a) -> {
                    attendeeThread.setDiscussionModule(m);
                    attendeeThread.setModerator(a);
                    return attendeeThread;
                }
        )
                .flatMapSingle(mLocalDataManager::saveDiscussionThread);
    }

    /**
     * Every update stamps the modification time, and archive and close go through here, so status
     * changes are stamped too.
     */
    public Single<DiscussionThread> updateDiscussionThread(@NonNull DiscussionThread attendeeThread) {
        attendeeThread.setModifiedOnDevice(DateTime.now());
        return mLocalDataManager.saveDiscussionThread(attendeeThread);
    }

    public Single<Integer> addParticipants(@NonNull UUID threadId, @NonNull Collection<Attendee> participants) {
        return mLocalDataManager.addParticipants(threadId, participants);
    }

    public Single<Integer> removeParticipants(@NonNull UUID threadId, @NonNull Collection<Attendee> participants) {
        return mLocalDataManager.removeParticipants(threadId, participants);
    }

    public Single<Integer> removeParticipants(@NonNull UUID threadId) {
        return mLocalDataManager.removeParticipants(threadId)
                .subscribeOn(Schedulers.io());
    }

    public Single<DiscussionThread> archiveDiscussionThread(@NonNull DiscussionThread discussionThread) {
        discussionThread.setStatus(DiscussionThreadStatus.ARCHIVED);
        return updateDiscussionThread(discussionThread);
    }

    public Single<DiscussionThread> closeDiscussionThread(@NonNull DiscussionThread discussionThread) {
        discussionThread.setStatus(DiscussionThreadStatus.CLOSED);
        return updateDiscussionThread(discussionThread);
    }

    /**
     * A missing module makes flatMapSingle fail with NoSuchElementException; otherwise the stored
     * category list is emitted.
     */
    public Single<List<PlaceCategory>> getPlaceCategories(long localAreaModuleId) {
        return getLocalAreaModule(localAreaModuleId)
                .flatMapSingle(localAreaModule -> Single.just(localAreaModule.getCategories()));
    }

    /**
     * Uses the current conference id, read at call time; getAgendaModuleId also has an overload
     * that takes the conference explicitly.
     */
    @NonNull
    public Maybe<Long> getAttendeesModuleId() {
        return mLocalDataManager.getModuleId(getCurrentConferenceId(), ModuleType.ATTENDEES);
    }

    @NonNull
    public Maybe<AttendeesModule> getAttendeeModule(long attendeesModuleId) {
        return mLocalDataManager.getAttendeeModule(attendeesModuleId);
    }

    @NonNull
    public Maybe<Long> getAgendaModuleId() {
        return mLocalDataManager.getModuleId(getCurrentConferenceId(), ModuleType.MY_AGENDA);
    }

    @NonNull
    public Maybe<Long> getAgendaModuleId(long conferenceId) {
        return mLocalDataManager.getModuleId(conferenceId, ModuleType.MY_AGENDA);
    }


    @NonNull
    public Single<Boolean> hasAvailableRooms(long conferenceId) {
        return mLocalDataManager.hasAvailableRooms(conferenceId);
    }

    public Single<List<Event>> getSubEvents(@NonNull UUID eventId) {
        return mLocalDataManager.getSubEvents(eventId);
    }

    public Maybe<FieldFilter> getFieldFilter(long fieldFilterId) {
        return mLocalDataManager.getFieldFilter(fieldFilterId);
    }

    public Completable deleteAccount() {
        return mRemoteDataManager.deleteAccount();
    }

    public void startTrackAttendeeActivity() {
        mLocalDataManager.startTrackAttendeeActivity();
    }

    public void stopTrackAttendeeActivity() {
        mLocalDataManager.stopTrackAttendeeActivity();
    }

    public boolean isNeedPostMigrationQuizModules() {
        return mLocalDataManager.isNeedPostMigrationQuizModules();
    }

    public void setNeedPostMigrationQuizModules(boolean isNeedPostMigrationQuizModules) {
        mLocalDataManager.setNeedPostMigrationQuizModules(isNeedPostMigrationQuizModules);
    }

    /**
     * Built fresh on each call from the device model, a fixed clone name, the Firebase token held
     * by the notification settings, and the Android type. subscribeDevice, subscribeConference and
     * leaveConference send it.
     */
    @NonNull
    public Device getDeviceData() {
        Device device = new Device();
        device.setName(Build.MODEL);
        device.setApplicationClone("cony");
        device.setRegistrationId(getSettingsDataManager().getFirebaseTokenId());
        device.setType(Device.TypeEnum.ANDROID);
        return device;
    }

    /**
     * Does nothing when the id is unchanged. Otherwise it stores the new conference id, then
     * blocks the caller's thread on the stored profile and conference to set the attendee id and
     * apply the conference palette. A stored profile and conference for the new id are expected.
     */
    public void changeCurrentConference(long newConferenceId) {
        long currentConferenceId = getCurrentConferenceId();
        if (currentConferenceId != newConferenceId) {
            // Set new conference
            setCurrentConferenceId(newConferenceId);

            AttendeeProfile attendeeProfile = getAttendeeProfileByConference(newConferenceId).blockingGet();
            setCurrentAttendeeId(attendeeProfile.getId());

            Conference conference = getConference(newConferenceId).blockingGet();
            Palette.setupFromConference(conference, this);

        }
    }


    /**
     * Logs the error, then re-emits it, so it still reaches the subscriber.
     */
    private Completable handleTrackActivityError(@NonNull Throwable error) {
        Timber.e(error);
        return Completable.error(error);
    }

    /**
     * Only an HTTP 404 leads to joining: the conference is joined remotely, the profile is loaded
     * again, and registration is marked incomplete. Any other error is passed on unchanged.
     */
    @NonNull
    private Single<? extends AttendeeProfile> joinConference(long conferenceId, Throwable error) {
        if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_NOT_FOUND, error))
            return joinConference(conferenceId)
                    .andThen(getOrCreateAttendeeProfile(conferenceId))
                    .doOnSuccess(p -> setCompletedRegistration(conferenceId, false));

        return Single.error(error);
    }

    /**
     * Downloads banners for the device platform and disclaimers with no language code, appends
     * both to the conference and saves it. combineLatest waits for a value from each source.
     * single(conference) then emits the saved conference, or the unsaved passed conference when a
     * source completes without emitting, and fails if more than one combination is produced.
     * loadDisclaimers also appends its disclaimers to the stored conference.
     */
    @NonNull
    private Single<Conference> createFullConferenceDataSingle(@NonNull Conference conference, boolean isTablet) {
        final long id = conference.getId();
        final String platform = isTablet ? "TABLET" : "PHONE";

        return Observable.combineLatest(
                Observable.just(conference),

                loadBanners(id, platform, null),
                loadDisclaimers(id, null),

                (fullConference, banners, disclaimers) -> {
                    fullConference.getBanners().addAll(BannerMapper.map(banners));
                    fullConference.getDisclaimers().addAll(disclaimers);
                    return fullConference;
                }
        )
                .flatMap(fullConference -> updateConference(fullConference).toObservable())
                .single(conference);
    }

    /**
     * With no event, the note is returned as it is. Otherwise an event link is saved, and the
     * note, not the saved link, is emitted.
     */
    private Single<Note> saveEventNote(@NonNull Note note, @Nullable Event event) {
        if (event == null) {
            return Single.just(note);
        }

        return mLocalDataManager.saveEventNote(new EventNote(event, note))
                .map(n -> note);
    }

    /**
     * Maps one server event into local text values, filter values and an Event. The Event's
     * location link is the module location with the matching location id, or null when none
     * matches. It is saved with checkDraft false, and then its field values are stored and it is
     * regrouped.
     */
    private Single<Event> saveEvent(@NonNull Conference conference, @NonNull ScheduleModule module,
                                    @NonNull com.syrerel.api.models.Event remoteEvent) {
        final List<com.syrerel.api.models.Event> events = Collections.singletonList(remoteEvent);
        final List<TextFieldValue> textFields = EventMapper.mapFields(events, conference, module);
        final List<FilterValue> filterValues = EventMapper.mapFilters(events, conference, module);
        Event event = EventMapper.mapEvent(remoteEvent, module, filterValues, IterableUtils.find(
                module.getLocations(),
                link -> Objects.equals(link.getLocationId(), remoteEvent.getLocation())
        ));

        return mLocalDataManager.saveEvent(event, false)
                .flatMap(e -> saveEventData(conference.getId(), module.getId(), e, textFields, filterValues));
    }


    /**
     * Order matters: the event leaves its old groups and emptied groups are deleted before field
     * values are replaced and the event is regrouped, so its groups reflect only the new values.
     * The event passed in is emitted at the end.
     */
    @NonNull
    private Single<Event> saveEventData(@NonNull Long conferenceId, @NonNull Long moduleId, @NonNull Event event,
                                        @NonNull List<TextFieldValue> textFields, @NonNull List<FilterValue> filterValues) {
        List<UUID> eventId = Collections.singletonList(event.getId());

        return deleteEventsFromGroups(eventId)
                .flatMapCompletable(g -> deleteEmptyGroups(conferenceId, moduleId))
                .andThen(saveEventFieldValues(conferenceId, moduleId, eventId, textFields, filterValues))
                .andThen(groupEvents(conferenceId, moduleId, Collections.singletonList(event))
                        .flatMap(g -> Single.just(event))
                );
    }


    /**
     * Deletes both kinds of values for the events in one zip, and only after that inserts the new
     * ones, so the deletes cannot remove the inserts. The zip combiners only join the two results,
     * and their values are discarded.
     */
    private Completable saveEventFieldValues(@NonNull Long conferenceId, @NonNull Long moduleId,
                                             @NonNull List<UUID> eventId,
                                             @NonNull List<TextFieldValue> textFieldValues,
                                             @NonNull List<FilterValue> filterValues) {
        EventValuesRepository repository = getEventValuesRepository();
        return Single.zip(
                repository.deleteFilterValues(conferenceId, moduleId, eventId),
                repository.deleteTextValues(conferenceId, moduleId, eventId),
                Integer::sum
        )
                .ignoreElement()
                .andThen(
                        Single.zip(
                                repository.insertFilterValues(filterValues),
                                repository.insertTextValues(textFieldValues),
                                (a, b) -> Collections.emptyList()
                        )
                                .ignoreElement()
                );
    }

    /**
     * Makes sure the conference is stored, fetches the profile remotely and stores its text and
     * filter values through the attendee repository. It then saves the mapped profile with
     * needsYammerSync false. An empty remote result makes flatMapSingle fail with
     * NoSuchElementException.
     */
    private Single<AttendeeProfile> loadProfile(long conferenceId) {
        final AttendeeRepository attendeeRepo = getAttendeeRepository();

        return getOrCreateConference(conferenceId)
                .flatMap(conference -> mRemoteDataManager.getMyProfile(conferenceId)
                        .flatMapSingle(profile -> attendeeRepo.updateTextFields(AttendeeMapper.mapProfileTextValues(profile, conference))
                                .flatMap(textValues -> attendeeRepo.updateFilterValues(AttendeeMapper.mapProfileFilterValues(profile, conference)))
                                .flatMap(p -> updateAttendeeProfile(AttendeeMapper.mapProfile(profile, conference), false)))
                );


    }

    /**
     * Fetches and maps the conference, refreshes the clone from the server through getClone(),
     * adds the conference to it and saves it. A missing remote conference or clone makes
     * flatMapSingle fail with NoSuchElementException.
     */
    private Single<Conference> loadConference(long id, boolean isTablet) {
        return mRemoteDataManager.getConference(id)
                .map(c -> ConferenceMapper.map(isTablet, c))
                .flatMapSingle(
                        conference -> getClone().flatMapSingle(
                                clone -> {
                                    clone.getConferences().add(conference);
                                    return updateClone(clone)
                                            .flatMap(c -> Single.just(conference));
                                })
                );
    }


    /**
     * Files each event under one date group and one location group. The choice id is the start
     * date in Joda's ISO text form or the location link's name, and null when that value is
     * missing. The local store persists the date map first and the location map after it.
     */
    private Observable<FilterGroup> groupEventsByDateAndLocation(long conferenceId, @NonNull ScheduleModule module,
                                                                 @NonNull Iterable<Event> events) {
        final long moduleId = module.getId();
        Long[] groupByOrder = module.getDefaultGroupByOrder();
        // -2 and -1 stand for the start date and the location in the group-by order
        final int startTimeOrder = ArrayUtils.indexOf(groupByOrder, Long.valueOf(-2L));
        final int locationOrder = ArrayUtils.indexOf(groupByOrder, Long.valueOf(-1L));

        final Map<FilterGroup, List<Event>> groupedByDateMap = new HashMap<>();
        final Map<FilterGroup, List<Event>> groupedByLocationMap = new HashMap<>();

        for (Event event : events) {
            final LocalDate startTime = event.getStartDate();
            final String dateChoiceId = startTime == null ? null : startTime.toString();
            final String locationNameChoiceId = event.getLocationLink() == null ? null : event.getLocationLink().getName();
            // The two constant field ids keep date groups and location groups apart. Their orders
            // come from the -2 and -1 positions found above, and each is -1 when that position is
            // absent.
            Maps.put(groupedByDateMap, new FilterGroup(conferenceId, moduleId, -666L, startTimeOrder, dateChoiceId, startTime), event);
            Maps.put(groupedByLocationMap, new FilterGroup(conferenceId, moduleId, -777L, locationOrder, locationNameChoiceId, startTime), event);
        }

        return mLocalDataManager.groupEvents(groupedByDateMap)
                .concatWith(mLocalDataManager.groupEvents(groupedByLocationMap));
    }



}
