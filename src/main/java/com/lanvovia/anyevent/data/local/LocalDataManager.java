/*
 * Fronts the app's local storage. Each public method either reads or writes a value through
 * PreferencesHelper, or wraps a DatabaseHelper reactive call, most of them with subscribeOn onto
 * the RxJava io scheduler. A few methods add logic of their own: soft versus hard deletion of
 * events, notes and attachments based on createdOnDevice, building reservation drafts while
 * keeping per-module incomplete-reservation flags in preferences, turning filter groups into maps
 * keyed by FieldFilter, and a -1 sentinel for default reminders. Logout and leaving a conference
 * clear preferences and refresh PaletteHolder in a fixed order. The current conference and
 * attendee ids kept in preferences feed several queries, so they must be set before those queries
 * are called.
 */
package com.lanvovia.anyevent.data.local;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.ConferencePreference;
import com.lanvovia.anyevent.data.NotificationSettingsManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ConferenceCalendarsSyncConfig;
import com.lanvovia.anyevent.data.model.DiscussionModule;
import com.lanvovia.anyevent.data.model.DiscussionParticipant;
import com.lanvovia.anyevent.data.model.DiscussionPost;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.EResourceFileStatus;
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
import com.lanvovia.anyevent.data.model.FilterGroupEventStatusInfo;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.schedule.GeneralScheduleFilterValue;
import com.lanvovia.anyevent.util.FileUtil;
import com.lanvovia.anyevent.util.Filters;
import com.evernote.android.job.JobManager;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Local data manager. Delegate access to data stored on local databases or preferences.
 */
public class LocalDataManager {

    /**
     * Used for resource lookups, localized strings, external file directories, the notification
     * manager and new ModulePreferences instances.
     */
    private final Context mContext;
    /**
     * Source of every reactive query here; this class adds schedulers and some composition around
     * its calls but never caches their results.
     */
    private final DatabaseHelper mDatabaseHelper;
    /**
     * Backs all synchronous settings in this class. It is also returned as the
     * ConferencePreference and NotificationSettingsManager views, so one object serves all three
     * roles.
     */
    private final PreferencesHelper mPreferencesHelper;

    /**
     * Package-private, so instances are created from inside this package; the three collaborators
     * are stored as given and never replaced.
     */
    LocalDataManager(Context context, DatabaseHelper databaseHelper, PreferencesHelper preferencesHelper) {
        mContext = context;
        mDatabaseHelper = databaseHelper;
        mPreferencesHelper = preferencesHelper;
    }

    //region auth

    @Nullable
    public String getAccessToken() {
        return mPreferencesHelper.getAccessToken();
    }

    public void saveAccessToken(@NonNull String accessToken) {
        mPreferencesHelper.putAccessToken(accessToken);
    }

    /**
     * Nothing runs until the Completable is subscribed. Preferences are cleared first so that
     * loadPalette then rebuilds the palette from the cleared store and PaletteHolder shows it.
     * Scheduled jobs are cancelled and the Downloads and Pictures directories are handed to
     * FileUtil for deletion before the database is cleared. Because of andThen, the database clear
     * starts only after the action finishes without throwing; an exception in any earlier step
     * skips it. No subscribeOn is added here, so the action runs on the subscribing thread.
     */
    public Completable logout() {
        return Completable.fromAction(() -> {
            mPreferencesHelper.clear();
            PaletteHolder.setPalette(loadPalette());
            JobManager.instance().cancelAll();
            FileUtil.deleteExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS);
            FileUtil.deleteExternalFilesDir(mContext, Environment.DIRECTORY_PICTURES);
        }).andThen(mDatabaseHelper.clear());
    }

    //endregion

    //region layout

    public boolean isTablet() {
        // Reads a boolean resource, so the answer follows whichever resource variant the current
        // device configuration selects rather than any measurement made at runtime.
        return mContext.getResources().getBoolean(R.bool.is_tablet);
    }

    //endregion

    //region Conference

    public Single<Conference> updateConference(@NonNull Conference conference) {
        // Like most wrappers here, it only moves subscription of the database call onto the io
        // scheduler; no work happens until the caller subscribes.
        return mDatabaseHelper.updateConference(conference).subscribeOn(Schedulers.io());
    }

    public Maybe<Conference> getConference(long conferenceId) {
        return mDatabaseHelper.getConference(conferenceId).subscribeOn(Schedulers.io());
    }

    public Single<List<Conference>> getAlreadyLoginConferences() {
        return mDatabaseHelper.getAlreadyLoginConferences().subscribeOn(Schedulers.io());
    }

    public Single<List<Conference>> getConferences() {
        return mDatabaseHelper.getConferences().subscribeOn(Schedulers.io());
    }

    /**
     * Preference-backed and synchronous, keyed by conference id; unlike the database wrappers it
     * runs on the calling thread.
     */
    public DateTime getLastSyncDate(long conferenceId) {
        return mPreferencesHelper.getLastSyncDate(conferenceId);
    }

    public void setLastSyncDate(long conferenceId, @NonNull DateTime dateTime) {
        mPreferencesHelper.setLastSyncDate(conferenceId, dateTime);
    }

    /**
     * getAttendeesGroups(long) looks up the conference under this id, so it must be set before
     * that call.
     */
    public long getCurrentConferenceId() {
        return mPreferencesHelper.getCurrentConferenceId();
    }

    public void setCurrentConferenceId(long conferenceId) {
        mPreferencesHelper.setCurrentConferenceId(conferenceId);
    }

    public void clearCurrentConferenceId() {
        mPreferencesHelper.clearCurrentConferenceId();
    }

    public boolean checkCurrentConferenceId() {
        return mPreferencesHelper.checkCurrentConferenceId();
    }

    /**
     * Read by both joinEvent overloads, findEvents and the private request filter each time they
     * are called, so their results follow whichever attendee is current at that moment.
     */
    public long getCurrentAttendeeId() {
        return mPreferencesHelper.getCurrentAttendeeId();
    }

    public void setCurrentAttendeeId(long attendeeId) {
        mPreferencesHelper.setCurrentAttendeeId(attendeeId);
    }

    public void clearCurrentAttendeeId() {
        mPreferencesHelper.clearCurrentAttendeeId();
    }

    public boolean checkCurrentAttendeeId() {
        return mPreferencesHelper.checkCurrentAttendeeIdExists();
    }

    /**
     * Each call creates a fresh ModulePreferences for the given conference and module ids instead
     * of returning a shared instance.
     */
    public ModulePreferences getModulePreferences(long conferenceId, long moduleId) {
        return new ModulePreferences(mContext, conferenceId, moduleId);
    }

    /**
     * Flags the conference for a deferred leave and resets the local selection; deleting the
     * stored conference data is a separate call, deleteConferenceData. The stored palette is
     * cleared before loadPalette runs so that PaletteHolder receives the palette rebuilt from the
     * reset store. The action runs lazily on subscription with no scheduler of its own, and an
     * exception in one step skips the steps after it.
     */
    public Completable leaveConference(long conferenceId) {
        return Completable.fromAction(() -> {
            deferredLeaveConference(conferenceId, true);
            clearCurrentConferenceId();
            clearCurrentAttendeeId();
            resetToDefaultPalette();
            PaletteHolder.setPalette(loadPalette());
        });
    }

    public Single<Boolean> containsUploadData(long conferenceId) {
        return mDatabaseHelper.containsUploadData(conferenceId).subscribeOn(Schedulers.io());
    }

    /**
     * The system notification of every stored ModuleNotification of the conference is cancelled
     * before the rows are deleted, because the notification ids are read from those rows and would
     * be gone afterwards. If reading the notifications fails, nothing is cancelled or deleted.
     */
    public Completable deleteConferenceData(long conferenceId) {
        return mDatabaseHelper.getModuleNotifications(conferenceId).flatMapCompletable(moduleNotifications -> {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
            for (ModuleNotification moduleNotification: moduleNotifications) {
                notificationManager.cancel(moduleNotification.getNotificationId());
            }
            return mDatabaseHelper.deleteConferenceData(conferenceId);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Goes through the ConferencePreference view of the preferences helper; leaveConference passes
     * true here to flag the conference.
     */
    public void deferredLeaveConference(long conferenceId, boolean isDeferredLeave) {
        getConferencePreference().deferredLeave(conferenceId, isDeferredLeave);
    }

    /**
     * Reports the flag written by deferredLeaveConference for this conference id.
     */
    public boolean shouldDeferredLeaveConference(long conferenceId) {
        return getConferencePreference().shouldDeferredLeave(conferenceId);
    }

    /**
     * File and attachment download bookmarks are kept per conference in preferences, each kind
     * with its own set, get and clear methods keyed by conference id.
     */
    public void setFileDownloadedComponent(long conferenceId, @NonNull String component) {
        mPreferencesHelper.setFileDownloadedComponent(conferenceId, component);
    }

    /**
     * The NonNull annotation promises callers a string even for a conference where nothing has
     * been set.
     */
    @NonNull
    public String getFileDownloadedComponent(long conferenceId) {
        return mPreferencesHelper.getFileDownloadedComponent(conferenceId);
    }

    public void clearFileDownloadedComponent(long conferenceId) {
        mPreferencesHelper.clearFileDownloadedComponent(conferenceId);
    }

    public void setAttachmentDownloadedComponent(long conferenceId, @NonNull String component) {
        mPreferencesHelper.setAttachmentDownloadedComponent(conferenceId, component);
    }

    @NonNull
    public String getAttachmentDownloadedComponent(long conferenceId) {
        return mPreferencesHelper.getAttachmentDownloadedComponent(conferenceId);
    }

    public void clearAttachmentDownloadedComponent(long conferenceId) {
        mPreferencesHelper.clearAttachmentDownloadedComponent(conferenceId);
    }

    /**
     * Kept next to the attachment component as an integer per conference, with its own setter,
     * getter and clear method.
     */
    public void setAttachmentDownloadedOrder(long conferenceId, int order) {
        mPreferencesHelper.setAttachmentDownloadedOrder(conferenceId, order);
    }

    public int getAttachmentDownloadedOrder(long conferenceId) {
        return mPreferencesHelper.getAttachmentDownloadedOrder(conferenceId);
    }

    public void clearAttachmentDownloadedOrder(long conferenceId) {
        mPreferencesHelper.clearAttachmentDownloadedOrder(conferenceId);
    }

    //endregion

    //region Modules

    public Single<List<Module>> getModules(long conferenceId, Long moduleId) {
        return mDatabaseHelper.getModules(conferenceId, moduleId).subscribeOn(Schedulers.io());
    }

    public Single<Module> resetUpdateStatus(@NonNull Module module) {
        // Only the argument's id reaches the database helper; the Module emitted is the one that
        // helper returns.
        return mDatabaseHelper.resetUpdateStatus(module.getId()).subscribeOn(Schedulers.io());
    }

    //endregion

    //region List module

    public Maybe<ListModule> getListModule(long moduleId) {
        return mDatabaseHelper.getListModule(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<List<ListItem>> getListItems(long moduleId) {
        return mDatabaseHelper.getListItems(moduleId).subscribeOn(Schedulers.io());
    }

    public Maybe<ListItem> getListItem(long itemId) {
        return mDatabaseHelper.getListItem(itemId).subscribeOn(Schedulers.io());
    }

    public Single<List<Event>> getListItemEvents(long listItemId) {
        return mDatabaseHelper.getListItemEvents(listItemId).subscribeOn(Schedulers.io());
    }

    public Single<List<ListModuleAsset>> getListAssets(long moduleId) {
        return mDatabaseHelper.getListAssets(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> countListItems(long moduleId) {
        return mDatabaseHelper.countListItems(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> countAssets(long moduleId) {
        return mDatabaseHelper.countAssets(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<List<ListItem>> getFilteredListItems(long moduleId, @NonNull UUID eventId,
                                                       @NonNull String query) {
        return mDatabaseHelper.getFilteredListItems(moduleId, eventId, query)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<EventListItem>> addEventListItems(@Nullable UUID parentItemId,
                                                         @NonNull Long owner,
                                                         @NonNull List<EventListItem> children) {
        return mDatabaseHelper.addEventListItems(parentItemId, owner, children)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<EventListItem>> getEventListItems(@NonNull UUID eventId) {
        return mDatabaseHelper.getEventListItems(eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<EventListItem>> getEventListItems(@NonNull UUID eventId, long moduleId) {
        return mDatabaseHelper.getEventListItems(eventId, moduleId).subscribeOn(Schedulers.io());
    }

    /**
     * Two deleteEventListItems overloads exist: this one removes the given rows, while the other
     * works by event id and takes a notifyServer flag.
     */
    public Single<Integer> deleteEventListItems(@NonNull Collection<EventListItem> items) {
        return mDatabaseHelper.deleteEventListItems(items).subscribeOn(Schedulers.io());
    }

    public Single<Iterable<EventListItem>> saveEventListItems(@NonNull Collection<EventListItem> items) {
        return mDatabaseHelper.saveEventListItems(items).subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteEventListItems(@NonNull UUID eventId, boolean notifyServer) {
        return mDatabaseHelper.deleteEventListItems(eventId, notifyServer)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region Schedule

    public Maybe<ScheduleModule> getScheduleModule(long moduleId) {
        return mDatabaseHelper.getScheduleModule(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<List<Event>> getEvents(@NonNull List<ScheduleModule> modules) {
        return mDatabaseHelper.getEvents(modules).subscribeOn(Schedulers.io());
    }

    public Maybe<Event> getEvent(@NonNull UUID eventId) {
        return mDatabaseHelper.getEvent(eventId).subscribeOn(Schedulers.io());
    }

    /**
     * The event passed in is changed when this method is called, before subscription: with setDate
     * true its device modification time becomes now, and a missing end date is filled from the
     * start date. Those changes remain on the object even if the returned Single is never
     * subscribed or the save fails.
     */
    public Single<Event> saveEvent(@NonNull Event event, boolean setDate) {
        if (setDate) {
            event.setModifiedOnDevice(DateTime.now());
        }

        // An event without an end date gets the start date as its end date. The times are left
        // as they are.
        if (event.getEndDate() == null) {
            event.setEndDate(event.getStartDate());
        }

        return mDatabaseHelper.saveEvent(event).subscribeOn(Schedulers.io());
    }

    /**
     * Owners are removed first by calling removeEventOwners with a null attendee list and
     * remoteUpdate false. Only after that Single succeeds is the event itself handled, so a
     * failure there leaves the event untouched. value and event refer to the same object.
     */
    public Completable deleteEvent(@NonNull Event event) {
        return Single.just(event).flatMap(eventToDelete ->
                removeEventOwners(eventToDelete.getId(), null, false)
                        .flatMap(numRemoved -> Single.just(eventToDelete)))
                .flatMapCompletable(value -> {
                    // An event with no device creation time stays in the database: it gets a
                    // deletion time of now and is saved. An event created on the device is deleted
                    // outright through mDatabaseHelper.deleteEvent. Example: createdOnDevice null
                    // leaves a row whose deletedOnDevice is set, while createdOnDevice set removes
                    // the row.
                    if (value.getCreatedOnDevice() == null) {
                        value.setDeletedOnDevice(DateTime.now());
                        return mDatabaseHelper.saveEvent(value).ignoreElement();
                    } else {
                        return mDatabaseHelper.deleteEvent(event);
                    }
                }).subscribeOn(Schedulers.io());
    }

    public Single<Integer> markEventAsReserved(@NonNull UUID eventId) {
        return mDatabaseHelper.markEventAsReserved(eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<AttendeesFilterGroup>> getAttendeesGroups(long moduleId, long conferenceId) {
        return mDatabaseHelper.getAttendeesGroups(moduleId, conferenceId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds a map from each visible field filter to its attendee groups. Unnamed groups are
     * dropped and the rest are grouped by filter id. Only ids listed as numeric entries in the
     * current conference's attendee visible fields are kept, and each kept id is resolved to its
     * FieldFilter. An id whose lookup is empty disappears from the result. If no conference is
     * stored under the current id, toSingle fails the whole Single with NoSuchElementException.
     */
    @SuppressLint("UseSparseArrays")
    public Single<Map<FieldFilter, Collection<AttendeesFilterGroup>>> getAttendeesGroups(long moduleId) {
        return mDatabaseHelper.getAttendeesGroups(moduleId)
                .subscribeOn(Schedulers.io())
                .filter(value -> value.getName() != null)
                .toMultimap(AttendeesFilterGroup::getFilterId)
                .zipWith(getConference(getCurrentConferenceId()).toSingle(),
                        this::getVisibleFilterGroup)
                .map(Map::entrySet)
                .toObservable()
                .flatMapIterable(input -> input)
                .flatMap(entry -> mDatabaseHelper.getFieldFilter(entry.getKey()).toObservable()
                        .flatMap(fieldFilter -> Observable.just(
                                new AbstractMap.SimpleEntry<>(fieldFilter, entry.getValue()))))
                .toList()
                .flatMap(input -> {
                    // The resolved entries arrive as a list, so they are copied into a HashMap
                    // keyed by FieldFilter; lookups in the result therefore rely on FieldFilter's
                    // equals and hashCode.
                    Map<FieldFilter, Collection<AttendeesFilterGroup>> map = new HashMap<>();
                    for (AbstractMap.SimpleEntry<FieldFilter, Collection<AttendeesFilterGroup>> entry : input) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                    return Single.just(map);
                });
    }

    @NonNull
    public Single<List<Attendee>> getGroupedAttendees(long moduleId) {
        return mDatabaseHelper.getGroupedAttendees(moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<ListItemsFilterGroup>> getListItemGroups(long moduleId, long conferenceId) {
        return mDatabaseHelper.getListItemGroups(moduleId, conferenceId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same pipeline as the attendee version without the visible-field check. Unnamed groups are
     * dropped, the rest are grouped by filter id and resolved to their FieldFilter, and ids
     * without a stored FieldFilter vanish from the map; Pair replaces map entries with the same
     * effect.
     */
    public Single<Map<FieldFilter, Collection<ListItemsFilterGroup>>> getListItemGroups(long moduleId) {
        return mDatabaseHelper.getListItemGroups(moduleId)
                .subscribeOn(Schedulers.io())
                .filter(value -> value.getName() != null)
                .toMultimap(ListItemsFilterGroup::getFilterId)
                .map(Map::entrySet)
                .toObservable()
                .flatMapIterable(input -> input)
                .flatMap(entry -> mDatabaseHelper.getFieldFilter(entry.getKey()).toObservable()
                        .flatMap(fieldFilter -> Observable.just(
                                new Pair<>(fieldFilter, entry.getValue()))))
                .toList()
                .flatMap(input -> {
                    Map<FieldFilter, Collection<ListItemsFilterGroup>> map = new HashMap<>();
                    for (Pair<FieldFilter, Collection<ListItemsFilterGroup>> entry : input) {
                        map.put(entry.first, entry.second);
                    }
                    return Single.just(map);
                });
    }

    public Single<List<ListItem>> getGroupedItems(long moduleId) {
        return mDatabaseHelper.getGroupedItems(moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<FilterGroup>> getGroups(long moduleId, long conferenceId) {
        return mDatabaseHelper.getGroups(moduleId, conferenceId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<FilterGroup>> getGroups(long moduleId, long conferenceId,
                                               @Nullable LocalDate date) {
        return mDatabaseHelper.getGroups(moduleId, conferenceId, date)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Schedule variant with extra steps. Groups must pass the Filters status predicate, then the
     * availability predicate below, then distinct by name, so when two groups share a name only
     * the first one emitted survives, even across filter ids. After grouping by filter id, every
     * entry gets a FieldFilter and a group-by order taken from the schedule module's default
     * order.
     */
    @SuppressLint("UseSparseArrays")
    public Single<Map<FieldFilter, Collection<FilterGroup>>> getGroups(long moduleId) {
        // groups of the reserved filter id -666 are left out
        Predicate<FilterGroup> availableGroups = filterGroup -> (filterGroup.getName() != null
                && !filterGroup.getFilterId().equals(-666L));
        return mDatabaseHelper.getGroups(moduleId)
                .subscribeOn(Schedulers.io())
                .filter(Filters::filterGroupWithReservedOrEmptyStatus)
                .filter(availableGroups)
                .distinct(FilterGroup::getName)
                .toMultimap(FilterGroup::getFilterId)
                .map(Map::entrySet)
                .toObservable()
                .flatMapIterable(input -> input)
                .flatMap(entry -> {
                    // For -777 a bare FieldFilter carrying only the id is created in place; every
                    // other id is looked up, and an empty lookup drops that entry from the map.
                    Long k = entry.getKey();
                    Observable<FieldFilter> fieldFilter;
                    // the reserved filter id -777 has no stored field filter
                    if (k.equals(-777L)) {
                        FieldFilter filter = new FieldFilter();
                        filter.setId(k);
                        fieldFilter = Observable.just(filter);
                    } else {
                        fieldFilter = mDatabaseHelper.getFieldFilter(k).toObservable();
                    }
                    // The schedule module is loaded again for every entry; if that lookup is
                    // empty, the entry produces nothing and is missing from the result.
                    return fieldFilter.flatMap(f -> getScheduleModule(moduleId)
                            .flatMapObservable(m -> {
                                // The group-by order is the position of the filter id in the
                                // module's default order, with -777 searched as -1 instead.
                                // Example: default order [-1, 5, 3] gives -777 order 0 and filter
                                // 3 order 2, while filter 8 gets -1 because ArrayUtils.indexOf
                                // returns -1 when the value is absent or the array is null.
                                Long[] defaultOrder = m.getDefaultGroupByOrder();
                                if (f.getId().equals(-777L)) {
                                    f.setGroupByOrder(ArrayUtils.indexOf(defaultOrder, -1L));
                                } else {
                                    f.setGroupByOrder(ArrayUtils.indexOf(defaultOrder, f.getId()));
                                }
                                return Observable.just(new Pair<>(f, entry.getValue()));
                            }));
                })
                .toList()
                .flatMap(input -> {
                    Map<FieldFilter, Collection<FilterGroup>> map = new HashMap<>();
                    for (Pair<FieldFilter, Collection<FilterGroup>> entry : input) {
                        map.put(entry.first, entry.second);
                    }
                    return Single.just(map);
                });
    }

    public Single<List<FilterGroup>> getGroups(@NonNull UUID eventId) {
        return mDatabaseHelper.getGroups(eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<Event>> getGroupedEvents(long moduleId) {
        return mDatabaseHelper.getGroupedEvents(moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Maybe<FieldsChoice> getChoice(long choiceId) {
        return mDatabaseHelper.getChoice(choiceId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Keys are each choice's id in its toString form, so callers look choices up by the string of
     * the id; when two choices share an id, the one emitted last stays in the map.
     */
    public Single<Map<String, FieldsChoice>> getChoices(@NonNull Collection<FieldFilter> filters) {
        return mDatabaseHelper.getChoices(filters)
                .subscribeOn(Schedulers.io())
                .toMap(fieldsChoice -> fieldsChoice.getId().toString());
    }

    /**
     * Every group emitted by the database grouping passes through updateEventStatusInfo, so the
     * stream carries groups whose status JSON has been recomputed and saved.
     */
    public Observable<FilterGroup> groupEvents(@NonNull Map<FilterGroup, List<Event>> groupedEvents) {
        return mDatabaseHelper.groupEvents(groupedEvents).flatMap(filterGroup ->
                updateEventStatusInfo(filterGroup).toObservable())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each group touched by the removal gets its status info recomputed and saved; the list holds
     * the updated groups in the order flatMap delivers them, which need not match the database's
     * order.
     */
    public Single<List<FilterGroup>> deleteEventsFromGroups(@NonNull List<UUID> events) {
        return mDatabaseHelper.deleteEventsFromGroups(events)
                .toObservable()
                .flatMapIterable(input -> input)
                .flatMap(group -> updateEventStatusInfo(group).toObservable())
                .toList()
                .subscribeOn(Schedulers.io());
    }

    public Completable deleteEmptyGroups(long moduleId, long scheduleModuleId) {
        return mDatabaseHelper.deleteEmptyGroups(moduleId, scheduleModuleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<ReservationDraft>> getReservationDrafts(long scheduleModuleId) {
        return mDatabaseHelper.getReservationDrafts(scheduleModuleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<EventReservationStatus>> getGroupEventsStatuses(@NonNull FilterGroup filterGroup) {
        return mDatabaseHelper.getGroupEventsStatuses(filterGroup)
                .subscribeOn(Schedulers.io());
    }

    /**
     * A new Event is built with a random id and DRAFT status. It copies dates, times, location
     * link, lock flag and capacity from the given event and shares its ScheduleModule; any other
     * field keeps Event's default. The draft record links the schedule module, the new event and
     * the original. No subscribeOn is added, so the build runs at call time and the save runs on
     * the subscribing thread.
     */
    public Single<ReservationDraft> createReservationDraft(@NonNull Event reservationEvent) {
        Event event = new Event();
        event.setStartDate(reservationEvent.getStartDate());
        event.setStartTime(reservationEvent.getStartTime());
        event.setEndDate(reservationEvent.getEndDate());
        event.setEndTime(reservationEvent.getEndTime());
        event.setReservationStatus(EventReservationStatus.DRAFT);
        event.setLocationLink(reservationEvent.getLocationLink());
        event.setLocked(reservationEvent.isLocked());
        event.setMaxCapacity(reservationEvent.getMaxCapacity());
        event.setId(UUID.randomUUID());
        ScheduleModule scheduleModule = reservationEvent.getModule();
        event.setModule(scheduleModule);

        ReservationDraft reservationDraft = new ReservationDraft();
        reservationDraft.setScheduleModule(scheduleModule);
        reservationDraft.setDraft(event);
        reservationDraft.setOriginalEvent(reservationEvent);

        return mDatabaseHelper.createReservationDraft(reservationDraft)
                .flatMap(result -> {
                    // Flags are written only after the draft is saved. The event's module and that
                    // module's getModule() must be non-null here, otherwise the flatMap fails with
                    // a NullPointerException after the save has already happened.
                    setIncompleteReservation(scheduleModule.getId(), true);
                    Module parentModule = scheduleModule.getModule().getParent();
                    if (parentModule != null) {
                        setIncompleteReservation(parentModule.getId(), true);
                    }
                    return Single.just(result);
                });
    }

    /**
     * After the draft row is deleted, the schedule module's flag is cleared. If its module has a
     * parent, the drafts of all the parent's child modules are counted and the parent's flag is
     * set to whether any remain. Without a parent the Maybe is empty and the Completable simply
     * completes. Example: parent with children 10 and 11, draft removed from 10 while 11 still
     * holds one: the count is 1, so the parent stays flagged.
     */
    public Completable deleteReservationDraft(@NonNull UUID eventId,
                                              @NonNull ScheduleModule scheduleModule) {
        return mDatabaseHelper.deleteReservationDraft(eventId)
                .subscribeOn(Schedulers.io())
                .andThen(Single.just(scheduleModule)
                        .flatMapMaybe(module -> {
                            setIncompleteReservation(scheduleModule.getId(), false);
                            Module parentModule = scheduleModule.getModule().getParent();
                            if (parentModule == null) {
                                return Maybe.empty();
                            } else {
                                return Maybe.just(parentModule);
                            }
                        })
                        .flatMapCompletable(parentModule -> {
                            List<Module> modules = parentModule.getChildModules();
                            List<Long> moduleIds = new ArrayList<>(modules.size());
                            CollectionUtils.collect(modules, Module::getId, moduleIds);
                            return mDatabaseHelper.countReservationDrafts(moduleIds)
                                    .flatMapCompletable(records -> {
                                        boolean hasIncomplete = records > 0;
                                        setIncompleteReservation(parentModule.getId(),
                                                hasIncomplete);
                                        return Completable.complete();
                                    });
                        })
                );
    }

    /**
     * Looked up by the original event's id, not the draft's; no scheduler is added here.
     */
    public Maybe<ReservationDraft> getReservationDraft(@NonNull UUID originalEventId) {
        return mDatabaseHelper.getReservationDraft(originalEventId);
    }

    /**
     * Reads the reservation statuses of the group's events and stores them on the group as JSON
     * through FilterGroupEventStatusInfo. The FilterGroup argument is changed in place before
     * updateFilterGroup saves it, so the caller's object carries the new JSON even if the save
     * fails.
     */
    public Single<FilterGroup> updateEventStatusInfo(@NonNull FilterGroup filterGroup) {
        return getGroupEventsStatuses(filterGroup)
                .flatMap(statuses -> {
                    FilterGroupEventStatusInfo statusInfo = new FilterGroupEventStatusInfo();
                    statusInfo.setStatusList(statuses);
                    filterGroup.setEventsStatusInfo(statusInfo.toJson());
                    return mDatabaseHelper.updateFilterGroup(filterGroup);
                });
    }

    /**
     * Neither this nor changeEventOwnersAndAttendees adds a scheduler; both return the database
     * helper's Single as is.
     */
    public Single<Event> changeDraftOriginalEvent(long moduleId, @NonNull UUID originalEventId) {
        return mDatabaseHelper.changeDraftOriginalEvent(moduleId, originalEventId);
    }

    public Single<Integer> changeEventOwnersAndAttendees(@NonNull UUID fromEventId,
                                                         @NonNull UUID toEventId) {
        return mDatabaseHelper.changeEventOwnersAndAttendees(fromEventId, toEventId);
    }

    /**
     * Boolean per module id in preferences; createReservationDraft and deleteReservationDraft keep
     * it in step with the drafts stored for a schedule module and its parent.
     */
    public void setIncompleteReservation(long moduleId, boolean value) {
        mPreferencesHelper.setIncompleteReservation(moduleId, value);
    }

    public boolean hasIncompleteReservation(long moduleId) {
        return mPreferencesHelper.hasIncompleteReservation(moduleId);
    }

    /**
     * A GROUPS module checks requests across its SCHEDULE child modules, a SCHEDULE module checks
     * only itself, and any other type answers false. A module missing from the database also
     * answers false through switchIfEmpty, so the Single emits a value unless a query fails. Only
     * requests on events owned by the current attendee count, as the private getEventAttendees
     * filters them.
     */
    public Single<Boolean> hasEventRequests(long moduleId) {
        return mDatabaseHelper.getModule(moduleId)
                .flatMap(module -> {
                    if (module.getType() == ModuleType.GROUPS) {
                        return Observable.just(module.getChildModules())
                                .flatMapIterable(input -> input)
                                .filter(item -> item.getType() == ModuleType.SCHEDULE)
                                .map(Module::getId)
                                .toList()
                                .flatMap(moduleIds -> getEventAttendees(moduleIds,
                                        EventAttendeeStatus.REQUESTED))
                                .map(events -> !CollectionUtils.isEmpty(events))
                                .toMaybe();
                    } else if (module.getType() == ModuleType.SCHEDULE) {
                        return getEventAttendees(Collections.singletonList(module.getId()),
                                EventAttendeeStatus.REQUESTED)
                                .map(events -> !CollectionUtils.isEmpty(events))
                                .toMaybe();
                    }

                    return Maybe.just(Boolean.FALSE);
                })
                .switchIfEmpty(Maybe.just(Boolean.FALSE))
                .toSingle();
    }

    /**
     * Treats moduleId as a schedule module directly, without the GROUPS expansion done by
     * hasEventRequests. The count is the number of requested attendee records on events owned by
     * the current attendee, so one attendee requesting two events counts twice.
     */
    @NonNull
    public Single<Integer> getCountEventRequests(long moduleId) {
        return getEventAttendees(Collections.singletonList(moduleId), EventAttendeeStatus.REQUESTED)
                .map(List::size);
    }

    //endregion

    //region event leave/join

    public Maybe<Event> joinEvent(@NonNull UUID eventId, @Nullable Long reminderOffsetSeconds) {
        // reminderOffsetSeconds is passed through unchanged, null included; the overload taking
        // attendees instead fills it from the module's default reminder.
        return mDatabaseHelper.joinEvent(getCurrentAttendeeId(), eventId, reminderOffsetSeconds)
                .subscribeOn(Schedulers.io());
    }

    public Single<Integer> leaveEvents(long attendeeId, @NonNull List<UUID> eventIds) {
        return mDatabaseHelper.leaveEvents(attendeeId, eventIds)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region Notes module

    public Maybe<NotesModule> getNotesModule(long moduleId) {
        return mDatabaseHelper.getNotesModule(moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<Note>> getNotes(long moduleId) {
        return mDatabaseHelper.getNotes(moduleId)
                .subscribeOn(Schedulers.io());
    }

    public Maybe<Note> getNote(@NonNull UUID id) {
        return mDatabaseHelper.getNote(id)
                .subscribeOn(Schedulers.io());
    }

    /**
     * A note without an id is treated as new and gets a random id and a device creation time
     * before being saved with touch true. That creation time later makes deleteNote remove the
     * note outright instead of marking it deleted.
     */
    public Single<Note> saveNote(@NonNull Note note) {
        if (note.getId() == null) {
            note.setId(UUID.randomUUID());
            note.setCreatedOnDevice(DateTime.now());
        }

        return saveNote(note, true);
    }

    /**
     * With touch true both modified and modifiedOnDevice are set, each from its own DateTime.now()
     * call, so the two may differ by a few milliseconds; false saves the note as it stands. The
     * timestamps are written when this method is called, not on subscription.
     */
    public Single<Note> saveNote(@NonNull Note note, boolean touch) {
        if (touch) {
            note.setModified(DateTime.now());
            note.setModifiedOnDevice(DateTime.now());
        }

        return mDatabaseHelper.saveNote(note)
                .subscribeOn(Schedulers.io());
    }

    public Single<Note> copyNote(@NonNull UUID noteId) {
        return mDatabaseHelper.copyNote(noteId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same rule as deleteEvent without the owner step: a note with no device creation time is
     * kept, stamped with a deletion time and saved, while a note created on the device is deleted.
     * Here the stamping runs inside the chain, so it happens only on subscription.
     */
    public Completable deleteNote(@NonNull Note note) {
        return Single.just(note).flatMapCompletable(value -> {
            if (value.getCreatedOnDevice() == null) {
                value.setDeletedOnDevice(DateTime.now());
                return mDatabaseHelper.saveNote(value).ignoreElement();
            } else {
                return mDatabaseHelper.deleteNote(note);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Maybe<Event> getEventOfNote(@NonNull UUID noteId) {
        return mDatabaseHelper.getEventOfNote(noteId)
                .subscribeOn(Schedulers.io());
    }

    public Single<EventNote> saveEventNote(@NonNull EventNote eventNote) {
        return mDatabaseHelper.saveEventNote(eventNote)
                .subscribeOn(Schedulers.io());
    }

    public Completable deleteEventNote(@NonNull UUID noteId) {
        return mDatabaseHelper.deleteEventNote(noteId)
                .subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteEventNotes(@NonNull UUID eventId, boolean notifyServer) {
        return mDatabaseHelper.deleteEventNotes(eventId, notifyServer)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Every attachment is prepared first, gaining an id and creation time if it has none and being
     * linked to the note, and then all of them are saved in one call. The attachments are changed
     * at call time, before subscription.
     */
    public Single<List<NoteAttachment>> saveNoteAttachments(@NonNull Note note,
                                                            @NonNull List<NoteAttachment> attachments) {
        for (NoteAttachment attachment: attachments) {
            setupNoteAttachment(note, attachment);
        }

        return mDatabaseHelper.saveNoteAttachments(attachments)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Attachments are split by device creation time: those without one are stamped with a deletion
     * time and saved so their rows remain, and those with one are deleted outright. The save runs
     * first, and the delete only after it succeeds. Stamping happens at call time. Example: one
     * attachment from the server and two created on the device give a save of one and a delete of
     * two.
     */
    public Completable deleteNoteAttachments(@NonNull List<NoteAttachment> attachments) {
        List<NoteAttachment> toRemove = new ArrayList<>();
        List<NoteAttachment> toDelete = new ArrayList<>();

        for (NoteAttachment attachment: attachments) {
            if (attachment.getCreatedOnDevice() == null) {
                attachment.setDeletedOnDevice(DateTime.now());
                toRemove.add(attachment);
            } else {
                toDelete.add(attachment);
            }
        }

        return mDatabaseHelper.saveNoteAttachments(toRemove)
                .flatMapCompletable(integer -> mDatabaseHelper.deleteNoteAttachments(toDelete))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only a missing id marks an attachment as new; an attachment that already has an id keeps its
     * creation time but is always linked to the given note.
     */
    private void setupNoteAttachment(@NonNull Note account, @NonNull NoteAttachment attachment) {
        if (attachment.getId() == null) {
            attachment.setId(UUID.randomUUID());
            attachment.setCreatedOnDevice(DateTime.now());
        }

        attachment.setNote(account);
    }

    //endregion

    //region Resources

    public Single<List<ResourceFolder>> getResources(long moduleId) {
        return mDatabaseHelper.getResources(moduleId).subscribeOn(Schedulers.io());
    }

    public Maybe<ResourceFile> getResourceFile(long resourceFileId) {
        return mDatabaseHelper.getResourceFile(resourceFileId).subscribeOn(Schedulers.io());
    }

    /**
     * Neither this nor updateResourceFile adds a scheduler, unlike the other resource methods.
     */
    public Maybe<ResourceFile> findResourceFile(long fileId, long folderId, long moduleId) {
        return mDatabaseHelper.findResourceFile(fileId, folderId, moduleId);
    }

    public Single<ResourceFile> updateResourceFile(@NonNull ResourceFile resourceFile) {
        return mDatabaseHelper.updateResourceFile(resourceFile);
    }

    /**
     * Runs lazily on the io scheduler. The local file is deleted when a path is stored, and the
     * boolean from File.delete is ignored, so a file that is already gone or cannot be removed
     * still leaves the record reset to no path and NOT_LOADED. A null or empty path skips the
     * delete, and the record is then saved through updateResourceFile.
     */
    public Single<ResourceFile> removeResourceFileContent(@NonNull ResourceFile resourceFile) {
        return Single.fromCallable(() -> {
            String fullPath = resourceFile.getLocalFile();
            if (!TextUtils.isEmpty(fullPath)) {
                File file = new File(fullPath);
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            resourceFile.setLocalFile(null);
            resourceFile.setStatus(EResourceFileStatus.NOT_LOADED);
            return resourceFile;
        }).flatMap(mDatabaseHelper::updateResourceFile)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region Discussions

    public Maybe<DiscussionModule> getDiscussionModule(long moduleId) {
        return mDatabaseHelper.getDiscussionModule(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<List<DiscussionThread>> getDiscussionThreads(long moduleId) {
        return mDatabaseHelper.getDiscussionThreads(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<DiscussionThread> saveDiscussionThread(@NonNull DiscussionThread thread) {
        return mDatabaseHelper.saveDiscussionThread(thread).subscribeOn(Schedulers.io());
    }

    public Single<DiscussionThread> markAsRead(@NonNull DiscussionThread thread) {
        return mDatabaseHelper.markAsRead(thread).subscribeOn(Schedulers.io());
    }

    public Single<List<DiscussionPost>> getDiscussionPosts(@NonNull UUID threadId) {
        return mDatabaseHelper.getDiscussionPosts(threadId).subscribeOn(Schedulers.io());
    }

    public Maybe<DiscussionPost> getThreadLatestPost(@NonNull UUID threadId) {
        return mDatabaseHelper.getThreadLatestPost(threadId).subscribeOn(Schedulers.io());
    }

    public Single<List<DiscussionParticipant>> getDiscussionParticipants(@NonNull UUID threadId) {
        return mDatabaseHelper.getDiscussionParticipants(threadId).subscribeOn(Schedulers.io());
    }

    public Maybe<DiscussionThread> getDiscussionThread(@NonNull UUID threadId) {
        return mDatabaseHelper.getDiscussionThread(threadId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> addParticipants(@NonNull UUID threadId,
                                           @NonNull Collection<Attendee> attendees) {
        return mDatabaseHelper.addParticipants(threadId, attendees).subscribeOn(Schedulers.io());
    }

    public Single<Integer> removeParticipants(@NonNull UUID threadId,
                                              @NonNull Collection<Attendee> attendees) {
        return mDatabaseHelper.removeParticipants(threadId, attendees).subscribeOn(Schedulers.io());
    }

    public Single<Integer> removeParticipants(@NonNull UUID threadId) {
        return mDatabaseHelper.removeParticipants(threadId).subscribeOn(Schedulers.io());
    }

    /**
     * The recipient arrives as a Maybe that this method never subscribes itself; it is handed to
     * the database helper together with the post.
     */
    public Single<DiscussionPost> createDiscussionPost(@NonNull DiscussionPost post,
                                                       @NonNull Maybe<Attendee> recipientObservable) {
        return mDatabaseHelper.createDiscussionPost(post, recipientObservable)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region Updates

    public Maybe<UpdatesModule> getUpdateModule(long moduleId) {
        // Unlike the other update methods, no scheduler is added here.
        return mDatabaseHelper.getUpdateModule(moduleId);
    }

    public Single<UpdatePost> saveUpdatePost(UpdatePost updatePost) {
        return mDatabaseHelper.saveUpdatePost(updatePost).subscribeOn(Schedulers.io());
    }

    public Single<List<UpdatePost>> getUpdatePosts(long moduleId) {
        return mDatabaseHelper.getUpdatePosts(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> getUpdatePostsCount(long moduleId) {
        return mDatabaseHelper.getUpdatePostsCount(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> getUnreadUpdatePostsCount(long moduleId) {
        return mDatabaseHelper.getUnreadUpdatePostsCount(moduleId).subscribeOn(Schedulers.io());
    }

    public Maybe<UpdatePost> getUpdatePost(long updatePostId) {
        return mDatabaseHelper.getUpdatePost(updatePostId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> markAllUpdatePostsAsRead(long moduleId) {
        return mDatabaseHelper.markAllUpdatePostsAsRead(moduleId).subscribeOn(Schedulers.io());
    }

    //endregion

    //region Info module

    public Maybe<InfoModule> getInfoModule(long moduleId) {
        return mDatabaseHelper.getInfoModule(moduleId).subscribeOn(Schedulers.io());
    }

    //endregion

    //region User

    public Maybe<User> getCurrentUser() {
        // The user id is read when this method is called. Without a stored id it returns an error
        // Maybe carrying the localized no-user message rather than an empty one, so callers see
        // onError instead of completion.
        Long currentUserId = mPreferencesHelper.getCurrentUserId();
        if (currentUserId == null) {
            return Maybe.error(new IllegalStateException(mContext.getString(R.string.error_no_user_available)));
        } else {
            return mDatabaseHelper.getUser(currentUserId).subscribeOn(Schedulers.io());
        }
    }

    /**
     * The user id is stored in preferences immediately, before the returned Single is subscribed,
     * and updateUser then persists the user itself.
     */
    public Single<User> setCurrentUser(User user) {
        mPreferencesHelper.setCurrentUserId(user.getId());
        return updateUser(user);
    }

    public Single<User> updateUser(User user) {
        // Mirrors the user's temporary-password flag into preferences at call time, where
        // hasTempPassword reads it back; the database write happens only on subscription.
        mPreferencesHelper.setTempPassword(user.isTempPassword());
        return mDatabaseHelper.updateUser(user).subscribeOn(Schedulers.io());
    }

    public Single<AttendeeProfile> updateAttendeeProfile(@NonNull AttendeeProfile attendeeProfile,
                                                         boolean touch) {
        // touch stamps the device modification time on the profile at call time; false leaves the
        // profile unchanged before saving.
        if (touch) {
            attendeeProfile.setModifiedOnDevice(DateTime.now());
        }

        return mDatabaseHelper.updateAttendeeProfile(attendeeProfile).subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteAttendeeProfiles(@NonNull Collection<Conference> conferences) {
        return mDatabaseHelper.deleteAttendeeProfiles(conferences).subscribeOn(Schedulers.io());
    }

    public Maybe<AttendeeProfile> getAttendeeProfile(long conferenceId) {
        return mDatabaseHelper.getAttendeeProfile(conferenceId).subscribeOn(Schedulers.io());
    }

    //endregion

    //region Attendees

    public Single<List<Attendee>> getAttendees(long moduleId) {
        return mDatabaseHelper.getAttendees(moduleId).subscribeOn(Schedulers.io());
    }

    public Single<List<Attendee>> findAttendees(long moduleId, @Nullable String query,
                                                @NonNull Map<Long, List<Long>> selectedFilters) {
        return mDatabaseHelper.findAttendees(moduleId, query, selectedFilters).subscribeOn(Schedulers.io());
    }

    public Single<List<ListItem>> findListItems(long moduleId, @Nullable String query,
                                                @NonNull Map<Long, List<Long>> selectedFilters) {
        return mDatabaseHelper.findListItems(moduleId, query, selectedFilters).subscribeOn(Schedulers.io());
    }

    public Observable<Event> findEvents(long moduleId, @Nullable String query,
                                        @NonNull List<String> selectedQuickFilters,
                                        @NonNull List<GeneralScheduleFilterValue> generalFilters,
                                        @NonNull Map<Long, List<Long>> extraFilters) {
        // The current attendee id is appended as the last argument, so the events found depend on
        // who is current when this method is called.
        return mDatabaseHelper.findEvents(moduleId, query, selectedQuickFilters, generalFilters,
                extraFilters, getCurrentAttendeeId()).subscribeOn(Schedulers.io());
    }

    public Single<List<Attendee>> getTopSupervisors(@NonNull AttendeesModule attendeesModule) {
        // No scheduler is added here, nor in getAttendeesList.
        return mDatabaseHelper.getTopSupervisors(attendeesModule);
    }

    @NonNull
    public Maybe<Attendee> getAttendee(long attendeeId) {
        return mDatabaseHelper.getAttendee(attendeeId).subscribeOn(Schedulers.io());
    }

    @NonNull
    public Single<List<Attendee>> getAttendeesList(@NonNull List<Long> attendeeIds) {
        return mDatabaseHelper.getAttendeesList(attendeeIds);
    }

    public Observable<Event> getAttendeeEvents(long attendeeId) {
        // Shares the getAttendeeEvents query with the agenda overloads; this one passes no module
        // and no dates, and true as the last flag where those overloads pass false.
        return mDatabaseHelper.getAttendeeEvents(null, attendeeId,
                false, null, true)
                .subscribeOn(Schedulers.io());
    }

    public Observable<Event> getAgendaEvents(@Nullable Long moduleId, long attendeeId,
                                             @Nullable List<LocalDate> dateIntervals) {
        return mDatabaseHelper.getAttendeeEvents(moduleId, attendeeId,
                false, dateIntervals, false)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Adds the free-text query and selected filters to the agenda query; the other arguments match
     * the three-argument overload.
     */
    public Observable<Event> getAgendaEvents(@Nullable Long moduleId, long attendeeId,
                                             @Nullable List<LocalDate> dateIntervals,
                                             @Nullable String query,
                                             @NonNull Map<Long, List<Long>> selectedFilters) {
        return mDatabaseHelper.getAttendeeEvents(moduleId, attendeeId,
                false, dateIntervals, false,
                query, selectedFilters)
                .subscribeOn(Schedulers.io());
    }

    public Observable<Event> getConferenceAttendeeAgendaEvents(long conferenceId,
                                                               @Nullable Long moduleId,
                                                               boolean interested) {
        return mDatabaseHelper.getConferenceAttendeeAgendaEvents(conferenceId, moduleId, interested)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region Calendar sync

    public Maybe<ConferenceCalendarsSyncConfig> getCalendarsSyncConfig(long conferenceId) {
        return mDatabaseHelper.getOrCreateCalendarsSyncConfig(conferenceId)
                .subscribeOn(Schedulers.io());
    }

    public Single<ConferenceCalendarsSyncConfig> setCalendarsSyncConfig(@NonNull ConferenceCalendarsSyncConfig config) {
        return mDatabaseHelper.setCalendarsSyncConfig(config).subscribeOn(Schedulers.io());
    }

    public Single<List<ConferenceCalendarsSyncConfig>> getAllConferencesCalendarsSyncConfig() {
        return mDatabaseHelper.getAllConferencesCalendarsSyncConfig().subscribeOn(Schedulers.io());
    }

    public Single<Iterable<Event>> saveEvents(@NonNull Iterable<Event> events) {
        return mDatabaseHelper.saveEvents(events).subscribeOn(Schedulers.io());
    }

    public Completable deleteEvents(List<Event> events) {
        return mDatabaseHelper.deleteEvents(events).subscribeOn(Schedulers.io());
    }

    public Single<Iterable<EventImportInfo>> saveEventsImports(@NonNull Iterable<EventImportInfo> importInfo) {
        return mDatabaseHelper.saveEventsImports(importInfo).subscribeOn(Schedulers.io());
    }

    public Single<Integer> removeImportedEvents(long conferenceId, @NonNull List<Long> importIds) {
        return mDatabaseHelper.removeImportedEvents(conferenceId, importIds)
                .subscribeOn(Schedulers.io());
    }

    public Completable removeExportInfo(long conferenceId, long eventId) {
        return mDatabaseHelper.removeExportInfo(conferenceId, eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<EventExportInfo>> getDeletedExportInfo(long conferenceId) {
        return mDatabaseHelper.getDeletedExportInfo(conferenceId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteExportInfo(long conferenceId) {
        return mDatabaseHelper.deleteExportInfo(conferenceId).subscribeOn(Schedulers.io());
    }

    public Single<List<Long>> getExportedCalendarEventId(long conferenceId, long calendarId) {
        return mDatabaseHelper.getExportedCalendarEventId(conferenceId, calendarId)
                .subscribeOn(Schedulers.io());
    }

    //endregion

    //region palette

    public Palette loadPalette() {
        // Builds the palette from eleven stored preference values, and savePalette writes the same
        // eleven. A field added to Palette therefore needs a getter here and a setter there to
        // round-trip through preferences.
        return new Palette.Builder()
                .primaryColor(mPreferencesHelper.getPrimaryColor())
                .secondaryColor(mPreferencesHelper.getSecondaryColor())
                .accentColor(mPreferencesHelper.getAccentColor())
                .lightAccentColor(mPreferencesHelper.getLightAccentColor())
                .darkPrimaryColor(mPreferencesHelper.getDarkPrimaryColor())
                .toolbarIconColor(mPreferencesHelper.getToolbarIconColor())
                .bannerNavigationIconColor(mPreferencesHelper.getBannerNavigationIconColor())
                .disabledStateColor(mPreferencesHelper.getDisabledStateColor())
                .uncheckedStateColor(mPreferencesHelper.getUncheckedStateColor())
                .moduleLabelTextColor(mPreferencesHelper.getModuleLabelTextColor())
                .font(mPreferencesHelper.getFont())
                .build();
    }

    public void savePalette(@NonNull Palette palette) {
        mPreferencesHelper.setPrimaryColor(palette.getPrimaryColor());
        mPreferencesHelper.setSecondaryColor(palette.getSecondaryColor());
        mPreferencesHelper.setAccentColor(palette.getAccentColor());
        mPreferencesHelper.setLightAccentColor(palette.getLightAccentColor());
        mPreferencesHelper.setDarkPrimaryColor(palette.getDarkPrimaryColor());
        mPreferencesHelper.setToolbarIconColor(palette.getToolbarIconColor());
        mPreferencesHelper.setBannerNavigationIconColor(palette.getBannerNavigationIconColor());
        mPreferencesHelper.setDisabledStateColor(palette.getDisabledStateColor());
        mPreferencesHelper.setUncheckedStateColor(palette.getUncheckedStateColor());
        mPreferencesHelper.setModuleLabelTextColor(palette.getModuleLabelTextColor());
        mPreferencesHelper.setFont(palette.getFont());
    }

    /**
     * Only clears the stored palette; PaletteHolder keeps its current palette until setPalette is
     * called, which is why leaveConference follows this call with loadPalette.
     */
    public void resetToDefaultPalette() {
        mPreferencesHelper.clearPalette();
    }

    //endregion

    //region clone

    public Maybe<Clone> getClone() {
        // Looks the clone up under a fixed key string rather than any id taken from preferences.
        return mDatabaseHelper.getClone("cony").subscribeOn(Schedulers.io());
    }

    public Single<Clone> updateClone(@NonNull Clone clone) {
        return mDatabaseHelper.updateClone(clone).subscribeOn(Schedulers.io());
    }

    //endregion

    //region properties

    public void setCompletedRegistration(long conferenceId, boolean completedRegistration) {
        mPreferencesHelper.setCompletedRegistration(conferenceId, completedRegistration);
    }

    public boolean hasCompletedRegistration(long conferenceId) {
        return mPreferencesHelper.hasCompletedRegistration(conferenceId);
    }

    public Completable acceptDisclaimers(long conferenceId) {
        return mDatabaseHelper.acceptDisclaimers(conferenceId).subscribeOn(Schedulers.io());
    }

    /**
     * Reads the flag written by both updateUser and setTempPassword.
     */
    public boolean hasTempPassword() {
        return mPreferencesHelper.hasTempPassword();
    }

    public void setTempPassword(boolean value) {
        mPreferencesHelper.setTempPassword(value);
    }

    //endregion

    //region module notifications

    @NonNull
    public Single<Integer> getNextModuleNotificationId() {
        // Single.just captures its value when this method runs, so the preference read happens at
        // call time and every subscriber of the returned Single receives the same id.
        return Single.just(mPreferencesHelper.getNextNotificationId());
    }

    public Single<ModuleNotification> saveModuleNotification(@NonNull ModuleNotification notification) {
        return mDatabaseHelper.saveModuleNotification(notification).subscribeOn(Schedulers.io());
    }

    public Completable deleteModuleNotification(ModuleNotification notification) {
        return mDatabaseHelper.deleteModuleNotification(notification).subscribeOn(Schedulers.io());
    }

    public Single<Integer> deleteModuleNotifications(long moduleId, @NonNull ModuleType type) {
        return mDatabaseHelper.deleteModuleNotifications(moduleId, type).subscribeOn(Schedulers.io());
    }

    public Single<List<ModuleNotification>> getModuleNotifications(long conferenceId,
                                                                   @NonNull ModuleType moduleType,
                                                                   @Nullable String attendanceId) {
        // Neither this nor getModuleNotification adds a scheduler.
        return mDatabaseHelper.getModuleNotifications(conferenceId, moduleType, attendanceId);
    }

    public Maybe<ModuleNotification> getModuleNotification(@NonNull ModuleType moduleType,
                                                           long moduleId,
                                                           @NonNull String entityId,
                                                           @NonNull String attendanceId) {
        return mDatabaseHelper.getModuleNotification(moduleType, moduleId, entityId,
                attendanceId);
    }

    //endregion

    //region misc

    public ConferencePreference getConferencePreference() {
        // Returns the preferences helper itself as a ConferencePreference; getSettingsDataManager
        // returns the same object under a different interface.
        return mPreferencesHelper;
    }

    public NotificationSettingsManager getSettingsDataManager() {
        return mPreferencesHelper;
    }

    public void setShowSwitchEvent(boolean show) {
        mPreferencesHelper.setShowSwitchEvent(show);
    }

    public boolean isShowSwitchEvent() {
        return mPreferencesHelper.isShowSwitchEvent();
    }

    public Maybe<LocalAreaModule> getLocalAreaModule(long moduleId) {
        return mDatabaseHelper.getLocalAreaModule(moduleId).subscribeOn(Schedulers.io());
    }

    public boolean isScheduleCompactView(long moduleId) {
        return mPreferencesHelper.isScheduleCompactView(moduleId);
    }

    public void setScheduleCompactView(long moduleId, boolean compactView) {
        mPreferencesHelper.setScheduleCompactView(moduleId, compactView);
    }

    public void setDefaultEventReminder(long moduleId,
                                        @Nullable Long reminderOffsetSeconds) {
        // A null offset is stored as -1, and getDefaultEventReminder turns -1 back into null.
        // Example: null is written as -1 and read back as null, while 900 is written and read as
        // 900; an offset of exactly -1 cannot be kept, because it also reads back as null.
        long value = reminderOffsetSeconds == null ? -1 : reminderOffsetSeconds;
        mPreferencesHelper.setDefaultEventReminder(moduleId, value);
    }

    @Nullable
    public Long getDefaultEventReminder(long moduleId) {
        long result = mPreferencesHelper.getDefaultEventReminder(moduleId);
        return result == -1 ? null : result;
    }

    public void setShowAddEventScreen(long scheduleModuleId, boolean show) {
        mPreferencesHelper.setShowAddEventScreen(scheduleModuleId, show);
    }

    public boolean isShowAddEventScreen(long scheduleModuleId) {
        return mPreferencesHelper.isShowAddEventScreen(scheduleModuleId);
    }

    public Single<Integer> leaveEvent(@NonNull UUID eventId) {
        // No scheduler is added here, unlike the overload taking attendees.
        return mDatabaseHelper.leaveEvent(eventId);
    }

    public Single<Integer> leaveEvent(@NonNull UUID eventId,
                                      @NonNull Collection<Attendee> attendees) {
        return mDatabaseHelper.leaveEvent(eventId, attendees).subscribeOn(Schedulers.io());
    }

    public Single<Integer> joinEvent(@NonNull UUID eventId, long moduleId,
                                     @NonNull Collection<Attendee> attendees,
                                     boolean isAddedAttendee) {
        // Applies the same -1 sentinel as getDefaultEventReminder, then joins the attendees with
        // that reminder and the current attendee id, both read at call time.
        Long reminderOffsetSeconds = mPreferencesHelper.getDefaultEventReminder(moduleId);
        if (reminderOffsetSeconds.equals(-1L)) {
            reminderOffsetSeconds = null;
        }

        return mDatabaseHelper.joinEvent(eventId, attendees, isAddedAttendee, getCurrentAttendeeId(),
                reminderOffsetSeconds).subscribeOn(Schedulers.io());
    }

    public Single<List<Attendee>> getEventAttendees(@NonNull UUID eventId,
                                                    @NonNull EventAttendeeStatus status) {
        return mDatabaseHelper.getEventAttendees(eventId, status).subscribeOn(Schedulers.io());
    }

    public Single<List<Attendee>> getEventOwners(@NonNull UUID eventId) {
        return mDatabaseHelper.getEventOwners(eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<EventNote>> getEventNotes(@NonNull UUID eventId) {
        return mDatabaseHelper.getEventNotes(eventId).subscribeOn(Schedulers.io());
    }

    public Single<List<EventOwner>> addEventOwners(@NonNull UUID eventId, @NonNull List<Long> owners,
                                                   boolean remoteUpdate) {
        return mDatabaseHelper.addEventOwners(eventId, owners, remoteUpdate)
                .subscribeOn(Schedulers.io());
    }

    /**
     * attendees may be null; deleteEvent calls it that way before handling the event.
     */
    public Single<Integer> removeEventOwners(@NonNull UUID eventId, @Nullable List<Long> attendees,
                                             boolean remoteUpdate) {
        return mDatabaseHelper.removeEventOwners(eventId, attendees, remoteUpdate)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<EventResource>> getEventResources(@NonNull UUID eventId) {
        return mDatabaseHelper.getEventResources(eventId).subscribeOn(Schedulers.io());
    }

    public Single<Integer> confirmEventAttendeesRequests(@NonNull UUID eventId,
                                                         @NonNull Collection<Attendee> attendees) {
        return mDatabaseHelper.confirmEventAttendeesRequests(eventId, attendees)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<Event>> getSubEvents(@NonNull UUID parentEventId) {
        return mDatabaseHelper.getSubEvents(parentEventId).subscribeOn(Schedulers.io());
    }

    @NonNull
    public Single<Boolean> hasAvailableRooms(long roomSettingsId) {
        return mDatabaseHelper.hasAvailableRooms(roomSettingsId).subscribeOn(Schedulers.io());
    }

    @NonNull
    public Maybe<Long> getModuleId(long conferenceId, @NonNull ModuleType moduleType) {
        // getModuleId, getAttendeeModule and getFieldFilter return the database helper's result
        // without adding a scheduler.
        return mDatabaseHelper.getModuleId(conferenceId, moduleType);
    }

    @NonNull
    public Maybe<AttendeesModule> getAttendeeModule(long attendeesModuleId) {
        return mDatabaseHelper.getAttendeeModule(attendeesModuleId);
    }

    public Single<EventReminder> saveEventReminder(@NonNull EventReminder eventReminder) {
        return mDatabaseHelper.saveEventReminder(eventReminder).subscribeOn(Schedulers.io());
    }

    public Maybe<FieldFilter> getFieldFilter(long id) {
        return mDatabaseHelper.getFieldFilter(id);
    }

    public boolean isNeedPostMigrationQuizModules() {
        return mPreferencesHelper.isNeedPostMigrationQuizModules();
    }

    public void setNeedPostMigrationQuizModules(boolean value) {
        mPreferencesHelper.setNeedPostMigrationQuizModules(value);
    }

    public void startTrackAttendeeActivity() {
        mPreferencesHelper.startTrackAttendeeActivity();
    }

    public void stopTrackAttendeeActivity() {
        mPreferencesHelper.stopTrackAttendeeActivity();
    }

    public boolean isNeedTrackAttendeeActivity() {
        return mPreferencesHelper.isNeedTrackAttendeeActivity();
    }

    public void setConferenceLastLogin(@NonNull DateTime dateTime, long conferenceId) {
        mPreferencesHelper.setConferenceLastLogin(dateTime, conferenceId);
    }

    public boolean isFirstEnterToConference(long conferenceId) {
        return mPreferencesHelper.isFirstEnterToConference(conferenceId);
    }

    public Completable cancelCheckInConference(long conferenceId) {
        // Both check-in cancellations return the database Completable without a scheduler.
        return mDatabaseHelper.cancelCheckInConference(conferenceId);
    }

    public Completable cancelCheckInEvent(@NonNull UUID eventId) {
        return mDatabaseHelper.cancelCheckInEvent(eventId);
    }

    //endregion

    @SuppressLint("UseSparseArrays")
    @NonNull
    private Map<Long, Collection<AttendeesFilterGroup>> getVisibleFilterGroup(
            @NonNull Map<Long, Collection<AttendeesFilterGroup>> groups,
            @NonNull Conference conference) {
        // Works from the conference's attendee visible fields. Entries that are not numeric
        // strings are dropped, the rest become Long ids, and each id found as a key in groups is
        // copied into the new map. Example: fields "12", "name" and "7" with group keys 7, 9 and
        // 12 keep 12 and 7 and drop 9. A digit string beyond the Long range makes Long.valueOf
        // throw NumberFormatException during iteration.
        List<String> ids = new ArrayList<>(conference.getAttendeeVisibleFields());
        CollectionUtils.filter(ids, StringUtils::isNumeric);
        Iterable<Long> visibleFilterGroupIds = IterableUtils.transformedIterable(ids, Long::valueOf);
        Map<Long, Collection<AttendeesFilterGroup>> filteredMap = new HashMap<>();
        for (Long visibleId : visibleFilterGroupIds) {
            Map.Entry<Long, Collection<AttendeesFilterGroup>> item =
                    IterableUtils.find(groups.entrySet(), entry -> entry.getKey().equals(visibleId));
            if (item != null) {
                filteredMap.put(item.getKey(), item.getValue());
            }
        }
        return filteredMap;
    }

    @NonNull
    private Single<List<Attendee>> getEventAttendees(@NonNull List<Long> moduleIds,
                                                     @NonNull EventAttendeeStatus requested) {
        // The current attendee id is read once when this method is called. Of the attendee records
        // for the given modules and status, only those on events the current attendee owns pass
        // Event.isOwner, and each is mapped to its conference attendee; the list keeps the
        // database's order.
        long currentAttendeeId = getCurrentAttendeeId();
        return mDatabaseHelper.getEventAttendees(moduleIds, requested)
                .toObservable()
                .flatMapIterable(input -> input)
                .filter(eventAttendee -> Event.isOwner(eventAttendee.getEvent(), currentAttendeeId))
                .map(EventAttendee::getConferenceAttendee)
                .toList();
    }
}
