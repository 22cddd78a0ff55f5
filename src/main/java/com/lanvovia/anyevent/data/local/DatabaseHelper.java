/*
 * Stores and reads the app's local copy of conference data through a requery reactive entity
 * store. It covers modules, attendees, schedule events and their link rows, lists, notes,
 * discussions, update posts, resources, notifications and calendar sync records. Most methods
 * return RxJava Single, Maybe, Observable or Completable values, and their queries run when the
 * stream is subscribed. Rows created on the device carry a createdOnDevice stamp and a negative id
 * from getNextId. Server rows that the user deletes are only stamped deletedOnDevice or
 * modifiedOnDevice, so containsUploadData can count pending changes. After writes, the private
 * invalidate helpers evict whole entity classes from the requery cache held by mConfiguration, so
 * later reads do not return stale objects. deleteConferenceData and clear also reach into the web
 * link, quiz and cached image repositories and the Room database.
 */
package com.lanvovia.anyevent.data.local;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.AttendeesFilterGroup;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Banner;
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
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReminder;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.EventResource;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterGroup_Event;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.InfoModule;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.LocalAreaModule;
import com.lanvovia.anyevent.data.model.LocalAreaModule_PlaceCategory;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteAttachment;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ReservationDraft;
import com.lanvovia.anyevent.data.model.ResourceFile;
import com.lanvovia.anyevent.data.model.ResourceFolder;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.data.model.UpdatePost;
import com.lanvovia.anyevent.data.model.UpdatesModule;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.modules.cacheimages.domain.CacheImageRepository;
import com.lanvovia.anyevent.modules.quiz.domain.QuizRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.ui.schedule.GeneralScheduleFilterValue;
import com.lanvovia.anyevent.util.EmptyEntities;
import com.lanvovia.anyevent.util.EventReminderModelUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.galderen.utils.Maps;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.requery.EntityCache;
import io.requery.meta.QueryAttribute;
import io.requery.query.Tuple;
import io.requery.query.WhereAndOr;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;
import io.requery.sql.Configuration;
import io.requery.sql.SchemaModifier;
import io.requery.sql.TableCreationMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Triple;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.jsoup.Jsoup;

import timber.log.Timber;

public class DatabaseHelper {
    /**
     * Store that every requery select, count, insert, update and delete in this class goes
     * through.
     */
    private final ReactiveEntityStore<Object> mEntityStore;
    /**
     * requery configuration; used for its entity cache (evicted after writes) and by clear to
     * rebuild the schema.
     */
    private Configuration mConfiguration;
    /**
     * Room-backed web link storage; only deleteConferenceData uses it, to remove the WEBLINKS
     * module's links and module row.
     */
    private final WebLinkRepository mWebLinkRepository;
    /**
     * Quiz storage; containsUploadData asks it for completed answers and deleteConferenceData
     * deletes QUIZ modules through it.
     */
    private final QuizRepository mQuizRepository;
    /**
     * Image cache bookkeeping; deleteConferenceData marks a left conference's cached images as
     * expired through it.
     */
    private final CacheImageRepository mCacheImageRepository;
    /**
     * Room database whose tables clear empties after the requery tables are dropped.
     */
    private final AppDatabase mRoomDatabase;


    /**
     * Only stores the collaborators; no query runs here.
     */
    public DatabaseHelper(@NonNull ReactiveEntityStore<Object> entityStore, @NonNull Configuration configuration, @NonNull WebLinkRepository webLinkRepository, @NonNull QuizRepository quizRepository, @NonNull  CacheImageRepository cacheImageRepository, @NonNull AppDatabase roomDatabase) {
        mEntityStore = entityStore;
        mConfiguration = configuration;
        mWebLinkRepository = webLinkRepository;
        mQuizRepository = quizRepository;
        mCacheImageRepository = cacheImageRepository;
        mRoomDatabase = roomDatabase;
    }


    /**
     * Emits nothing when no conference has this id.
     */
    public Maybe<Conference> getConference(long id) {
        return mEntityStore.findByKey(Conference.class, id);
    }


    /**
     * Builds the module list for a conference screen: with no parent id it returns the processed
     * root level; with a parent id it returns that parent's visible children as stored.
     */
    public Single<List<Module>> getModules(long conferenceId, Long parentModuleId) {
        if (parentModuleId == null) {
            // The filter keeps every GROUPS module whatever its visibility and any other module
            // only if visible; processModules then drops children and decides whether each group
            // is shown.
            return mEntityStore.select(Module.class)
                    .where(Module.CONFERENCE_ID.eq(conferenceId))
                    .get()
                    .observable()
                    .filter(module -> module.getType().equals(ModuleType.GROUPS) ||
                            !module.getType().equals(ModuleType.GROUPS) && ((module).isVisible()))
                    .toList()
                    .map(this::processModules);
        }
        else {
            // Child level: no collapsing is applied here, only the visibility filter, so a hidden
            // child never appears.
            return mEntityStore.select(Module.class)
                    .where(Module.CONFERENCE_ID.eq(conferenceId))
                    .and(Module.PARENT_ID.eq(parentModuleId))
                    .get()
                    .observable()
                    .filter(Module::isVisible)
                    .toList();
        }
    }

    /**
     * singleElement completes empty when no row matches and signals an error if more than one row
     * has this id.
     */
    @NonNull
    public Maybe<Module> getModule(long moduleId) {
        return mEntityStore.select(Module.class)
                .where(Module.ID.eq(moduleId))
                .get()
                .observable()
                .singleElement();
    }

    /**
     * Full attendee list of one attendees module, ordered by last name and then first name;
     * findAttendees falls back to it when there is nothing to filter by.
     */
    public Single<List<Attendee>> getAttendees(long attendeesModuleId) {
        return mEntityStore.select(Attendee.class)
                .where(Attendee.ATTENDEES_MODULE_ID.eq(attendeesModuleId))
                .orderBy(Attendee.LAST_NAME, Attendee.FIRST_NAME)
                .get()
                .observable()
                .toList();
    }


    public Maybe<Attendee> getAttendee(long id) {
        return mEntityStore.findByKey(Attendee.class, id);
    }


    /**
     * Order follows the store's result order, not the order of the given ids.
     */
    @NonNull
    public Single<List<Attendee>> getAttendeesList(@NonNull List<Long> attendeesIds) {
        return mEntityStore.select(Attendee.class)
                .where(Attendee.ID.in(attendeesIds))
                .get()
                .observable()
                .toList();
    }


    public Maybe<ScheduleModule> getScheduleModule(long scheduleModuleId) {
        return mEntityStore.findByKey(ScheduleModule.class, scheduleModuleId);
    }


    /**
     * Matches events by their schedule module entity rather than by id, so the list holds the
     * ScheduleModule objects themselves.
     */
    public Single<List<Event>> getEvents(@NonNull List<ScheduleModule> scheduleModule) {
        return mEntityStore.select(Event.class)
                .where(Event.MODULE.in(scheduleModule))
                .get()
                .observable()
                .toList();
    }


    public Maybe<Event> getEvent(@NonNull UUID eventId) {
        return mEntityStore.findByKey(Event.class, eventId);
    }


    public Maybe<ListItem> getListItem(long id) {
        return mEntityStore.findByKey(ListItem.class, id);
    }


    public Maybe<DiscussionThread> getDiscussionThread(@NonNull UUID threadId) {
        return mEntityStore.findByKey(DiscussionThread.class, threadId);
    }


    /**
     * Returns only the top-level folders of a resources module (no parent folder), in their stored
     * sort order.
     */
    public Single<List<ResourceFolder>> getResources(long parentId) {
        return mEntityStore.select(ResourceFolder.class)
                .where(ResourceFolder.MODULE_ID.eq(parentId))
                .and(ResourceFolder.PARENT_FOLDER_ID.isNull())
                .orderBy(ResourceFolder.SORT_ORDER)
                .get()
                .observable()
                .toList();
    }


    public Maybe<ResourceFile> getResourceFile(long resourceId) {
        return mEntityStore.findByKey(ResourceFile.class, resourceId);
    }


    public Maybe<UpdatePost> getUpdatePost(long postId) {
        return mEntityStore.findByKey(UpdatePost.class, postId);
    }


    /**
     * The argument is a conference id: the profile is looked up by CONFERENCE_ID, and
     * singleElement errors if a conference has more than one profile row.
     */
    public Maybe<AttendeeProfile> getAttendeeProfile(long id) {
        return mEntityStore.select(AttendeeProfile.class)
                .where(AttendeeProfile.CONFERENCE_ID.eq(id))
                .get()
                .observable()
                .singleElement();
    }


    public Maybe<Clone> getClone(@NonNull String id) {
        return mEntityStore.findByKey(Clone.class, id);
    }


    public Maybe<NotesModule> getNotesModule(long id) {
        return mEntityStore.findByKey(NotesModule.class, id);
    }


    public Maybe<Note> getNote(@NonNull UUID id) {
        return mEntityStore.findByKey(Note.class, id);
    }


    public Maybe<DiscussionModule> getDiscussionModule(long id) {
        return mEntityStore.findByKey(DiscussionModule.class, id);
    }


    /**
     * Link rows are skipped when deleted on the device (waiting for sync) or flagged deleted by
     * the server; the remaining rows are mapped to their conference attendees.
     */
    public Single<List<Attendee>> getEventAttendees(@NonNull UUID eventId, @NonNull EventAttendeeStatus status) {
        return mEntityStore.select(EventAttendee.class)
                .where(EventAttendee.EVENT_ID.eq(eventId))
                .and(EventAttendee.STATUS.eq(status))
                .and(EventAttendee.DELETED_ON_DEVICE.isNull())
                .and(EventAttendee.DELETED.isNull())
                .get()
                .observable()
                .map(EventAttendee::getConferenceAttendee)
                .toList();
    }


    /**
     * Same deletion filters as the overload above, but it returns the EventAttendee link rows
     * themselves instead of the attendees.
     */
    @NonNull
    public Single<List<EventAttendee>> getEventAttendees(@NonNull List<Long> attendeesIds, @NonNull EventAttendeeStatus status) {
        return mEntityStore.select(EventAttendee.class)
                .where(EventAttendee.STATUS.eq(status)
                        .and(EventAttendee.MODULE_ID.in(attendeesIds)))
                .and(EventAttendee.DELETED_ON_DEVICE.isNull())
                .and(EventAttendee.DELETED.isNull())
                .get()
                .observable()
                .toList();
    }


    /**
     * Wipes all local data: requery tables are dropped and recreated, the entity cache is emptied
     * so no cached object outlives its row, and then Room's tables are cleared.
     */
    public Completable clear() {
        // fromAction defers the work until subscription, so building this Completable deletes
        // nothing by itself.
        return Completable.fromAction(() -> {
            new SchemaModifier(mConfiguration).createTables(TableCreationMode.DROP_CREATE);
            mConfiguration.getCache().clear();
            mRoomDatabase.clearAllTables();
        });
    }


    /**
     * Adds several attendees to one event and returns how many link rows were written. Each
     * attendee gets a new EventAttendee with a negative id from getNextId and a createdOnDevice
     * stamp. Its status is REQUESTED when the event is locked and allowJoinLocked is false,
     * otherwise CONFIRMED. A reminder is also stored for the attendee whose id equals
     * myAttendeeId. Example: 3 attendees on a locked event with allowJoinLocked false gives 3
     * REQUESTED rows and the result 3.
     */
    public Single<Integer> joinEvent(@NonNull UUID eventId, @NonNull Collection<Attendee> attendees, boolean allowJoinLocked, long myAttendeeId, @Nullable Long reminderMins) {
        // cache() makes the event lookup run once and replays the same Event object to every
        // attendee's step.
        Observable<Event> eventObservable = mEntityStore.findByKey(Event.class, eventId)
                .toObservable()
                .cache();

        return Observable.fromIterable(attendees)
                .flatMap(attendee -> {
                    // Each row is marked as created on the device, so sync treats it as new and
                    // leave methods delete it outright instead of soft-deleting it.
                    EventAttendee eventAttendee = new EventAttendee();
                    eventAttendee.setConferenceAttendee(attendee);
                    eventAttendee.setCreatedOnDevice(DateTime.now());
                    return getNextId(EventAttendee.ID)
                            .toObservable()
                            .flatMap((Function<Long, Observable<EventAttendee>>) id -> {
                                eventAttendee.setId(id);
                                return Observable.just(eventAttendee);
                            });
                })
                .flatMap(attendee -> eventObservable.flatMap(event -> {
                    attendee.setEvent(event);
                    // Example: a locked event with allowJoinLocked true gives CONFIRMED; an
                    // unlocked event gives CONFIRMED regardless of the flag.
                    attendee.setStatus(event.isLocked() && !allowJoinLocked ? EventAttendeeStatus.REQUESTED : EventAttendeeStatus.CONFIRMED);
                    Module module = event.getModule().getModule();
                    attendee.setModule(module);
                    attendee.setConference(module.getConference());
                    return Observable.just(attendee);
                }))
                .flatMap(attendee -> mEntityStore.upsert(attendee)
                        .flatMap((Function<EventAttendee, SingleSource<Integer>>) eventAttendee -> {
                            Attendee item = eventAttendee.getConferenceAttendee();
                            // Only the caller's own attendee gets a reminder, and it is created
                            // whatever status was chosen; reminderMins may be null and is stored
                            // as given.
                            if (item.getId() == myAttendeeId) {
                                EventReminder eventReminder = new EventReminder();
                                eventReminder.setId(UUID.randomUUID());
                                eventReminder.setEvent(attendee.getEvent());
                                eventReminder.setConferenceAttendee(item);
                                eventReminder.setReminder(reminderMins);
                                eventReminder.setModule(eventAttendee.getModule());
                                eventReminder.setConference(eventAttendee.getConference());
                                eventReminder.setCreatedOnDevice(DateTime.now());
                                // saveEventReminder also updates the reminder job and evicts the
                                // attendee-related cache classes; the step still reports 1 for the
                                // link row.
                                return saveEventReminder(eventReminder).flatMap(eventReminder1 -> Single.just(1));
                            }
                            return Single.just(1);
                        })
                        .toObservable())
                .toList()
                .map(integers -> {
                    // A one-element array serves as a mutable counter because a lambda cannot
                    // assign a local variable; every element is 1, so the sum equals the number of
                    // attendees written. On success the event and attendee cache classes are
                    // evicted.
                    int[] count = {0};
                    IterableUtils.forEach(integers, integer -> count[0] += integer);
                    return count[0];
                })
                .doOnSuccess(integer -> invalidateEventAttendeeCache());
    }


    /**
     * maybe() emits nothing when no attendees module has this id.
     */
    @NonNull
    public Maybe<AttendeesModule> getAttendeeModule(long id) {
        return mEntityStore.select(AttendeesModule.class)
                .where(AttendeesModule.ID.eq(id))
                .get()
                .maybe();
    }


    /**
     * Searches one attendees module by free text and by selected filter choices. With neither
     * given it returns getAttendees, which is sorted by name. Otherwise each attendee's
     * FilterValue and TextFieldValue rows are loaded, the attendee must satisfy every selected
     * filter, and the text must appear in a field value or in the first name, last name or email.
     * The filtered path applies no name ordering.
     */
    Single<List<Attendee>> findAttendees(long attendeesModuleId, @Nullable String query, @NonNull Map<Long, List<Long>> choices) {
        // TextUtils.isEmpty treats null and "" alike, so a null query with no choices takes the
        // sorted shortcut.
        if (TextUtils.isEmpty(query) && choices.isEmpty()) {
            return getAttendees(attendeesModuleId);
        }

        // Field values are keyed by the attendee id as a string, which is what
        // getEntityWithFieldsObservable queries ENTITY_ID with.
        return mEntityStore.select(Attendee.class)
                .where(Attendee.ATTENDEES_MODULE_ID.eq(attendeesModuleId))
                .get()
                .observable()
                .flatMap((Function<Attendee, Observable<Triple<Attendee, List<FilterValue>, List<TextFieldValue>>>>) attendee -> getEntityWithFieldsObservable(attendee, attendee.getId().toString()))
                .filter(triple -> filterByChoices(triple.getMiddle(), choices))
                .filter(tuple -> {
                    // filterFieldValuesBySearchQuery returns true for an empty query, so a search
                    // by choices alone passes this step for every attendee that survived the
                    // choice filter.
                    if (filterFieldValuesBySearchQuery(query, tuple.getRight(), tuple.getMiddle())) {
                        return true;
                    }
                    // Name and email matching is case-insensitive substring matching;
                    // StringUtils.containsIgnoreCase returns false for null fields.
                    Attendee attendee = tuple.getLeft();
                    return StringUtils.containsIgnoreCase(attendee.getFirstName(), query) ||
                            StringUtils.containsIgnoreCase(attendee.getLastName(), query) ||
                            StringUtils.containsIgnoreCase(attendee.getEmail(), query);
                })
                .map(Triple::getLeft)
                .toList();
    }


    /**
     * Removes one stored notification entity.
     */
    Completable deleteModuleNotification(ModuleNotification moduleNotification) {
        return mEntityStore.delete(moduleNotification);
    }


    /**
     * Returns the number of notification rows removed for this module and module type.
     */
    Single<Integer> deleteModuleNotifications(long moduleId, @NonNull ModuleType type) {
        return mEntityStore.delete(ModuleNotification.class)
                .where(ModuleNotification.MODULE_ID.eq(moduleId)
                        .and(ModuleNotification.MODULE_TYPE.eq(type))).get().single();
    }


    /**
     * With a null group key, all notifications of the module and type are returned; otherwise only
     * those with that NOTIFICATION_GROUP_KEY.
     */
    Single<List<ModuleNotification>> getModuleNotifications(long moduleId, @NonNull ModuleType type, @Nullable String groupNotificationKey) {
        ReactiveResult<ModuleNotification> result;
        if (groupNotificationKey == null) {
            result = mEntityStore.select(ModuleNotification.class)
                    .where(ModuleNotification.MODULE_ID.eq(moduleId)
                            .and(ModuleNotification.MODULE_TYPE.eq(type))).get();
        }
        else {
            result = mEntityStore.select(ModuleNotification.class)
                    .where(ModuleNotification.MODULE_ID.eq(moduleId)
                            .and(ModuleNotification.MODULE_TYPE.eq(type))
                            .and(ModuleNotification.NOTIFICATION_GROUP_KEY.eq(groupNotificationKey))).get();
        }

        // Both branches end in the same list conversion, so callers get an empty list rather than
        // an empty stream when nothing matches.
        return result.observable().toList();

    }


    /**
     * Looks up the notification for a single entity inside a group; singleElement errors if the
     * four conditions match more than one row.
     */
    Maybe<ModuleNotification> getModuleNotification(@NonNull ModuleType moduleType, long moduleId, @NonNull String notificationGroupKey, @NonNull String entityId) {
        return mEntityStore.select(ModuleNotification.class)
                .where(ModuleNotification.MODULE_TYPE.eq(moduleType))
                .and(ModuleNotification.MODULE_ID.eq(moduleId))
                .and(ModuleNotification.NOTIFICATION_GROUP_KEY.eq(notificationGroupKey))
                .and(ModuleNotification.ENTITY_ID.eq(entityId))
                .get()
                .observable()
                .singleElement();
    }


    /**
     * Every notification of the conference, across all modules and types.
     */
    Single<List<ModuleNotification>> getModuleNotifications(long conferenceId) {
        return mEntityStore.select(ModuleNotification.class)
                .where(ModuleNotification.CONFERENCE_ID.eq(conferenceId))
                .get()
                .observable()
                .toList();
    }


    /**
     * Attendee filter groups for one filter of one module.
     */
    Single<List<AttendeesFilterGroup>> getAttendeesGroups(long moduleId, long filterId) {
        return mEntityStore.select(AttendeesFilterGroup.class)
                .where(AttendeesFilterGroup.MODULE_ID.eq(moduleId))
                .and(AttendeesFilterGroup.FILTER_ID.eq(filterId))
                .get()
                .observable()
                .toList();
    }


    /**
     * Streams all attendee filter groups of the module, one item per group, without collecting
     * them.
     */
    Observable<AttendeesFilterGroup> getAttendeesGroups(long moduleId) {
        return mEntityStore.select(AttendeesFilterGroup.class)
                .where(AttendeesFilterGroup.MODULE_ID.eq(moduleId))
                .get()
                .observable();
    }


    /**
     * toSingle signals NoSuchElementException when no group has this id, instead of returning an
     * empty list.
     */
    Single<List<Attendee>> getGroupedAttendees(long groupId) {
        return mEntityStore.findByKey(AttendeesFilterGroup.class, groupId)
                .toSingle()
                .map(AttendeesFilterGroup::getAttendees);
    }


    /**
     * List-item filter groups for one filter of one module.
     */
    Single<List<ListItemsFilterGroup>> getListItemGroups(long moduleId, long filterId) {
        return mEntityStore.select(ListItemsFilterGroup.class)
                .where(ListItemsFilterGroup.MODULE_ID.eq(moduleId))
                .and(ListItemsFilterGroup.FILTER_ID.eq(filterId))
                .get()
                .observable()
                .toList();
    }


    Observable<ListItemsFilterGroup> getListItemGroups(long moduleId) {
        return mEntityStore.select(ListItemsFilterGroup.class)
                .where(ListItemsFilterGroup.MODULE_ID.eq(moduleId))
                .get()
                .observable();
    }


    /**
     * Like getGroupedAttendees, this fails with NoSuchElementException when the group id is
     * unknown.
     */
    Single<List<ListItem>> getGroupedItems(long groupId) {
        return mEntityStore.findByKey(ListItemsFilterGroup.class, groupId)
                .toSingle()
                .map(ListItemsFilterGroup::getListItems);
    }


    Single<List<FilterGroup>> getGroups(long moduleId, long filterId) {
        return mEntityStore.select(FilterGroup.class)
                .where(FilterGroup.MODULE_ID.eq(moduleId))
                .and(FilterGroup.FILTER_ID.eq(filterId))
                .get()
                .observable()
                .toList();
    }


    /**
     * The date is compared with eq; whether a null date matches groups with no date depends on how
     * requery renders eq(null).
     */
    Single<List<FilterGroup>> getGroups(long moduleId, long filterId, @Nullable LocalDate date) {
        return mEntityStore.select(FilterGroup.class)
                .where(FilterGroup.MODULE_ID.eq(moduleId))
                .and(FilterGroup.FILTER_ID.eq(filterId))
                .and(FilterGroup.DATE.eq(date))
                .get()
                .observable()
                .toList();
    }


    Observable<FilterGroup> getGroups(long moduleId) {
        return mEntityStore.select(FilterGroup.class)
                .where(FilterGroup.MODULE_ID.eq(moduleId))
                .get()
                .observable();
    }


    /**
     * Goes through the FilterGroup_Event join rows of the event and loads each referenced group; a
     * join row whose group no longer exists adds nothing. flatMap does not keep the join rows'
     * order.
     */
    Single<List<FilterGroup>> getGroups(@NonNull UUID eventId) {
        return mEntityStore.select(FilterGroup_Event.class)
                .where(FilterGroup_Event.EVENT_ID.eq(eventId))
                .get()
                .observable()
                .flatMap((Function<FilterGroup_Event, Observable<FilterGroup>>) filterGroupEvent -> mEntityStore.findByKey(FilterGroup.class, filterGroupEvent.getFilterGroupId()).toObservable())
                .toList();
    }


    /**
     * Errors with NoSuchElementException for an unknown group id.
     */
    Single<List<Event>> getGroupedEvents(long groupId) {
        return mEntityStore.findByKey(FilterGroup.class, groupId)
                .toSingle()
                .map(FilterGroup::getEvents);
    }


    /**
     * All reservation drafts of one schedule module.
     */
    Single<List<ReservationDraft>> getReservationDrafts(long scheduleModuleId) {
        return mEntityStore.select(ReservationDraft.class)
                .where(ReservationDraft.SCHEDULE_MODULE_ID.eq(scheduleModuleId))
                .get()
                .observable()
                .toList();
    }


    /**
     * upsert inserts a new draft or updates an existing one with the same key.
     */
    Single<ReservationDraft> createReservationDraft(@NonNull ReservationDraft reservationDraft) {
        return mEntityStore.upsert(reservationDraft);
    }


    /**
     * Deleting a draft removes both the ReservationDraft row and the Event whose id equals the
     * draft id, then evicts the event, filter group and draft cache classes.
     */
    Completable deleteReservationDraft(@NonNull UUID draftId) {
        Single<Integer> draftDeleteTotal = mEntityStore.delete(ReservationDraft.class)
                .where(ReservationDraft.DRAFT_ID.eq(draftId))
                .get().single();

        // The draft's event is stored under the same UUID as the draft, which is why Event.ID is
        // matched against draftId.
        Single<Integer> draftEventDeleteTotal = mEntityStore.delete(Event.class)
                .where(Event.ID.eq(draftId))
                .get().single();

        // The summed count only serves to run both deletes together; ignoreElement turns the
        // result into completion.
        return Single.zip(draftDeleteTotal, draftEventDeleteTotal, (draftCount, eventCount) -> draftCount + eventCount)
                .ignoreElement()
                .doOnComplete(() -> invalidateEventsCache());
    }


    /**
     * singleElement errors if more than one draft shares the id.
     */
    Maybe<ReservationDraft> getReservationDraft(@NonNull UUID draftId) {
        return mEntityStore.select(ReservationDraft.class)
                .where(ReservationDraft.DRAFT_ID.eq(draftId))
                .get()
                .observable()
                .singleElement();
    }


    /**
     * Counts drafts across several schedule modules in one query.
     */
    Single<Integer> countReservationDrafts(@NonNull List<Long> scheduleModuleIds) {
        return mEntityStore.count(ReservationDraft.class)
                .where(ReservationDraft.SCHEDULE_MODULE_ID.in(scheduleModuleIds))
                .get()
                .single();
    }


    /**
     * update rather than upsert, so the group must already be stored.
     */
    Single<FilterGroup> updateFilterGroup(@NonNull FilterGroup filterGroup) {
        return mEntityStore.update(filterGroup);
    }


    /**
     * Points a reservation draft at another original event and copies that event's location,
     * capacity, start and end dates and times onto the draft's own event. Other fields of the
     * draft event stay as they were. If either the draft or the new event is missing, Maybe.zip is
     * empty and flatMapSingle signals NoSuchElementException. Both entities are updated together,
     * and the draft event is returned.
     */
    Single<Event> changeDraftOriginalEvent(long draftId, @NonNull UUID newEventId) {
        Maybe<ReservationDraft> reservationDraftMaybe = mEntityStore.findByKey(ReservationDraft.class, draftId);
        Maybe<Event> newEventMaybe = mEntityStore.findByKey(Event.class, newEventId);

        return Maybe.zip(reservationDraftMaybe, newEventMaybe, Pair::create)
                .flatMapSingle((Function<Pair<ReservationDraft, Event>, SingleSource<Event>>) pair -> {
                    ReservationDraft reservationDraft = pair.first;
                    Event newEvent = pair.second;
                    reservationDraft.setOriginalEvent(newEvent);

                    //Patch a draft event fields with new original event fields
                    Event draftEvent = reservationDraft.getDraft();
                    draftEvent.setLocationLink(newEvent.getLocationLink());
                    draftEvent.setMaxCapacity(newEvent.getMaxCapacity());
                    draftEvent.setStartDate(newEvent.getStartDate());
                    draftEvent.setStartTime(newEvent.getStartTime());
                    draftEvent.setEndDate(newEvent.getEndDate());
                    draftEvent.setEndTime(newEvent.getEndTime());

                    // zip keeps the updated draft event; the event-related cache classes are
                    // evicted only after both updates succeed.
                    return Single.zip(mEntityStore.update(reservationDraft), mEntityStore.update(draftEvent), (draft, event) -> event)
                            .doOnSuccess(event -> invalidateEventsCache());
                });
    }


    /**
     * Tells whether this conference has local changes waiting to be uploaded. One count is built
     * per kind of change, each limited to the conference's modules of the relevant type, and all
     * counts are summed with zipWith. Only total > 0 reaches the caller. A row counted in more
     * than one category, such as a note with both created and modified stamps, cannot change that
     * answer.
     */
    Single<Boolean> containsUploadData(long conferenceId) {
        // Discussion posts: every thread of every DISCUSSIONS module is collected, then posts in
        // those threads that were created on the device are counted.
        Single<Integer> discussionPostsSum = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.DISCUSSIONS)))
                .get().observable()
                .flatMap(module -> getDiscussionModule(module.getId()).toObservable())
                .map(DiscussionModule::getThreads)
                .flatMapIterable(discussionThreadList -> discussionThreadList)
                .map(DiscussionThread::getId)
                .toList()
                .flatMap(threadIDs -> mEntityStore.count(DiscussionPost.class)
                        .where(DiscussionPost.CREATED_ON_DEVICE.notNull().and(DiscussionPost.THREAD_ID.in(threadIDs)))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s posts to sync", integer);
                    return integer;
                });

        // Update posts count when they were modified or deleted on the device, for example marked
        // read by markAllUpdatePostsAsRead.
        Single<Integer> updatesPostsSum = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.UPDATES)))
                .get().observable()
                .map(Module::getId)
                .toList()
                .flatMap(updatesIDs -> mEntityStore.count(UpdatePost.class)
                        .where(UpdatePost.UPDATES_MODULE_ID.in(updatesIDs)
                                .and(UpdatePost.MODIFIED_ON_DEVICE.notNull()
                                        .or(UpdatePost.DELETED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s updates to sync", integer);
                    return integer;
                });


        // The SCHEDULE module ids are cached so the seven schedule-based counts below share one
        // module query.
        Single<List<Long>> scheduleModuleIdsSingle = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.SCHEDULE)))
                .get().observable()
                .map(Module::getId)
                .toList()
                .cache();

        // The three event counts are separate, so an event both created and modified on the device
        // is counted twice; only the sign of the total matters.
        Single<Integer> createdEventsCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(Event.class)
                        .where(Event.MODULE_ID.in(scheduleModuleIds)
                                .and(Event.CREATED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s created events to sync", integer);
                    return integer;
                });

        Single<Integer> modifiedEventsCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(Event.class)
                        .where(Event.MODULE_ID.in(scheduleModuleIds)
                                .and(Event.MODIFIED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s updated events to sync", integer);
                    return integer;
                });

        Single<Integer> deletedEventsCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(Event.class)
                        .where(Event.MODULE_ID.in(scheduleModuleIds)
                                .and(Event.DELETED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s deleted events to sync", integer);
                    return integer;
                });

        // Owner rows count when added or removed on the device; owners have no modified stamp to
        // check.
        Single<Integer> eventOwnersCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(EventOwner.class)
                        .where(EventOwner.MODULE_ID.in(scheduleModuleIds)
                                .and(EventOwner.DELETED_ON_DEVICE.notNull()
                                        .or(EventOwner.CREATED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s changed owners to sync", integer);
                    return integer;
                });

        // EventAttendee rows count when created, modified (for example confirmed by
        // confirmEventAttendeesRequests) or soft-deleted on the device.
        Single<Integer> eventAttendeesCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(EventAttendee.class)
                        .where(EventAttendee.MODULE_ID.in(scheduleModuleIds)
                                .and(EventAttendee.DELETED_ON_DEVICE.notNull()
                                        .or(EventAttendee.CREATED_ON_DEVICE.notNull())
                                        .or(EventAttendee.MODIFIED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s changed EventAttendees to sync", integer);
                    return integer;
                });

        Single<Integer> eventReminders = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(EventReminder.class)
                        .where(EventReminder.MODULE_ID.in(scheduleModuleIds)
                                .and(EventReminder.DELETED_ON_DEVICE.notNull()
                                        .or(EventReminder.CREATED_ON_DEVICE.notNull())
                                        .or(EventReminder.MODIFIED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s changed EventReminders to sync", integer);
                    return integer;
                });

        Single<Integer> eventListItemsCount = scheduleModuleIdsSingle
                .flatMap(scheduleModuleIds -> mEntityStore.count(EventListItem.class)
                        .where(EventListItem.MODULE_ID.in(scheduleModuleIds)
                                .and(EventListItem.DELETED_ON_DEVICE.notNull()
                                        .or(EventListItem.CREATED_ON_DEVICE.notNull())
                                        .or(EventListItem.MODIFIED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s changed ListItems to sync", integer);
                    return integer;
                });

        // NOTES module ids, cached as an Observable and reused by every note-based count below,
        // each of which calls toList on it.
        Observable<Long> notesModuleIdsObservable = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.NOTES)))
                .get().observable()
                .map(Module::getId)
                .cache();

        // Notes are counted three times, once for each of the created, modified and deleted
        // stamps.
        Single<Integer> notesCreatedCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(Note.class)
                        .where(Note.MODULE_ID.in(notesModulesIds).and(Note.CREATED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s created notes to sync", integer);
                    return integer;
                });

        Single<Integer> notesModifiedCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(Note.class)
                        .where(Note.MODULE_ID.in(notesModulesIds).and(Note.MODIFIED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s modified notes to sync", integer);
                    return integer;
                });

        Single<Integer> notesDeletedCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(Note.class)
                        .where(Note.MODULE_ID.in(notesModulesIds).and(Note.DELETED_ON_DEVICE.notNull()))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s deleted notes to sync", integer);
                    return integer;
                });

        // Attachments are counted per note: only the Note id column is selected for each notes
        // module, then one count query runs per note.
        Single<Integer> noteAttachmentsCount = notesModuleIdsObservable
                .flatMap((Function<Long, Observable<Note>>) notesModulesIds -> mEntityStore.select(Note.class, Note.ID)
                        .where(Note.MODULE_ID.eq(notesModulesIds))
                        .get().observable())
                .map(Note::getId)
                .flatMap(notedId -> mEntityStore.count(NoteAttachment.class)
                        .where(NoteAttachment.NOTE_ID.eq(notedId)
                                .and(NoteAttachment.DELETED_ON_DEVICE.notNull()
                                        .or(NoteAttachment.CREATED_ON_DEVICE.notNull())))
                        .get().single().toObservable())
                .toList()
                .map(integers -> {
                    // Sums the per-note counts; an empty list gives 0.
                    int count = 0;
                    for (Integer integer : integers) {
                        count += integer;
                    }
                    return count;
                })
                .map(integer -> {
                    Timber.v("%s changed notes attachments to sync", integer);
                    return integer;
                });

        // Event-note links count when created or soft-deleted on the device.
        Single<Integer> eventNotesCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(EventNote.class)
                        .where(EventNote.MODULE_ID.in(notesModulesIds)
                                .and(EventNote.DELETED_ON_DEVICE.notNull().or(EventNote.CREATED_ON_DEVICE.notNull())))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s changed EventNotes to sync", integer);
                    return integer;
                });

        // Notes flagged as inappropriate or sent to an admin are pending actions too, so they add
        // to the total.
        Single<Integer> reportedNotesCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(Note.class)
                        .where(Note.MODULE_ID.in(notesModulesIds)
                                .and(Note.REPORTED_AS_INAPPROPRIATE.eq(true)))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s inappropriate notes to sync", integer);
                    return integer;
                });

        Single<Integer> sendToAdminNotesCount = notesModuleIdsObservable.toList()
                .flatMap(notesModulesIds -> mEntityStore.count(Note.class)
                        .where(Note.MODULE_ID.in(notesModulesIds)
                                .and(Note.SENT_TO_ADMIN.eq(true)))
                        .get().single())
                .map(integer -> {
                    Timber.v("%s send_to_admin notes to sync", integer);
                    return integer;
                });

        // The profile is selected directly by conference id; no module lookup is needed.
        Single<Integer> attendeeProfileChanges = mEntityStore.count(AttendeeProfile.class)
                .where(AttendeeProfile.CONFERENCE_ID.eq(conferenceId)
                        .and(AttendeeProfile.MODIFIED_ON_DEVICE.notNull()))
                .get().single()
                .map(integer -> {
                    Timber.v("%s attendeeProfile changes to sync", integer);
                    return integer;
                });

        // Quiz answers live in the quiz repository, which receives the list of QUIZ module ids and
        // returns the completed answers; their count is added.
        Single<Integer> modifiedQuizAnswersSize = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId).and(Module.TYPE.eq(ModuleType.QUIZ)))
                .get().observable()
                .map(Module::getId)
                .cache()
                .toList()
                .flatMap(mQuizRepository::getCompletedQuizAnswers)
                .map(List::size)
                .map(integer -> {
                    Timber.v("%s modified quizzes to sync", integer);
                    return integer;
                });

        // Resource files whose feedback was created on the device add to the total.
        Single<Integer> createdResourcesFeedback = mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId)
                        .and(Module.TYPE.eq(ModuleType.RESOURCES)))
                .get().observable()
                .map(Module::getId)
                .toList()
                .cache()
                .flatMap(ids -> mEntityStore.count(ResourceFile.class)
                        .where(ResourceFile.MODULE_ID.in(ids)
                                .and(ResourceFile.FEEDBACK_CREATED_ON_DEVICE.notNull()))
                        .get().single())
                .map(resourceFiles -> {
                    Timber.v("%s created resources feedback to sync", resourceFiles);
                    return resourceFiles;
                });

        // One adder is reused at every zip step, so the final value is the plain sum of all
        // counts; any failing count fails the whole Single.
        BiFunction<Integer, Integer, Integer> mergeFunction = (integer, integer2) -> integer + integer2;
        return discussionPostsSum.zipWith(updatesPostsSum, mergeFunction)
                .zipWith(createdEventsCount, mergeFunction)
                .zipWith(modifiedEventsCount, mergeFunction)
                .zipWith(deletedEventsCount, mergeFunction)
                .zipWith(eventOwnersCount, mergeFunction)
                .zipWith(eventAttendeesCount, mergeFunction)
                .zipWith(eventReminders, mergeFunction)
                .zipWith(eventListItemsCount, mergeFunction)
                .zipWith(notesCreatedCount, mergeFunction)
                .zipWith(notesModifiedCount, mergeFunction)
                .zipWith(notesDeletedCount, mergeFunction)
                .zipWith(noteAttachmentsCount, mergeFunction)
                .zipWith(eventNotesCount, mergeFunction)
                .zipWith(eventNotesCount, mergeFunction)
                .zipWith(reportedNotesCount, mergeFunction)
                .zipWith(sendToAdminNotesCount, mergeFunction)
                .zipWith(attendeeProfileChanges, mergeFunction)
                .zipWith(modifiedQuizAnswersSize, mergeFunction)
                .zipWith(createdResourcesFeedback, mergeFunction)
                .map(total -> {
                    // Example: 2 notes created, 1 event reminder changed and nothing else gives a
                    // total of 3 and the answer true.
                    Timber.v("There are %s total changes to sync. ConferenceId=%s", total, conferenceId);
                    return total > 0;
                });
    }


    /**
     * Links list items to an event within one section. Each input's ListItem is reloaded by id and
     * wrapped in a new EventListItem that copies the input's status, gets a createdOnDevice stamp
     * and a negative id, and is bound to the event, its module and conference, and the section.
     * The new rows are inserted and returned.
     */
    Single<List<EventListItem>> addEventListItems(@NonNull UUID eventListId, @NonNull Long sectionId, @NonNull List<EventListItem> eventItems) {
        // Cached so every item reuses one event lookup.
        Maybe<Event> eventMaybe = mEntityStore.findByKey(Event.class, eventListId)
                .cache();

        // One Maybe shared by every item; each subscription re-reads the current minimum id, so
        // the id an item gets depends on rows already inserted at that moment.
        Maybe<Long> nextIdMaybe = getNextId(EventListItem.ID);
        // The section is only accepted if it belongs to the event's schedule module; otherwise the
        // Maybe is empty. Cached so it is queried once.
        Maybe<Section> eventListSectionCached = eventMaybe.flatMap(event -> {
            ScheduleModule scheduleModule = event.getModule();
            return mEntityStore.select(Section.class)
                    .where(Section.MODULE_ID.eq(scheduleModule.getId())
                            .and(Section.ID.eq(sectionId)))
                    .get().observable().singleElement();
        }).cache();

        // Each zipWith step on a Maybe yields nothing if either side is empty, so an item whose
        // ListItem is missing, or any item when the event or section is missing, is skipped
        // silently rather than failing the call.
        return Observable.fromIterable(eventItems)
                .flatMap(listItem -> mEntityStore.findByKey(ListItem.class, listItem.getListItem().getId())
                        .map(item -> {
                            // Only the status is taken from the caller's object; the ListItem is
                            // the stored entity found by id.
                            EventListItem eventListItem = new EventListItem();
                            eventListItem.setStatus(listItem.getStatus());
                            eventListItem.setListItem(item);
                            eventListItem.setCreatedOnDevice(DateTime.now());
                            return eventListItem;
                        })
                        .zipWith(nextIdMaybe, (eventListItem, aLong) -> {
                            eventListItem.setId(aLong);
                            return eventListItem;
                        })
                        .zipWith(eventMaybe, (elem, event) -> {
                            // Module and conference come from the event's schedule module,
                            // matching what containsUploadData and deleteConferenceData filter
                            // list links by.
                            elem.setEvent(event);
                            Module module = event.getModule().getModule();
                            elem.setModule(module);
                            elem.setConference(module.getConference());
                            return elem;
                        })
                        .zipWith(eventListSectionCached, (elem, section) -> {
                            elem.setSection(section);
                            return elem;
                        })
                        .toObservable())
                .flatMap(listItems -> mEntityStore.insert(listItems).toObservable())
                .toList()
                .doOnSuccess(eventListItems -> invalidateEventListItemsCache());
    }


    /**
     * Conferences with a LAST_LOGIN value, meaning ones the user has logged into.
     */
    Single<List<Conference>> getAlreadyLoginConferences() {
        return mEntityStore.select(Conference.class)
                .where(Conference.LAST_LOGIN.notNull())
                .get()
                .observable()
                .toList();
    }


    Single<List<Conference>> getConferences() {
        return mEntityStore.select(Conference.class)
                .get()
                .observable()
                .toList();
    }


    Maybe<LocalAreaModule> getLocalAreaModule(long moduleId) {
        return mEntityStore.findByKey(LocalAreaModule.class, moduleId);
    }

    /**
     * Removes everything stored for one conference. Each module of the conference is deleted
     * according to its type, then conference-wide link rows, field values, profile, attendees,
     * banners, disclaimers, notifications and the conference row itself are deleted. All delete
     * counts are summed through zipWith, so a failure in any step fails the Completable. On
     * success the whole entity cache is cleared and the conference's cached images are marked
     * expired.
     */
    Completable deleteConferenceData(long conferenceId) {

        // Adds two delete counts; used by every zipWith below.
        BiFunction<Integer, Integer, Integer> mergeFunction = (integer, integer2) -> integer + integer2;
        // Sums a list of counts; used where a stream yields one count per child item.
        Function<List<Integer>, Integer> countCalculateIntegerFunction = integers -> {
            int count = 0;
            for (Integer integer : integers) {
                count += integer;
            }
            return count;
        };

        // Reads the conference's module list and handles each module by its type; each branch
        // yields the number of rows it removed.
        Single<Integer> conferenceModulesCount = mEntityStore.select(Conference.class)
                .where(Conference.ID.eq(conferenceId))
                .get()
                .observable()
                .map(Conference::getModules)
                .flatMapIterable(modules -> modules)
                .flatMap(abstractModule -> {
                    // Captured once because several inner lambdas query by this module id.
                    final Long moduleId = abstractModule.getId();
                    switch (abstractModule.getType()) {
                        // Attendees module: its filter groups and its module row. The attendees
                        // themselves are removed later by CONFERENCE_ID.
                        case ATTENDEES: {
                            Single<Integer> deleteAttendeesGroups = mEntityStore.delete(AttendeesFilterGroup.class)
                                    .where(AttendeesFilterGroup.MODULE_ID.eq(moduleId))
                                    .get().single();

                            Single<Integer> deleteAttendeesModule = mEntityStore.delete(AttendeesModule.class)
                                    .where(AttendeesModule.MODULE_ID.eq(moduleId))
                                    .get().single();

                            return deleteAttendeesGroups.zipWith(deleteAttendeesModule, mergeFunction).toObservable();
                        }

                        // Web links are stored in the Room-based repository, so both the links and
                        // the module are deleted through it. fromCallable defers those calls until
                        // subscription.
                        case WEBLINKS: {
                            Observable<Integer> deleteWebLinks = Observable.fromCallable(() -> mWebLinkRepository.deleteLinksByModule(moduleId));
                            Observable<Integer> deleteModule = Observable.fromCallable(() -> mWebLinkRepository.deleteModuleById(moduleId));

                            return deleteWebLinks.zipWith(deleteModule, mergeFunction);
                        }

                        case QUIZ: {
                            return Observable.fromCallable(() -> mQuizRepository.deleteQuizModule(moduleId));
                        }

                        // Info modules own no child rows here, so only the module row is deleted.
                        case INFO: {
                            return mEntityStore.delete(InfoModule.class)
                                    .where(InfoModule.MODULE_ID.eq(moduleId))
                                    .get().single().toObservable();
                        }

                        case UPDATES: {
                            Single<Integer> deletePosts = mEntityStore.delete(UpdatePost.class)
                                    .where(UpdatePost.UPDATES_MODULE_ID.eq(moduleId))
                                    .get().single();

                            Single<Integer> deleteUpdatesModule = mEntityStore.delete(UpdatesModule.class)
                                    .where(UpdatesModule.MODULE_ID.eq(moduleId))
                                    .get().single();

                            return deletePosts.zipWith(deleteUpdatesModule, mergeFunction).toObservable();
                        }

                        // Resources: folders are deleted first, then each file row; concatWith
                        // subscribes to the file part only after the folder delete has finished.
                        case RESOURCES: {
                            return mEntityStore.delete(ResourceFolder.class)
                                    .where(ResourceFolder.MODULE_ID.eq(moduleId))
                                    .get()
                                    .single()
                                    .toObservable()
                                    .concatWith(mEntityStore.select(ResourceFile.class)
                                            .where(ResourceFile.MODULE_ID.eq(moduleId))
                                            .get()
                                            .observable()
                                            .flatMap(file -> {
                                                // A downloaded copy on disk is removed before its
                                                // row; FileUtils.deleteQuietly ignores a missing or
                                                // undeletable file, so it never stops the cascade.
                                                if (!TextUtils.isEmpty(file.getLocalFile())) {
                                                    FileUtils.deleteQuietly(new File(file.getLocalFile()));
                                                }
                                                return mEntityStore.delete(ResourceFile.class).where(ResourceFile.ID.eq(file.getId())).get().single().toObservable();
                                            })
                                    )
                                    .toList()
                                    .map(countCalculateIntegerFunction)
                                    .toObservable();
                        }

                        // Notes: the notes module row, and for each note first its attachments and
                        // then the note.
                        case NOTES: {
                            Single<Integer> deleteNotesModuleSingle = mEntityStore.delete(NotesModule.class)
                                    .where(NotesModule.MODULE_ID.eq(moduleId))
                                    .get().single();

                            // switchIfEmpty supplies a 0 when the module has no notes, so the list
                            // always has an element to sum.
                            Single<Integer> deleteNotesSingle = mEntityStore.select(Note.class)
                                    .where(Note.MODULE_ID.eq(moduleId))
                                    .get()
                                    .observable()
                                    .flatMap(note -> {
                                        Single<Integer> deleteNotesAttachmentsSingle = mEntityStore.delete(NoteAttachment.class)
                                                .where(NoteAttachment.NOTE_ID.eq(note.getId()))
                                                .get().single();

                                        Single<Integer> deleteNoteSingle = mEntityStore.delete(Note.class)
                                                .where(Note.ID.eq(note.getId()))
                                                .get().single();

                                        return deleteNotesAttachmentsSingle.zipWith(deleteNoteSingle, mergeFunction).toObservable();
                                    })
                                    .switchIfEmpty(Observable.just(0))
                                    .toList()
                                    .map(countCalculateIntegerFunction);

                            return deleteNotesModuleSingle.zipWith(deleteNotesSingle, mergeFunction).toObservable();
                        }

                        // GROUPS and MY_AGENDA modules own no rows in this method and fall through
                        // to a count of 0.
                        case GROUPS:
                        case MY_AGENDA:
                            break;

                        // Schedule: filter groups and events of the module are removed directly.
                        // The schedule module row is handled below together with its event field
                        // schema and sections.
                        case SCHEDULE: {
                            Single<Integer> deleteSchedulesFilterGroupSingle = mEntityStore.delete(FilterGroup.class)
                                    .where(FilterGroup.MODULE_ID.eq(moduleId))
                                    .get().single();

                            Single<Integer> deleteSchedulesEvents = mEntityStore.delete(Event.class)
                                    .where(Event.MODULE_ID.eq(moduleId))
                                    .get().single();

                            // single(0) yields 0 when no ScheduleModule row has this id, so a
                            // missing schedule module does not fail the cascade.
                            Single<Integer> deleteSchedulesModules = mEntityStore.select(ScheduleModule.class)
                                    .where(ScheduleModule.ID.eq(moduleId))
                                    .get().observable()
                                    .flatMapSingle(scheduleModule -> {
                                        FieldsSchema eventFields = scheduleModule.getEventFields();
                                        final Long eventFieldsId = eventFields.getId();
                                        Single<Integer> deleteEventFieldsText = mEntityStore.delete(FieldText.class).where(FieldText.SCHEMA_ID.eq(eventFieldsId)).get().single();
                                        Single<Integer> deleteEventFieldsFilter = mEntityStore.delete(FieldFilter.class).where(FieldFilter.SCHEMA_ID.eq(eventFieldsId)).get().single();

                                        // Each section's statuses are deleted before the section
                                        // itself; the 0 fallback covers a module without sections.
                                        Single<Integer> deleteSchedulesAreasSingle = mEntityStore.select(Section.class)
                                                .where(Section.MODULE_ID.eq(moduleId))
                                                .get()
                                                .observable()
                                                .flatMap(section -> {
                                                    Single<Integer> deleteSchedulesSectionStatusSingle = mEntityStore.delete(SectionStatus.class)
                                                            .where(SectionStatus.SECTION_ID.eq(section.getId()))
                                                            .get().single();

                                                    Single<Integer> deleteSchedulesSectionAreaSingle = mEntityStore.delete(Section.class)
                                                            .where(Section.ID.eq(section.getId()))
                                                            .get().single();

                                                    return deleteSchedulesSectionStatusSingle.zipWith(deleteSchedulesSectionAreaSingle, mergeFunction).toObservable();
                                                })
                                                .switchIfEmpty(Observable.just(0))
                                                .toList()
                                                .map(countCalculateIntegerFunction);


                                        Single<Integer> deleteScheduleSingle = mEntityStore.delete(ScheduleModule.class)
                                                .where(ScheduleModule.ID.eq(moduleId))
                                                .get().single();

                                        // The schema entity is deleted as a Completable. toSingle
                                        // then builds the field, section and module deletes, and
                                        // the flatMap subscribes to them only after the schema
                                        // delete has completed.
                                        Completable eventFieldsSchemaCompletable = mEntityStore.delete(eventFields);

                                        // toSingle wraps the combined Single in another Single;
                                        // the flatMap that follows unwraps it so the outer stream
                                        // carries the count.
                                        return eventFieldsSchemaCompletable.toSingle(() -> deleteEventFieldsText.zipWith(deleteEventFieldsFilter, mergeFunction).zipWith(deleteSchedulesAreasSingle, mergeFunction).zipWith(deleteScheduleSingle, mergeFunction))
                                                .flatMap((Function<Single<Integer>, SingleSource<Integer>>) integerSingle -> {
                                                    return integerSingle;
                                                });
                                    })
                                    .single(0);

                            return deleteSchedulesFilterGroupSingle.zipWith(deleteSchedulesEvents, mergeFunction).zipWith(deleteSchedulesModules, mergeFunction).toObservable();
                        }

                        // Local area: the module's place-category links, then the module row.
                        case LOCAL_AREA: {

                            Single<Integer> deleteCategories = mEntityStore.delete(LocalAreaModule_PlaceCategory.class)
                                    .where(LocalAreaModule_PlaceCategory.LOCAL_AREA_MODULE_ID.eq(moduleId))
                                    .get().single();

                            Single<Integer> deleteModule = mEntityStore.delete(LocalAreaModule.class)
                                    .where(LocalAreaModule.MODULE_ID.eq(moduleId))
                                    .get().single();

                            return deleteCategories.zipWith(deleteModule, mergeFunction).toObservable();
                        }

                        // Lists: filter groups, items, assets, the list field schema and its
                        // fields, and the list module row.
                        case LISTS: {
                            Single<Integer> deleteListsFilterGroupSingle = mEntityStore.delete(ListItemsFilterGroup.class)
                                    .where(ListItemsFilterGroup.MODULE_ID.eq(moduleId))
                                    .get().single();

                            Single<Integer> deleteListItems = mEntityStore.delete(ListItem.class)
                                    .where(ListItem.MODULE_ID.eq(moduleId))
                                    .get().single();
                            Single<Integer> deleteListAssets = mEntityStore.delete(ListModuleAsset.class)
                                    .where(ListModuleAsset.MODULE_ID.eq(moduleId))
                                    .get().single();

                            // Items and assets are removed by module id and summed before they
                            // join the other list counts.
                            Single<Integer> deleteListItemsAndAssets = deleteListItems.zipWith(deleteListAssets, mergeFunction);

                            // Follows the same schema-then-fields order as the schedule branch;
                            // single(0) gives 0 when no ListModule row exists.
                            Single<Integer> deleteListsModules = mEntityStore.select(ListModule.class)
                                    .where(ListModule.ID.eq(moduleId))
                                    .get().observable()
                                    .flatMapSingle(listModule -> {
                                        FieldsSchema listFields = listModule.getListFields();
                                        final Long listFieldsId = listFields.getId();
                                        Single<Integer> deleteListFieldsText = mEntityStore.delete(FieldText.class).where(FieldText.SCHEMA_ID.eq(listFieldsId)).get().single();
                                        Single<Integer> deleteListFieldsFilter = mEntityStore.delete(FieldFilter.class).where(FieldFilter.SCHEMA_ID.eq(listFieldsId)).get().single();
                                        Single<Integer> listAreaModuleSingle = mEntityStore.delete(ListModule.class)
                                                .where(ListModule.ID.eq(moduleId))
                                                .get().single();

                                        Completable listFieldsSchemaCompletable = mEntityStore.delete(listFields);
                                        return listFieldsSchemaCompletable.toSingle(() -> deleteListFieldsText.zipWith(deleteListFieldsFilter, mergeFunction).zipWith(listAreaModuleSingle, mergeFunction))
                                                .flatMap((Function<Single<Integer>, SingleSource<Integer>>) integerSingle -> {
                                                    return integerSingle;
                                                });
                                    })
                                    .single(0);

                            return deleteListsFilterGroupSingle.zipWith(deleteListsModules, mergeFunction).zipWith(deleteListItemsAndAssets, mergeFunction).toObservable();
                        }

                        // Discussions: for each thread, its participants, posts and the thread
                        // row; then the discussion module row.
                        case DISCUSSIONS: {
                            Single<Integer> deleteThreadsSingle = mEntityStore.select(DiscussionThread.class)
                                    .where(DiscussionThread.DISCUSSION_MODULE_ID.eq(moduleId))
                                    .get().observable()
                                    .flatMap((Function<DiscussionThread, Observable<Integer>>) thread -> {
                                        Single<Integer> deleteParticipantsSingle = mEntityStore.delete(DiscussionParticipant.class)
                                                .where(DiscussionParticipant.THREAD_ID.eq(thread.getId()))
                                                .get().single();

                                        Single<Integer> deletePostsSingle = mEntityStore.delete(DiscussionPost.class)
                                                .where(DiscussionPost.THREAD_ID.eq(thread.getId()))
                                                .get().single();

                                        return deleteParticipantsSingle.zipWith(deletePostsSingle, mergeFunction)
                                                .zipWith(mEntityStore.delete(DiscussionThread.class).where(DiscussionThread.ID.eq(thread.getId())).get().single(), mergeFunction)
                                                .toObservable();
                                    })
                                    .switchIfEmpty(Observable.just(0))
                                    .toList()
                                    .map(countCalculateIntegerFunction);

                            Single<Integer> deleteDiscussionModule = mEntityStore.delete(DiscussionModule.class)
                                    .where(DiscussionModule.MODULE_ID.eq(moduleId))
                                    .get().single();

                            return deleteThreadsSingle.zipWith(deleteDiscussionModule, mergeFunction).toObservable();
                        }

                        // Types without a branch are logged through Timber.wtf and contribute 0
                        // instead of failing the whole delete.
                        default: {
                            Timber.wtf("LeaveConference: Unsupported module: %s", abstractModule.getType());
                            break;
                        }
                    }
                    // Reached by the GROUPS, MY_AGENDA and default cases, which remove nothing.
                    return Observable.just(0);
                })
                .toList()
                .map(countCalculateIntegerFunction);


        // From here on, rows are removed by CONFERENCE_ID, which also catches link rows that the
        // per-module branches did not handle.
        Single<Integer> eventAttendees = mEntityStore.delete(EventAttendee.class)
                .where(EventAttendee.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventReminders = mEntityStore.delete(EventReminder.class)
                .where(EventReminder.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventOwners = mEntityStore.delete(EventOwner.class)
                .where(EventOwner.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventListItems = mEntityStore.delete(EventListItem.class)
                .where(EventListItem.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventNotesSingle = mEntityStore.delete(EventNote.class)
                .where(EventNote.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventResourcesSingle = mEntityStore.delete(EventResource.class)
                .where(EventResource.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventTextFieldValueSingle = mEntityStore.delete(TextFieldValue.class)
                .where(TextFieldValue.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> eventFilterValueSingle = mEntityStore.delete(FilterValue.class)
                .where(FilterValue.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> deleteAttendeeProfileSingle = mEntityStore.delete(AttendeeProfile.class)
                .where(AttendeeProfile.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> deleteAttendeesSingle = mEntityStore.delete(Attendee.class)
                .where(Attendee.CONFERENCE_ID.eq(conferenceId))
                .get().single();

        Single<Integer> deleteBannerSingle = mEntityStore.delete(Banner.class)
                .where(Banner.CONFERENCE_ID.eq(conferenceId))
                .get()
                .single();

        Single<Integer> deleteDisclaimerSingle = mEntityStore.delete(Disclaimer.class)
                .where(Disclaimer.CONFERENCE_ID.eq(conferenceId))
                .get()
                .single();

        // The conference row itself.
        Single<Integer> deleteConferenceSingle = mEntityStore.delete(Conference.class)
                .where(Conference.ID.eq(conferenceId))
                .get()
                .single();

        // Module notifications of the conference are removed so none remain for modules that are
        // gone.
        Single<Integer> deleteModuleNotifications = mEntityStore.delete(ModuleNotification.class)
                .where(ModuleNotification.CONFERENCE_ID.eq(conferenceId))
                .get()
                .single();


        // Combined in the order listed, with the conference row last in the chain; any failing
        // delete makes the Completable fail.
        return eventAttendees.zipWith(eventAttendees, mergeFunction)
                .zipWith(eventReminders, mergeFunction)
                .zipWith(eventOwners, mergeFunction)
                .zipWith(eventListItems, mergeFunction)
                .zipWith(eventNotesSingle, mergeFunction)
                .zipWith(eventResourcesSingle, mergeFunction)
                .zipWith(eventTextFieldValueSingle, mergeFunction)
                .zipWith(eventFilterValueSingle, mergeFunction)
                .zipWith(deleteAttendeeProfileSingle, mergeFunction)
                .zipWith(deleteAttendeesSingle, mergeFunction)
                .zipWith(conferenceModulesCount, mergeFunction)
                .zipWith(deleteBannerSingle, mergeFunction)
                .zipWith(deleteDisclaimerSingle, mergeFunction)
                .zipWith(deleteModuleNotifications, mergeFunction)
                .zipWith(deleteConferenceSingle, mergeFunction)
                .flatMapCompletable((Function<Integer, CompletableSource>) integer -> {
                    // The whole cache is cleared because many entity classes just lost rows;
                    // evicting them one class at a time would be easy to leave incomplete.
                    mConfiguration.getCache().clear();
                    // Cached images are only marked expired here, not deleted; the count is used
                    // for logging.
                    int expiredCount = mCacheImageRepository.markAsExpiredImagesByConference(conferenceId);
                    Timber.v("leaveConference: expired %s cache images", expiredCount);
                    Timber.v("leaveConference: deleted %s entities total", integer);
                    return Completable.complete();
                });
    }


    /**
     * Returns the distinct reservation statuses of all events in one filter group, using a raw SQL
     * join through the FilterGroup_Event table.
     */
    Single<List<EventReservationStatus>> getGroupEventsStatuses(@NonNull FilterGroup group) {
        final Long id = group.getId();
        // The group id is bound to the single ? parameter instead of being concatenated into the
        // SQL text.
        return mEntityStore.raw("select distinct mReservationStatus as status from Event event INNER JOIN FilterGroup_Event filterGroup ON event.mId = filterGroup.EventId where filterGroup.FilterGroupId = ?", id)
                .observable()
                .toList()
                .map(tuples -> {
                    List<EventReservationStatus> reservationStatuses = new ArrayList<>();
                    for (Tuple tuple : tuples) {
                        // Each status string is turned back into the enum with valueOf, which
                        // throws IllegalArgumentException for a value that names no constant.
                        reservationStatuses.add(EventReservationStatus.valueOf(tuple.get("status")));
                    }
                    return reservationStatuses;
                });
    }


    /**
     * After the upsert, every cached Conference is evicted, not only this one.
     */
    Single<Conference> updateConference(@NonNull final Conference conference) {
        return mEntityStore.upsert(conference)
                .doOnSuccess(conference1 -> mConfiguration.getCache().invalidate(Conference.class));
    }


    Maybe<ListModule> getListModule(long moduleId) {
        return mEntityStore.findByKey(ListModule.class, moduleId);
    }


    /**
     * All items of one list module, in store order.
     */
    Single<List<ListItem>> getListItems(long listModuleId) {
        return mEntityStore.select(ListItem.class)
                .where(ListItem.MODULE_ID.eq(listModuleId))
                .get()
                .observable()
                .toList();
    }


    /**
     * All posts of a thread, with no ordering or deletion filter.
     */
    Single<List<DiscussionPost>> getDiscussionPosts(@NonNull final UUID threadId) {
        return mEntityStore.select(DiscussionPost.class)
                .where(DiscussionPost.THREAD_ID.eq(threadId))
                .get()
                .observable()
                .toList();
    }


    /**
     * Newest post by CREATED time; limit 1 together with maybe() gives an empty result for a
     * thread without posts.
     */
    Maybe<DiscussionPost> getThreadLatestPost(@NonNull final UUID threadId) {
        return mEntityStore.select(DiscussionPost.class)
                .where(DiscussionPost.THREAD_ID.eq(threadId))
                .orderBy(DiscussionPost.CREATED.desc())
                .limit(1)
                .get()
                .maybe();
    }


    /**
     * Ordered by scheduled send time, ascending.
     */
    Single<List<UpdatePost>> getUpdatePosts(long updatesModuleId) {
        return mEntityStore.select(UpdatePost.class)
                .where(UpdatePost.UPDATES_MODULE_ID.eq(updatesModuleId))
                .orderBy(UpdatePost.SCHEDULED_SEND_TIME)
                .get()
                .observable()
                .toList();
    }


    /**
     * Counts posts not flagged IS_DELETED; unlike getUpdatePosts, deleted posts are left out.
     */
    Single<Integer> getUpdatePostsCount(long updatesModuleId) {
        return mEntityStore.count(UpdatePost.class)
                .where(UpdatePost.UPDATES_MODULE_ID.eq(updatesModuleId))
                .and(UpdatePost.IS_DELETED.eq(false))
                .get().single();
    }


    /**
     * Counts posts that are neither deleted nor read.
     */
    Single<Integer> getUnreadUpdatePostsCount(long updatesModuleId) {
        return mEntityStore.count(UpdatePost.class)
                .where(UpdatePost.UPDATES_MODULE_ID.eq(updatesModuleId))
                .and(UpdatePost.IS_DELETED.eq(false))
                .and(UpdatePost.IS_READ.eq(false))
                .get()
                .single();
    }


    /**
     * Inserts or updates a single post.
     */
    Single<UpdatePost> saveUpdatePost(UpdatePost updatePost) {
        return mEntityStore.upsert(updatePost);
    }


    /**
     * Marks every unread post in the module as read and stamps modifiedOnDevice, so
     * containsUploadData reports them for sync. Only rows still unread are touched, and the result
     * is the number changed.
     */
    Single<Integer> markAllUpdatePostsAsRead(long updatesModuleId) {
        return mEntityStore.update(UpdatePost.class)
                .set(UpdatePost.IS_READ, true)
                .set(UpdatePost.MODIFIED_ON_DEVICE, new DateTime())
                .where(UpdatePost.UPDATES_MODULE_ID.eq(updatesModuleId))
                .and(UpdatePost.IS_READ.eq(false))
                .get().single();
    }


    /**
     * Links of an event, leaving out rows soft-deleted on the device.
     */
    Single<List<EventListItem>> getEventListItems(@NonNull final UUID eventId) {
        return mEntityStore.select(EventListItem.class)
                .where(EventListItem.EVENT_ID.eq(eventId).and(EventListItem.DELETED_ON_DEVICE.isNull()))
                .get()
                .observable()
                .toList();
    }


    /**
     * Like the overload above, but limited to one section.
     */
    Single<List<EventListItem>> getEventListItems(@NonNull final UUID eventId, long sectionId) {
        return mEntityStore.select(EventListItem.class)
                .where(EventListItem.EVENT_ID.eq(eventId)
                        .and(EventListItem.SECTION_ID.eq(sectionId))
                        .and(EventListItem.DELETED_ON_DEVICE.isNull()))
                .get()
                .observable()
                .toList();
    }


    /**
     * Emits nothing when no user has this id.
     */
    Maybe<User> getUser(Long id) {
        return mEntityStore.findByKey(User.class, id);
    }


    /**
     * Inserts or updates the user row.
     */
    Single<User> updateUser(User user) {
        return mEntityStore.upsert(user);
    }


    /**
     * Inserts or updates the attendee profile row.
     */
    Single<AttendeeProfile> updateAttendeeProfile(@NonNull AttendeeProfile profile) {
        return mEntityStore.upsert(profile);
    }


    /**
     * Deletes the profiles of all given conferences in one statement; their ids are collected with
     * CollectionUtils.collect.
     */
    Single<Integer> deleteAttendeeProfiles(@NonNull Collection<Conference> conferences) {
        return mEntityStore.delete(AttendeeProfile.class)
                .where(AttendeeProfile.CONFERENCE_ID.in(CollectionUtils.collect(conferences, Conference::getId)))
                .get()
                .single();
    }


    /**
     * Assets of a list module, ordered by their ORDER column ascending.
     */
    Single<List<ListModuleAsset>> getListAssets(long moduleId) {
        return mEntityStore.select(ListModuleAsset.class)
                .where(ListModuleAsset.MODULE_ID.eq(moduleId))
                .orderBy(ListModuleAsset.ORDER.asc())
                .get()
                .observable()
                .toList();
    }


    /**
     * Roots of the org chart: attendees with no supervisor whose IN_CHART flag is true.
     */
    Single<List<Attendee>> getTopSupervisors(@NonNull AttendeesModule attendeesModule) {
        return mEntityStore.select(Attendee.class)
                .where(Attendee.ATTENDEES_MODULE_ID.eq(attendeesModule.getId()))
                .and(Attendee.SUPERVISOR_ID.isNull())
                .and(Attendee.IN_CHART.eq(true))
                .get()
                .observable()
                .toList();
    }


    /**
     * Inserts or updates the clone row.
     */
    Single<Clone> updateClone(@NonNull Clone clone) {
        return mEntityStore.upsert(clone);
    }


    /**
     * Notes of a module, excluding those soft-deleted on the device.
     */
    Single<List<Note>> getNotes(long notesModuleId) {
        return mEntityStore.select(Note.class)
                .where(Note.MODULE_ID.eq(notesModuleId))
                .and(Note.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .toList();
    }


    /**
     * After saving, the Note, NoteAttachment and EventNote cache classes are evicted.
     */
    Single<Note> saveNote(@NonNull Note note) {
        return mEntityStore.upsert(note)
                .doOnSuccess((n) -> invalidateNotesCache());
    }


    /**
     * Duplicates a note as a new private note and, if the original is linked to an event, links
     * the copy to the same event. The copy gets a random UUID, createdOnDevice and modified set to
     * now, and its inappropriate and sent-to-admin flags cleared. If the original note does not
     * exist, flatMapSingle signals NoSuchElementException.
     */
    Single<Note> copyNote(@NonNull UUID noteId) {
        return getNote(noteId)
                .flatMapSingle((Function<Note, SingleSource<Note>>) note -> {
                    // The copy constructor supplies the content; every field set below overrides
                    // what was copied.
                    Note copy = new Note(note);
                    // A fresh UUID makes the insert create a new row instead of touching the
                    // original.
                    copy.setId(UUID.randomUUID());
                    copy.setCreatedOnDevice(DateTime.now());
                    copy.setModified(DateTime.now());
                    copy.setStatus(NoteStatus.STATUSPRIVATE);
                    copy.setReportedAsInappropriate(false);
                    copy.setSentToAdmin(false);

                    return mEntityStore.insert(copy);
                })
                .flatMap((Function<Note, SingleSource<Note>>) copy -> {
                    // switchIfEmpty substitutes the EmptyEntities.EVENT marker so the chain still
                    // yields a value when the original has no event link.
                    return getEventOfNote(noteId)
                            .switchIfEmpty(Maybe.just(EmptyEntities.EVENT))
                            .flatMapSingle((Function<Event, SingleSource<Note>>) event -> {
                                // Marker case: the note had no event, so the inserted copy is
                                // returned unchanged.
                                if (event.equals(EmptyEntities.EVENT)) {
                                    return Single.just(copy);
                                }
                                else {
                                    // saveEventNote gives the new link its own negative id; the
                                    // note inside the saved link is returned.
                                    return saveEventNote(new EventNote(event, copy)).flatMap(eventNote -> Single.just(eventNote.getNote()));
                                }
                            });
                });
    }


    /**
     * Hard delete, with no soft-delete marking, then the notes cache classes are evicted.
     */
    Completable deleteNote(@NonNull Note note) {
        return mEntityStore.delete(note)
                .doOnComplete(() -> invalidateNotesCache());
    }


    /**
     * First non-deleted event link of the note, mapped to its event; empty when the note is
     * unlinked.
     */
    Maybe<Event> getEventOfNote(@NonNull UUID noteId) {
        return mEntityStore.select(EventNote.class)
                .where(EventNote.NOTE_ID.eq(noteId))
                .and(EventNote.DELETED_ON_DEVICE.isNull())
                .limit(1)
                .get()
                .observable()
                .map(EventNote::getEvent)
                .singleElement();
    }


    /**
     * Stores an event-note link as a new local row: the id is replaced with the next negative id
     * and createdOnDevice is set, whatever the caller put there.
     */
    Single<EventNote> saveEventNote(@NonNull EventNote eventNote) {
        return getNextId(EventNote.ID)
                .flatMapSingle(aLong -> {
                    // Overwrites any id the caller set, so the link is always stored as a new
                    // local row.
                    eventNote.setId(aLong);
                    eventNote.setCreatedOnDevice(DateTime.now());
                    return mEntityStore.upsert(eventNote);
                })
                .doOnSuccess(createdNote -> {
                    // Besides the notes classes, only this one event is evicted from the cache, so
                    // its note list is reloaded.
                    invalidateNotesCache();
                    mConfiguration.getCache().invalidate(Event.class, createdNote.getEvent().getId());
                });
    }


    /**
     * Unlinks a note from its event. A link that came from the server (no createdOnDevice) is
     * soft-deleted so the removal can be synced; a link created on the device is deleted outright.
     * No link leaves the Completable finishing with no change, and more than one active link makes
     * singleElement fail.
     */
    Completable deleteEventNote(@NonNull UUID noteId) {
        return mEntityStore.select(EventNote.class)
                .where(EventNote.NOTE_ID.eq(noteId))
                .and(EventNote.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .singleElement()
                .flatMapCompletable((Function<EventNote, CompletableSource>) eventNoteToDelete -> {
                    // The event is evicted before either kind of delete, so its cached note list
                    // does not survive the change.
                    Event eventForInvalidateCache = eventNoteToDelete.getEvent();
                    if (eventForInvalidateCache != null) {
                        mConfiguration.getCache().invalidate(Event.class, eventForInvalidateCache.getId());
                    }

                    // Server link: marked deletedOnDevice and updated instead of being removed.
                    if (eventNoteToDelete.getCreatedOnDevice() == null) {
                        eventNoteToDelete.setDeletedOnDevice(DateTime.now());
                        return mEntityStore.update(eventNoteToDelete).ignoreElement();
                    }
                    else {
                        return mEntityStore.delete(eventNoteToDelete);
                    }
                })
                .doOnComplete(() -> invalidateNotesCache());
    }


    /**
     * Removes every active note link of an event and returns how many were handled. With
     * deleteForever, or for links created on the device, rows are deleted; otherwise server links
     * are stamped deletedOnDevice for sync. Example: 3 links, 1 local, deleteForever false gives 1
     * delete, 2 soft deletes and the result 3.
     */
    Single<Integer> deleteEventNotes(@NonNull UUID eventId, boolean deleteForever) {
        return mEntityStore.select(EventNote.class)
                .where(EventNote.EVENT_ID.eq(eventId))
                .and(EventNote.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .flatMapSingle((Function<EventNote, SingleSource<EventNote>>) note -> {
                    if (note == null) {
                        return Single.just(EmptyEntities.EVENT_NOTE);
                    }

                    // deleteForever skips soft-deletion even for server rows, so such deletions
                    // are not reported by containsUploadData.
                    if (deleteForever || note.getCreatedOnDevice() != null){
                        return mEntityStore.delete(EventNote.class)
                                .where(EventNote.ID.eq(note.getId()))
                                .get()
                                .single()
                                .flatMap((Function<Integer, SingleSource<EventNote>>) i -> Single.just(note));
                    } else {
                        // The timestamp marks the link as pending deletion; getEventNotes and
                        // getEventOfNote then skip it.
                        note.setDeletedOnDevice(DateTime.now());
                        return mEntityStore.update(note).flatMap(eventNote -> Single.just(note));
                    }
                })
                .toList()
                .flatMap((Function<List<EventNote>, SingleSource<Integer>>) deletedNotes -> Single.just(deletedNotes.size()))
                .doOnSuccess(integer -> invalidateNotesCache());
    }


    /**
     * Same local-versus-server rule as deleteEventNotes, applied to the list-item links of an
     * event; the result counts handled links.
     */
    Single<Integer> deleteEventListItems(@NonNull UUID eventId, boolean deleteForever) {
        return mEntityStore.select(EventListItem.class)
                .where(EventListItem.EVENT_ID.eq(eventId))
                .and(EventListItem.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .flatMapSingle(new Function<EventListItem, SingleSource<EventListItem>>() {
                    @Override
                    public SingleSource<EventListItem> apply(EventListItem eventListItem) throws Exception {
                        if (eventListItem == null) {
                            return Single.just(EmptyEntities.EVENT_LIST_ITEM);
                        }

                        // Local or forced: the row is deleted by id.
                        if (deleteForever || eventListItem.getCreatedOnDevice() != null){
                                return mEntityStore.delete(EventListItem.class)
                                        .where(EventListItem.ID.eq(eventListItem.getId()))
                                        .get()
                                        .single()
                                        .flatMap((Function<Integer, SingleSource<EventListItem>>) i -> Single.just(eventListItem));
                        } else {
                                // Server row: soft-deleted so sync can report the removal, and
                                // hidden from getEventListItems.
                                eventListItem.setDeletedOnDevice(DateTime.now());
                                return mEntityStore.update(eventListItem)
                                        .flatMap(item -> Single.just(eventListItem));
                        }
                    }
                })
                .toList()
                .flatMap((Function<List<EventListItem>, SingleSource<Integer>>) deletedListItems -> Single.just(deletedListItems.size()))
                .doOnSuccess(integer -> invalidateEventListItemsCache());
    }


    /**
     * upsert returns an Iterable, which is copied into a List before the notes cache classes are
     * evicted.
     */
    Single<List<NoteAttachment>> saveNoteAttachments(@NonNull List<NoteAttachment> attachments) {
        return mEntityStore.upsert(attachments)
                .flatMap((Function<Iterable<NoteAttachment>, SingleSource<List<NoteAttachment>>>) iterable -> Single.just(IterableUtils.toList(iterable)))
                .doOnSuccess(notes -> invalidateNotesCache());
    }


    /**
     * Each attachment is deleted by its own call, run concurrently by flatMapCompletable; one
     * failure fails the whole Completable.
     */
    Completable deleteNoteAttachments(@NonNull List<NoteAttachment> attachments) {
        return Observable.fromIterable(attachments)
                .flatMapCompletable(mEntityStore::delete)
                .doOnComplete(() -> invalidateNotesCache());
    }


    /**
     * Removes one attendee from several events. Server link rows are stamped deletedOnDevice for
     * sync, rows created on the device are deleted, and the attendee's reminders for those events
     * are deleted. The result counts the attendee link rows affected; reminder deletions are not
     * included.
     */
    Single<Integer> leaveEvents(long attendeeId, @NonNull List<UUID> eventIds) {
        Timber.v("Attendee %d leaves events: %s", attendeeId, Arrays.toString(eventIds.toArray()));

        // Only rows without createdOnDevice, meaning rows known to the server, are soft-deleted.
        Single<Integer> markAsDeletedSingle = mEntityStore.update(EventAttendee.class)
                .set(EventAttendee.DELETED_ON_DEVICE, DateTime.now())
                .where(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId)
                        .and(EventAttendee.EVENT_ID.in(eventIds))
                        .and(EventAttendee.CREATED_ON_DEVICE.isNull()))
                .get()
                .single();

        // zip passes results in source order: the local-row delete count, the soft-delete count,
        // then the reminder count, which is ignored.
        return Single.zip(mEntityStore.delete(EventAttendee.class)
                .where(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId)
                        .and(EventAttendee.EVENT_ID.in(eventIds))
                        .and(EventAttendee.CREATED_ON_DEVICE.notNull()))
                .get().single(), markAsDeletedSingle, mEntityStore.delete(EventReminder.class).where(EventReminder.EVENT_ID.in(eventIds).and(EventReminder.CONFERENCE_ATTENDEE_ID.eq(attendeeId))).get().single(),
                (deletedCount, updatedCount, integer) -> {
                    // Example: leaving 3 events where 1 link was created locally and 2 came from
                    // the server logs 1 deleted and 2 marked, and returns 3.
                    Timber.v("leaveEvents: %d deleted (locally created), %d marked as deleted (will sync)", deletedCount, updatedCount);
                    return deletedCount + updatedCount;
                })
                .doOnSuccess(aInt -> invalidateEventAttendeeCache());
    }


    Maybe<UpdatesModule> getUpdateModule(long moduleId) {
        return mEntityStore.findByKey(UpdatesModule.class, moduleId);
    }


    Single<List<EventResource>> getEventResources(@NonNull UUID eventId) {
        return mEntityStore.select(EventResource.class).where(EventResource.EVENT_ID.eq(eventId))
                .get()
                .observable()
                .toList();
    }


    /**
     * Candidate list items for an event: items of the conference's LISTS modules whose name
     * contains the query, excluding items already linked to the event. Links stamped
     * deletedOnDevice are not filtered out, so their items also stay excluded.
     */
    Single<List<ListItem>> getFilteredListItems(long conferenceId, @NonNull UUID eventId, @NonNull String query) {
        // LISTS module ids come from the conference's module collection rather than from a Module
        // query.
        Single<List<Long>> modulesIdsSingle = mEntityStore.findByKey(Conference.class, conferenceId)
                .toObservable()
                .flatMap((Function<Conference, Observable<Module>>) conference -> Observable.fromIterable(conference.getModules()))
                .filter(m -> m.getType().equals(ModuleType.LISTS))
                .map(Module::getId)
                .toList();

        // Ids of every list item linked to the event.
        Single<List<Long>> alreadySelectedListItemsIdsSingle = mEntityStore.select(EventListItem.class)
                .where(EventListItem.EVENT_ID.eq(eventId))
                .get()
                .observable()
                .map(eventListItem -> eventListItem.getListItem().getId())
                .toList();

        // The query object is built only after both id lists are known, because both feed its
        // where clause.
        Single<WhereAndOr<ReactiveResult<ListItem>>> baseQuerySingle = Single.zip(modulesIdsSingle, alreadySelectedListItemsIdsSingle, (modulesIds, alreadySelectedIds) -> {
            WhereAndOr<ReactiveResult<ListItem>> result = mEntityStore.select(ListItem.class)
                    .where(ListItem.MODULE_ID.in(modulesIds));
            // The NOT IN condition is added only when there is something to exclude.
            if (!alreadySelectedIds.isEmpty()) {
                result = result.and(ListItem.ID.notIn(alreadySelectedIds));
            }

            // The text goes into a LIKE pattern as is, so % and _ in the query act as wildcards.
            return result.and(ListItem.NAME.like("%" + query + "%"));
        });

        return baseQuerySingle.flatMap(resultSingle -> resultSingle.get()
                .observable()
                .toList());
    }


    /**
     * Owners of an event as attendees, skipping rows soft-deleted on the device or flagged deleted
     * by the server.
     */
    Single<List<Attendee>> getEventOwners(@NonNull UUID eventId) {
        return mEntityStore.select(EventOwner.class)
                .where(EventOwner.EVENT_ID.eq(eventId).and(EventOwner.DELETED_ON_DEVICE.isNull().and(EventOwner.DELETED.isNull())))
                .get()
                .observable()
                .map(EventOwner::getConferenceAttendee)
                .toList();
    }


    /**
     * Active note links of an event, excluding those soft-deleted on the device.
     */
    Single<List<EventNote>> getEventNotes(@NonNull UUID eventId) {
        return mEntityStore.select(EventNote.class)
                .where(EventNote.EVENT_ID.eq(eventId))
                .and(EventNote.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .toList();
    }


    /**
     * Agenda of the conference's own attendee: the profile id is used as the attendee id, and
     * withRequested is passed both as withRequested and as excludeBusy. No profile, or more than
     * one, gives an empty stream or an error from singleElement.
     */
    Observable<Event> getConferenceAttendeeAgendaEvents(long conferenceId, @Nullable Long scheduleModuleId, boolean withRequested) {
        return mEntityStore.select(AttendeeProfile.class).where(AttendeeProfile.CONFERENCE_ID.eq(conferenceId))
                .get()
                .observable()
                .singleElement()
                .map(AttendeeProfile::getId)
                .flatMapObservable(attendeeId -> getAttendeeEvents(scheduleModuleId, attendeeId, withRequested, null, withRequested));
    }


    /**
     * Creates a post by the given author, copying the author's id, avatar, names and privacy flag
     * onto the post so it can be shown without loading the attendee.
     */
    Single<DiscussionPost> createDiscussionPost(@NonNull DiscussionPost post, @NonNull Maybe<Attendee> authorAttendeeMaybe) {
        // The createdOnDevice stamp is set at call time, before subscription; if the author Maybe
        // is empty, flatMapSingle fails with NoSuchElementException and nothing is saved.
        post.setCreatedOnDevice(DateTime.now());

        return authorAttendeeMaybe.flatMapSingle(attendee -> {
            post.setAuthorAttendeeId(attendee.getId());
            post.setAuthorAvatar(attendee.getAvatarUrl());
            post.setAuthorFirstName(attendee.getFirstName());
            post.setAuthorLastName(attendee.getLastName());
            post.setAuthorPrivate(attendee.isPrivateAttendee());

            return mEntityStore.upsert(post);
        });
    }


    /**
     * Finds a resource file by download id, but only after checking that the module id belongs to
     * a RESOURCES module of the given conference; otherwise the result is empty.
     */
    Maybe<ResourceFile> findResourceFile(long downloadId, long conferenceId, long moduleId) {
        return mEntityStore.select(Module.class)
                .where(Module.TYPE.eq(ModuleType.RESOURCES)
                        .and(Module.ID.eq(moduleId))
                        .and(Module.CONFERENCE_ID.eq(conferenceId)))
                .get()
                .observable()
                .singleElement()
                .flatMap((Function<Module, MaybeSource<ResourceFile>>) module -> {
                    // singleElement errors if two files in the module share a download id.
                    return mEntityStore.select(ResourceFile.class)
                            .where(ResourceFile.DOWNLOAD_ID.eq(downloadId)
                                    .and(ResourceFile.MODULE_ID.eq(moduleId)))
                            .get()
                            .observable()
                            .singleElement();
                });
    }


    /**
     * Number of items in a list module.
     */
    Single<Integer> countListItems(long listModuleId) {
        return mEntityStore.count(ListItem.class).where(ListItem.MODULE_ID.eq(listModuleId)).get().single();
    }


    /**
     * Number of assets in a list module.
     */
    Single<Integer> countAssets(long moduleId) {
        return mEntityStore.count(ListModuleAsset.class).where(ListModuleAsset.MODULE_ID.eq(moduleId)).get().single();
    }


    /**
     * Clears a module's updated flag and then recomputes its parent's flag from the remaining
     * children. Example: a parent with updated children A and B; resetting A leaves 1 updated
     * child, so the parent stays updated; resetting B too drops the count to 0 and clears the
     * parent. The module itself is returned either way.
     */
    Single<Module> resetUpdateStatus(long moduleId) {
        return mEntityStore.findByKey(Module.class, moduleId)
                .flatMapSingle((Function<Module, SingleSource<Module>>) module -> {
                    // The child is saved before the parent is recomputed, so the count in
                    // setupParentUpdateStatus no longer includes it.
                    module.setUpdated(false);
                    return mEntityStore.update(module)
                            .flatMap((Function<Module, SingleSource<Module>>) updatedModule -> {
                                // Root modules have no parent, so nothing more is updated.
                                Module parent = updatedModule.getParent();
                                if (parent == null) {
                                    return Single.just(updatedModule);
                                }
                                else {
                                    return setupParentUpdateStatus(parent)
                                            .flatMap((Function<Module, SingleSource<Module>>) module2 -> Single.just(updatedModule));
                                }
                            });
                });
    }


    Maybe<InfoModule> getInfoModule(long moduleId) {
        return mEntityStore.findByKey(InfoModule.class, moduleId);
    }


    /**
     * Marks a thread as read: its notification flag is cleared and all its unread posts are set
     * READ. The thread is reloaded by id first, and an unknown id fails with
     * NoSuchElementException.
     */
    Single<DiscussionThread> markAsRead(@NonNull DiscussionThread thread) {
        return mEntityStore.findByKey(DiscussionThread.class, thread.getId())
                .flatMapSingle((Function<DiscussionThread, SingleSource<DiscussionThread>>) discussionThread -> {
                    // The thread is saved before the posts, so the post update can match it by
                    // entity.
                    discussionThread.setHasNotification(false);
                    return mEntityStore.update(discussionThread)
                            .flatMap((Function<DiscussionThread, SingleSource<DiscussionThread>>) updatedThread -> mEntityStore.update(DiscussionPost.class)
                                    .set(DiscussionPost.READ, true)
                                    .where(DiscussionPost.THREAD.eq(updatedThread))
                                    .and(DiscussionPost.READ.eq(false))
                                    .get()
                                    .single()
                                    .flatMap((Function<Integer, SingleSource<DiscussionThread>>) integer -> Single.just(updatedThread)));
                });
    }


    /**
     * Removes several attendees from one event in batches of 50 ids, run one after another by
     * concatMap. In each batch server links are stamped deletedOnDevice, local links are deleted,
     * and the attendees' reminders for the event are deleted. Example: 120 attendees make batches
     * of 50, 50 and 20. The result sums the link rows affected; reminder counts are left out.
     */
    Single<Integer> leaveEvent(@NonNull UUID eventId, @NonNull Collection<Attendee> attendees) {
        return Observable.fromIterable(attendees)
                .map(Attendee::getId)
                .buffer(50)
                .concatMap(listToUpdate -> Single.zip(mEntityStore.update(EventAttendee.class)
                        .set(EventAttendee.DELETED_ON_DEVICE, DateTime.now())
                        .where(EventAttendee.EVENT_ID.eq(eventId))
                        .and(EventAttendee.CONFERENCE_ATTENDEE_ID.in(listToUpdate))
                        .and(EventAttendee.CREATED_ON_DEVICE.isNull())
                        .get().single(),
                        mEntityStore.delete(EventAttendee.class)
                                .where(EventAttendee.EVENT_ID.eq(eventId))
                                .and(EventAttendee.CONFERENCE_ATTENDEE_ID.in(listToUpdate))
                                .and(EventAttendee.CREATED_ON_DEVICE.notNull())
                                .get().single(),
                        mEntityStore.delete(EventReminder.class).where(EventReminder.EVENT_ID.eq(eventId).and(EventReminder.CONFERENCE_ATTENDEE_ID.in(listToUpdate))).get().single(),
                        (deletedCount, updatedCount, integer) -> deletedCount + updatedCount)
                        .toObservable())
                .toList()
                .map(integers -> {
                    // Adds up the per-batch counts.
                    int deletedCount = 0;
                    for (Integer integer : integers) {
                        deletedCount += integer;
                    }
                    return deletedCount;
                })
                .doOnSuccess(aInt -> invalidateEventAttendeeCache());
    }


    /**
     * Unconditional removal of every attendee from an event: reminders first, then all link rows,
     * with no soft-deletion for server rows. The result is the number of link rows deleted.
     */
    Single<Integer> leaveEvent(@NonNull UUID eventId) {
        return mEntityStore.delete(EventReminder.class).where(EventReminder.EVENT_ID.eq(eventId)).get().single()
                .flatMap((Function<Integer, SingleSource<Integer>>) integer -> mEntityStore.delete(EventAttendee.class)
                        .where(EventAttendee.EVENT_ID.eq(eventId))
                        .get()
                        .single())
                .doOnSuccess(aInt -> invalidateEventAttendeeCache());
    }


    /**
     * Removes owners from an event. A null list means every owner of the event. With deleteForever
     * all matching rows are deleted; otherwise server rows are stamped deletedOnDevice and rows
     * created on the device are deleted. The result is the sum of both counts.
     */
    Single<Integer> removeEventOwners(@NonNull UUID eventId, @Nullable List<Long> attendees, boolean deleteForever) {
        Single<Integer> markAsDeletedSingle;
        Single<Integer> deleteForeverSingle;

        // Both lists of branches assign the same two Singles, so the zip at the end handles every
        // case.
        if (attendees == null) {
            // With deleteForever nothing is marked, and the second count is a constant 0.
            if (deleteForever) {
                deleteForeverSingle = mEntityStore.delete(EventOwner.class)
                        .where(EventOwner.EVENT_ID.eq(eventId))
                        .get().single();
                markAsDeletedSingle = Single.just(0);
            }
            else {
                // Only server rows (no createdOnDevice) are soft-deleted, so containsUploadData
                // picks them up.
                markAsDeletedSingle = mEntityStore.update(EventOwner.class)
                        .set(EventOwner.DELETED_ON_DEVICE, DateTime.now())
                        .where(EventOwner.EVENT_ID.eq(eventId).and(EventOwner.CREATED_ON_DEVICE.isNull()))
                        .get().single();

                deleteForeverSingle = mEntityStore.delete(EventOwner.class).where(EventOwner.EVENT_ID.eq(eventId).and(EventOwner.CREATED_ON_DEVICE.notNull())).get().single();
            }
        }
        else {
            // Same split as above, restricted to the given attendee ids.
            if (deleteForever) {
                deleteForeverSingle = mEntityStore.delete(EventOwner.class)
                        .where(EventOwner.CONFERENCE_ATTENDEE_ID.in(attendees).and(EventOwner.EVENT_ID.eq(eventId)))
                        .get().single();
                markAsDeletedSingle = Single.just(0);
            }
            else {
                markAsDeletedSingle = mEntityStore.update(EventOwner.class)
                        .set(EventOwner.DELETED_ON_DEVICE, DateTime.now())
                        .where(EventOwner.CONFERENCE_ATTENDEE_ID.in(attendees).and(EventOwner.EVENT_ID.eq(eventId))).and(EventOwner.CREATED_ON_DEVICE.isNull())
                        .get()
                        .single();

                deleteForeverSingle = mEntityStore.delete(EventOwner.class)
                        .where(EventOwner.CONFERENCE_ATTENDEE_ID.in(attendees).and(EventOwner.EVENT_ID.eq(eventId))).and(EventOwner.CREATED_ON_DEVICE.notNull())
                        .get()
                        .single();
            }
        }

        // The owner-related cache classes are evicted inside the combiner, which runs only once
        // both counts have arrived.
        return Single.zip(deleteForeverSingle, markAsDeletedSingle, (deletedCount, updatedCount) -> {
            Timber.v("removeEventOwners: %d deleted (locally created), %d marked as deleted (will sync)", deletedCount, updatedCount);
            invalidateEventOwnerCache();
            return deletedCount + updatedCount;
        });
    }


    /**
     * Turns requests into confirmed attendance for the given attendees in batches of 50 ids. Each
     * row gets status CONFIRMED and a modifiedOnDevice stamp so the change is synced. Rows are
     * matched by event and attendee whatever their current status, and the result is the number of
     * rows updated.
     */
    Single<Integer> confirmEventAttendeesRequests(@NonNull UUID eventId, @NonNull Collection<Attendee> attendees) {
        return Observable.fromIterable(attendees)
                .map(Attendee::getId)
                .buffer(50)
                .concatMap(updatedIds -> mEntityStore.update(EventAttendee.class)
                        .set(EventAttendee.STATUS, EventAttendeeStatus.CONFIRMED)
                        .set(EventAttendee.MODIFIED_ON_DEVICE, DateTime.now())
                        .where(EventAttendee.EVENT_ID.eq(eventId)
                                .and(EventAttendee.CONFERENCE_ATTENDEE_ID.in(updatedIds)))
                        .get()
                        .single()
                        .toObservable())
                .toList()
                .map(counts -> {
                    // Adds up the per-batch update counts.
                    int updatedCount = 0;
                    for (Integer c : counts) {
                        updatedCount += c;
                    }
                    return updatedCount;
                })
                .doOnSuccess(aInt -> invalidateEventAttendeeCache());
    }


    /**
     * Hard delete of the event, then the event, filter group and draft cache classes are evicted.
     */
    Completable deleteEvent(@NonNull Event event) {
        return mEntityStore.delete(event)
                .doOnComplete(() -> invalidateEventsCache());
    }


    /**
     * Saves edited list-item links. Server rows get a modifiedOnDevice stamp so the edit is
     * synced, while rows created on the device are left unstamped because they already count as
     * new. update is used, so every link must already be stored.
     */
    Single<Iterable<EventListItem>> saveEventListItems(@NonNull Collection<EventListItem> eventListItems) {
        // The stamp is applied to the caller's objects before the store call is made.
        for (EventListItem eventListItem : eventListItems) {
            if (eventListItem.getCreatedOnDevice() == null) {
                eventListItem.setModifiedOnDevice(DateTime.now());
            }
        }

        return mEntityStore.update(eventListItems);
    }


    /**
     * Deletes the given list-item links by origin: server links (no createdOnDevice) are stamped
     * deletedOnDevice, and links created on the device are deleted. Each group is processed in id
     * partitions of 50. Example: 3 links, 2 of them local, give 2 deleted, 1 marked and the result
     * 3.
     */
    Single<Integer> deleteEventListItems(@NonNull Collection<EventListItem> eventListItems) {
        // Copied before filtering because CollectionUtils.filter removes elements from the list it
        // is given, which must not be the caller's collection.
        ArrayList<EventListItem> remoteEventListItems = new ArrayList<>(eventListItems);
        CollectionUtils.filter(remoteEventListItems, input -> input.getCreatedOnDevice() == null);
        ArrayList<Long> remoteEventListItemsIds = CollectionUtils.collect(remoteEventListItems, EventListItem::getId, new ArrayList<>());
        // Server ids in partitions of 50, each stamped by one UPDATE; flatMap may run the
        // partitions concurrently.
        Single<List<Integer>> deleteRemoteItemsSingle = Observable.fromIterable(ListUtils.partition(remoteEventListItemsIds, 50))
                .flatMap(ids -> mEntityStore.update(EventListItem.class)
                        .set(EventListItem.DELETED_ON_DEVICE, DateTime.now())
                        .where(EventListItem.ID.in(ids))
                        .get()
                        .single()
                        .toObservable())
                .toList();

        // A second copy, filtered the opposite way, holds the links created on the device.
        ArrayList<EventListItem> localEventListItems = new ArrayList<>(eventListItems);
        CollectionUtils.filter(localEventListItems, input -> input.getCreatedOnDevice() != null);
        ArrayList<Long> localEventListItemsIds = CollectionUtils.collect(localEventListItems, EventListItem::getId, new ArrayList<>());
        Single<List<Integer>> deleteLocalItemsSingle = Observable.fromIterable(ListUtils.partition(localEventListItemsIds, 50))
                .flatMap(ids -> mEntityStore.delete(EventListItem.class)
                        .where(EventListItem.ID.in(ids))
                        .get()
                        .single()
                        .toObservable())
                .toList();

        // Counts from both partitions of both groups are summed once both lists are complete.
        return Single.zip(deleteLocalItemsSingle, deleteRemoteItemsSingle, (localDeletedCount, remoteDeletedCount) -> {
            invalidateEventAttendeeCache();
            Timber.v("deleteEventListItems: Deleted local: %s, remote: %s", localDeletedCount, remoteDeletedCount);
            int deletedCount = 0;
            for (Integer integer : localDeletedCount) {
                deletedCount += integer;
            }
            for (Integer integer : remoteDeletedCount) {
                deletedCount += integer;
            }
            return deletedCount;
        })
                .doOnSuccess(aInt -> invalidateEventListItemsCache());
    }


    /**
     * singleElement errors if more than one choice has the id.
     */
    Maybe<FieldsChoice> getChoice(long id) {
        return mEntityStore.select(FieldsChoice.class)
                .where(FieldsChoice.ID.eq(id))
                .get()
                .observable()
                .singleElement();
    }


    /**
     * Choices that belong to any of the given filter entities.
     */
    Observable<FieldsChoice> getChoices(@NonNull Collection<FieldFilter> filters) {
        return mEntityStore.select(FieldsChoice.class)
                .where(FieldsChoice.FILTER.in(filters))
                .get()
                .observable();
    }


    /**
     * Emits nothing when no filter has this id.
     */
    Maybe<FieldFilter> getFieldFilter(long id) {
        return mEntityStore.findByKey(FieldFilter.class, id);
    }


    /**
     * Makes the given attendees owners of an event and returns one owner row per attendee. An
     * attendee that already owns the event gets its existing row back unchanged. Otherwise a new
     * row is built with the attendee's conference and the base module of the attendee's attendees
     * module, and inserted under a negative id. An unknown event id fails with
     * NoSuchElementException.
     */
    Single<List<EventOwner>> addEventOwners(@NonNull UUID eventId, @NonNull List<Long> attendeesIds, boolean locallyCreated) {
        // Ids with no stored attendee produce no item, so they are skipped rather than failing the
        // call.
        Observable<Attendee> attendeesObservable = Observable.fromIterable(attendeesIds)
                .flatMap(attendeeId -> mEntityStore.findByKey(Attendee.class, attendeeId).toObservable());

        return getEvent(eventId)
                .flatMapSingle((Function<Event, SingleSource<List<EventOwner>>>) event -> {
                    // The existing-owner lookup runs once per attendee; switchIfEmpty builds a new
                    // row only when the lookup is empty.
                    Function<Attendee, SingleSource<EventOwner>> mapper = attendee -> mEntityStore.select(EventOwner.class)
                            .where(EventOwner.EVENT.eq(event))
                            .and(EventOwner.CONFERENCE_ATTENDEE.eq(attendee))
                            .get()
                            .maybe()
                            .switchIfEmpty(Single.fromCallable(() -> {
                                EventOwner eventOwner = new EventOwner();
                                eventOwner.setEvent(event);
                                eventOwner.setConferenceAttendee(attendee);
                                eventOwner.setConference(attendee.getConference());
                                eventOwner.setModule(attendee.getAttendeesModule().getModule());
                                // Only owners added by the user carry createdOnDevice; with
                                // locallyCreated false the new row looks as if it came from the
                                // server.
                                if (locallyCreated) {
                                    eventOwner.setCreatedOnDevice(DateTime.now());
                                }
                                return eventOwner;
                            }).flatMap((Function<EventOwner, SingleSource<EventOwner>>) eventOwner -> getNextId(EventOwner.ID).flatMapSingle(aLong -> {
                                // The id is fetched right before each insert, so the next
                                // attendee's lookup can see the new minimum.
                                eventOwner.setId(aLong);
                                return mEntityStore.insert(eventOwner);
                            })));

                    // flatMapSingle may finish attendees out of input order, so the list order can
                    // differ from attendeesIds.
                    return attendeesObservable.flatMapSingle(mapper).toList();
                })
                .doOnSuccess(eventOwners -> invalidateEventOwnerCache());
    }


    /**
     * Threads of a discussion module, leaving out archived ones.
     */
    Single<List<DiscussionThread>> getDiscussionThreads(long moduleId) {
        return mEntityStore.select(DiscussionThread.class)
                .where(DiscussionThread.DISCUSSION_MODULE_ID.eq(moduleId))
                .and(DiscussionThread.STATUS.ne(DiscussionThreadStatus.ARCHIVED))
                .get().observable().toList();
    }


    /**
     * Participants of a thread, skipping those soft-deleted on the device or flagged deleted by
     * the server.
     */
    Single<List<DiscussionParticipant>> getDiscussionParticipants(@NonNull UUID threadId) {
        return mEntityStore.select(DiscussionParticipant.class)
                .where(DiscussionParticipant.THREAD_ID.eq(threadId))
                .and(DiscussionParticipant.DELETED_ON_DEVICE.isNull())
                .and(DiscussionParticipant.DELETED.isNull())
                .get().observable().toList();
    }


    /**
     * Moves the owners and attendees of one event to another. Each moved row is reinserted as a
     * new local row, pointed at the new event and then removed from the old one. The result is not
     * a row count: each side yields the last element of a list of 1s (1 if any row was handled,
     * else 0), so the total is 0, 1 or 2. Example: 3 owners and 2 attendees give 1 + 1 = 2.
     */
    Single<Integer> changeEventOwnersAndAttendees(@NonNull UUID oldEventId, @NonNull UUID newEventId) {
        // Owners are moved only if the new event lacks an owner row for the same attendee;
        // otherwise the old row is just deleted.
        Single<Integer> eventOwnersSingle = mEntityStore.select(EventOwner.class)
                .where(EventOwner.EVENT_ID.eq(oldEventId))
                .get()
                .observable()
                .flatMap((Function<EventOwner, ObservableSource<Integer>>) eventOwner -> mEntityStore.count(EventOwner.class)
                        .where(EventOwner.EVENT_ID.eq(newEventId))
                        .and(EventOwner.CONFERENCE_ATTENDEE.eq(eventOwner.getConferenceAttendee()))
                        .get().single().toObservable()
                        .flatMap((Function<Integer, ObservableSource<Integer>>) integer -> {
                            // The old id is saved before setId changes the entity, so the old row
                            // can still be deleted afterwards.
                            final long eventOwnerOld = eventOwner.getId();
                            // No owner for this attendee on the new event: reinsert the same
                            // entity under a fresh negative id, marked as created on the device.
                            if (integer == 0) {
                                return getNextId(EventOwner.ID).toObservable().flatMap((Function<Long, ObservableSource<Integer>>) newEventOwnerId -> {
                                    eventOwner.setId(newEventOwnerId);
                                    eventOwner.setCreatedOnDevice(new DateTime());
                                    // After the insert the row still points at the old event, so a
                                    // follow-up UPDATE sets EVENT_ID to the new event before the
                                    // old row is deleted.
                                    return mEntityStore.insert(eventOwner).toObservable()
                                            .flatMap((Function<EventOwner, ObservableSource<Integer>>) owner -> mEntityStore.update(EventOwner.class)
                                                    .set(EventOwner.EVENT_ID, newEventId)
                                                    .where(EventOwner.ID.eq(newEventOwnerId))
                                                    .get().single().toObservable()
                                                    .flatMap((Function<Integer, ObservableSource<Integer>>) i -> mEntityStore.delete(EventOwner.class)
                                                            .where(EventOwner.ID.eq(eventOwnerOld))
                                                            .get().single().toObservable()
                                                            .flatMap((Function<Integer, ObservableSource<Integer>>) integer1 -> Observable.just(1))));
                                });
                            }
                            else {
                                // The new event already has this owner, so the old row is simply
                                // removed.
                                return mEntityStore.delete(EventOwner.class)
                                        .where(EventOwner.ID.eq(eventOwnerOld))
                                        .get().single().toObservable()
                                        .flatMap((Function<Integer, ObservableSource<Integer>>) integer1 -> Observable.just(1));
                            }
                        })).map(integer -> 0 + integer).toList().flatMap(counts -> counts.size() > 0 ? Single.just(counts.get(counts.size() - 1)) : Single.just(0));

        // Attendee rows are always moved, with no duplicate check against the new event.
        Single<Integer> eventAttendeesSingle = mEntityStore.select(EventAttendee.class)
                .where(EventAttendee.EVENT_ID.eq(oldEventId))
                .get().observable()
                .flatMap((Function<EventAttendee, ObservableSource<Integer>>) eventAttendee -> {
                    // The old id is captured before the entity is renumbered, so the old row can
                    // be deleted after the insert.
                    final long eventAttendeeOld = eventAttendee.getId();
                    // Same insert, repoint, delete sequence as for owners.
                    return getNextId(EventAttendee.ID).toObservable().flatMap((Function<Long, ObservableSource<Integer>>) newEventAttendeeId -> {
                        eventAttendee.setId(newEventAttendeeId);
                        eventAttendee.setCreatedOnDevice(new DateTime());
                        return mEntityStore.insert(eventAttendee).toObservable()
                                .flatMap((Function<EventAttendee, ObservableSource<Integer>>) eventAttendee1 -> mEntityStore.update(EventAttendee.class)
                                        .set(EventAttendee.EVENT_ID, newEventId)
                                        .where(EventAttendee.ID.eq(newEventAttendeeId))
                                        .get().single().toObservable()
                                        .flatMap((Function<Integer, ObservableSource<Integer>>) integer -> mEntityStore.delete(EventAttendee.class)
                                                .where(EventAttendee.ID.eq(eventAttendeeOld))
                                                .get().single().toObservable()
                                                .flatMap((Function<Integer, ObservableSource<Integer>>) integer1 -> Observable.just(1))));
                    });
                }).map(integer -> 0 + integer).toList().flatMap(counts -> counts.size() > 0 ? Single.just(counts.get(counts.size() - 1)) : Single.just(0));

        // The event, attendee and owner cache classes are evicted only after both sides complete.
        return Single.zip(eventOwnersSingle, eventAttendeesSingle, (ownerChanges, attendeeChanges) -> {
            return ownerChanges + attendeeChanges;
        })
                .doOnSuccess(integer -> {
                    invalidateEventsCache();
                    invalidateEventAttendeeCache();
                    invalidateEventOwnerCache();
                });
    }


    /**
     * Plain insert of a new notification row.
     */
    Single<ModuleNotification> saveModuleNotification(@NonNull ModuleNotification notification) {
        return mEntityStore.insert(notification);
    }


    /**
     * Joins one attendee to an event and returns the reloaded event. If an active link already
     * exists, its event is returned with nothing written. Otherwise a new link is created with a
     * negative id and createdOnDevice, confirmed if the event is unlocked or the attendee owns it,
     * and requested otherwise. Only a confirmed join also stores a reminder. If the event or the
     * attendee is missing, the result is empty.
     */
    Maybe<Event> joinEvent(long attendeeId, @NonNull UUID eventId, @Nullable Long reminderMinutes) {
        Timber.v("Attendee %d joins event: %s", attendeeId, eventId);
        Maybe<Event> eventMaybe = mEntityStore.findByKey(Event.class, eventId);
        Maybe<Attendee> attendeeMaybe = mEntityStore.findByKey(Attendee.class, attendeeId);
        Maybe<Long> nextId = getNextId(EventAttendee.ID);

        // Links soft-deleted on the device are ignored here, so an attendee who left can join
        // again and gets a new row.
        return mEntityStore.select(EventAttendee.class)
                .where(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId).and(EventAttendee.EVENT_ID.eq(eventId)).and(EventAttendee.DELETED_ON_DEVICE.isNull()))
                .get()
                .observable()
                .map(EventAttendee::getEvent)
                .switchIfEmpty(Maybe.zip(eventMaybe, attendeeMaybe, nextId, (event, attendee, id) -> {
                    // Maybe.zip gives nothing when the event, the attendee or the next id is
                    // missing, so no row is written in that case.
                    EventAttendee eventAttendee = new EventAttendee();
                    eventAttendee.setId(id);
                    eventAttendee.setEvent(event);
                    eventAttendee.setConferenceAttendee(attendee);
                    eventAttendee.setCreatedOnDevice(DateTime.now());

                    // Example: a locked event whose owners include attendee 42 gives CONFIRMED
                    // plus a reminder for 42; a locked event where 42 is not an owner gives
                    // REQUESTED and no reminder.
                    boolean isEventAttendee = !event.isLocked() || Event.isOwner(event, attendeeId);
                    eventAttendee.setStatus(isEventAttendee ? EventAttendeeStatus.CONFIRMED : EventAttendeeStatus.REQUESTED);
                    Module module = event.getModule().getModule();
                    Conference conference = module.getConference();
                    eventAttendee.setConference(conference);
                    eventAttendee.setModule(module);

                    // The reminder stays null for a request, which the save step below uses to
                    // skip saving a reminder.
                    EventReminder reminder = null;
                    if (isEventAttendee) {
                        reminder = new EventReminder();
                        reminder.setId(UUID.randomUUID());
                        reminder.setEvent(event);
                        reminder.setConferenceAttendee(attendee);
                        reminder.setReminder(reminderMinutes);
                        reminder.setModule(module);
                        reminder.setConference(conference);
                        reminder.setCreatedOnDevice(DateTime.now());
                    }

                    return new Pair<EventAttendee, EventReminder>(eventAttendee, reminder);
                })
                        .flatMapSingle((Function<Pair<EventAttendee, EventReminder>, SingleSource<Event>>) pair -> {
                            EventAttendee eventAttendee = pair.first;
                            EventReminder reminder = pair.second;
                            Event event = eventAttendee.getEvent();
                            // The new link is added to the event's attendee collection and saved
                            // through the event's upsert rather than by a separate insert of the
                            // link.
                            event.getAttendees().add(eventAttendee);

                            // Without a reminder only the event is saved; otherwise the reminder
                            // is saved first and the event afterwards.
                            if (reminder == null) {
                                return mEntityStore.upsert(event);
                            }
                            else {
                                return saveEventReminder(reminder).flatMap((Function<EventReminder, SingleSource<Event>>) eventReminder -> mEntityStore.upsert(event));
                            }
                        })
                        .toObservable())
                .singleElement()
                .flatMap(event -> mEntityStore.refreshAll(event).toMaybe())
                .doOnSuccess(event -> invalidateEventAttendeeCache());
    }


    /**
     * update, so the file row must already exist.
     */
    Single<ResourceFile> updateResourceFile(@NonNull ResourceFile resourceFile) {
        return mEntityStore.update(resourceFile);
    }


    /**
     * Native calendar event ids of exports for one conference and calendar that are neither
     * deleted nor hidden from the agenda.
     */
    Single<List<Long>> getExportedCalendarEventId(long conferenceId, long nativeCalendarId) {
        return mEntityStore.select(EventExportInfo.class)
                .where(EventExportInfo.CONFERENCE_ID.eq(conferenceId))
                .and(EventExportInfo.CALENDAR_ID.eq(nativeCalendarId))
                .and(EventExportInfo.DELETED.eq(Boolean.FALSE))
                .and(EventExportInfo.HIDDEN_FROM_AGENDA.eq(false))
                .get()
                .observable()
                .map(EventExportInfo::getCalendarEventId)
                .toList();
    }


    <T> Maybe<Long> getNextId(QueryAttribute<T, Long> idColumn) {
        // Returns the next free id for a row created on the device. It reads the column's minimum
        // and returns -1 when the table is empty (MIN is null) or holds only non-negative ids;
        // otherwise it returns one less than the minimum. Examples: ids {5, 12} give -1; {-1, 7}
        // give -2; {-3, -1, 4} give -4. Local ids count down from -1 and stay apart from positive
        // server ids. Two calls made before either row is inserted return the same value.
        return mEntityStore.select(idColumn.min())
                .get()
                .observable()
                .map(new Function<Tuple, Long>() {
                    @Override
                    public Long apply(Tuple tuple) throws Exception {
                        // MIN over an empty table comes back as a single null, which takes the -1
                        // branch.
                        if (tuple.get(0) != null) {
                            long id = tuple.get(0);
                            // If only server ids exist, local numbering starts at -1; otherwise it
                            // continues below the lowest local id.
                            return id >= 0 ? -1 : id - 1;
                        }
                        else {
                            return -1L;
                        }
                    }
                })
                .singleElement();
    }


    /**
     * One sync config per stored conference; getOrCreateCalendarsSyncConfig creates any that are
     * missing, so this read can write rows.
     */
    Single<List<ConferenceCalendarsSyncConfig>> getAllConferencesCalendarsSyncConfig() {
        return mEntityStore.select(Conference.class)
                .get()
                .observable()
                .flatMap((Function<Conference, Observable<ConferenceCalendarsSyncConfig>>) conference -> getOrCreateCalendarsSyncConfig(conference.getId()).toObservable())
                .toList();
    }


    /**
     * Deletes import records for the given native calendars within one conference and returns how
     * many were removed.
     */
    Single<Integer> removeImportedEvents(long conferenceId, @NonNull List<Long> calendarIds) {
        return mEntityStore.delete(EventImportInfo.class)
                .where(EventImportInfo.CALENDAR_ID.in(calendarIds))
                .and(EventImportInfo.CONFERENCE_ID.eq(conferenceId))
                .get()
                .single();
    }


    /**
     * Detaches a calendar's exports from a conference. Each active export record is unlinked from
     * its event and flagged deleted rather than removed. getDeletedExportInfo later returns these
     * records and deleteExportInfo purges them.
     */
    Completable removeExportInfo(long conferenceId, long calendarId) {
        return mEntityStore.select(EventExportInfo.class)
                .where(EventExportInfo.CALENDAR_ID.eq(calendarId))
                .and(EventExportInfo.CONFERENCE_ID.eq(conferenceId))
                .and(EventExportInfo.DELETED.eq(false))
                .get()
                .observable()
                .flatMap((Function<EventExportInfo, Observable<Event>>) eventExportInfo -> {
                    // The event and the export record are changed in memory first and then both
                    // updated.
                    Event event = eventExportInfo.getEvent();
                    event.setExportInfo(null);
                    // The flag moves the record out of the non-deleted queries into the deleted
                    // set.
                    eventExportInfo.setDeleted(true);

                    // zip waits for both updates; the updated event is emitted only to keep the
                    // stream going, and the Completable discards it.
                    return Observable.zip(mEntityStore.update(event).toObservable(), mEntityStore.update(eventExportInfo).toObservable(), (updatedEvent, updatedExportInfo) -> updatedEvent);
                })
                .toList()
                .ignoreElement();
    }


    /**
     * Export records flagged deleted for the conference, waiting for a purge by deleteExportInfo.
     */
    Single<List<EventExportInfo>> getDeletedExportInfo(long conferenceId) {
        return mEntityStore.select(EventExportInfo.class)
                .where(EventExportInfo.CONFERENCE_ID.eq(conferenceId))
                .and(EventExportInfo.DELETED.eq(true))
                .get()
                .observable()
                .toList();
    }


    /**
     * Purges only records already flagged deleted; active exports are kept.
     */
    Single<Integer> deleteExportInfo(long conferenceId) {
        return mEntityStore.delete(EventExportInfo.class)
                .where(EventExportInfo.CONFERENCE_ID.eq(conferenceId))
                .and(EventExportInfo.DELETED.eq(true))
                .get()
                .single();
    }


    /**
     * Deletes the given events as entities, with no cache eviction here.
     */
    Completable deleteEvents(List<Event> eventsToDelete) {
        return mEntityStore.delete(eventsToDelete);
    }


    /**
     * Inserts or updates the events in one call, with no cache eviction here.
     */
    Single<Iterable<Event>> saveEvents(@NonNull Iterable<Event> events) {
        return mEntityStore.upsert(events);
    }


    /**
     * Inserts or updates the import records in one call.
     */
    Single<Iterable<EventImportInfo>> saveEventsImports(@NonNull Iterable<EventImportInfo> eventImports) {
        return mEntityStore.upsert(eventImports);
    }


    /**
     * Convenience overload with no text query and no filter choices.
     */
    Observable<Event> getAttendeeEvents(@Nullable Long scheduleModuleId, long attendeeId, boolean withRequested, @Nullable List<LocalDate> localDates, boolean excludeBusy) {
        return getAttendeeEvents(scheduleModuleId, attendeeId, withRequested, localDates, excludeBusy, null, Collections.emptyMap());
    }


    /**
     * Builds an attendee's agenda. It starts from the events the attendee is confirmed for (links
     * not soft-deleted) and, when a schedule module id is given, merges in every event of that
     * module. It then drops events for which Event.isTbd is true when excludeBusy is set, limits
     * start dates to localDates when given, and hides hidden imports and hidden or deleted exports
     * unless withRequested is set. Text and choice filtering follow through findEvents in
     * MY_AGENDA mode.
     */
    Observable<Event> getAttendeeEvents(@Nullable Long scheduleModuleId, long attendeeId,
                                        boolean withRequested, @Nullable List<LocalDate> localDates,
                                        boolean excludeBusy, @Nullable String query, @NonNull Map<Long, List<Long>> choices) {
        // Stays null when no dates are given, so the date filter is skipped instead of rejecting
        // every event.
        Predicate<Event> eventDatePredicate = null;
        if (localDates != null && !localDates.isEmpty()) {
            // Example: dates [D1, D2] keep an event starting on D2 and drop one starting on D3 or
            // one with no start date.
            eventDatePredicate = event -> event.getStartDate() != null && IterableUtils.find(localDates, date -> event.getStartDate().isEqual(date)) != null;
        }
        // With excludeBusy false every event passes; with true, events for which Event.isTbd is
        // true are dropped.
        Predicate<Event> excludeBusyPredicate = event -> !excludeBusy || !Event.isTbd(event);
        Predicate<Event> eventReservationPredicate = event -> {
            // withRequested shows every event and skips the hidden-import and hidden-export
            // checks.
            if (withRequested) {
                return true;
            }

            // An event is hidden if it is an import marked hidden from the agenda, or if it has an
            // export record that is hidden or deleted.
            EventExportInfo exportInfo = event.getExportInfo();
            return !((Event.isImported(event) && event.getImportInfo().isHiddenFromAgenda()) ||
                    (exportInfo != null && (exportInfo.isHiddenFromAgenda() || exportInfo.isDeleted())));
        };

        // Only CONFIRMED links count, so requested events come in only through the schedule module
        // merge.
        Observable<Event> eventsObservable = mEntityStore.select(EventAttendee.class)
                .where(EventAttendee.CONFERENCE_ATTENDEE_ID.eq(attendeeId))
                .and(EventAttendee.DELETED_ON_DEVICE.isNull())
                .and(EventAttendee.STATUS.eq(EventAttendeeStatus.CONFIRMED))
                .get()
                .observable()
                .map(EventAttendee::getEvent);

        // mergeWith adds the schedule's events alongside the attendee's own; the two sources are
        // not de-duplicated against each other.
        if (scheduleModuleId != null) {
            eventsObservable = eventsObservable.mergeWith(mEntityStore.select(Event.class)
                    .where(Event.MODULE_ID.eq(scheduleModuleId))
                    .get().observable());
        }

        eventsObservable = eventsObservable
                .filter(excludeBusyPredicate);

        if (eventDatePredicate != null) {
            eventsObservable = eventsObservable.filter(eventDatePredicate);
        }

        // MY_AGENDA mode makes filterByChoices only require that the event carries at least one of
        // the selected filters, not all of them.
        return findEvents(eventsObservable.filter(eventReservationPredicate), query, Collections.emptyList(), Collections.emptyList(), choices, attendeeId, ModuleType.MY_AGENDA);
    }


    /**
     * Events linked to a list item, sorted by Sorting.EVENT_BY_DATE_ASC; soft-deleted links are
     * not filtered out.
     */
    Single<List<Event>> getListItemEvents(long listItemId) {
        return mEntityStore.select(EventListItem.class)
                .where(EventListItem.LIST_ITEM_ID.eq(listItemId))
                .get()
                .observable()
                .map(EventListItem::getEvent)
                .sorted(Sorting.EVENT_BY_DATE_ASC)
                .toList();
    }


    /**
     * Returns the conference's calendar sync config and creates one if none exists. The new config
     * takes the conference id as its own id. If the conference itself is missing nothing is
     * created and the result is empty; singleElement errors if several configs exist.
     */
    Maybe<ConferenceCalendarsSyncConfig> getOrCreateCalendarsSyncConfig(long conferenceId) {
        return mEntityStore.select(ConferenceCalendarsSyncConfig.class)
                .where(ConferenceCalendarsSyncConfig.CONFERENCE_ID.eq(conferenceId))
                .get()
                .observable()
                .switchIfEmpty(mEntityStore.findByKey(Conference.class, conferenceId)
                        .toObservable()
                        .flatMap((Function<Conference, ObservableSource<ConferenceCalendarsSyncConfig>>) conference -> {
                            ConferenceCalendarsSyncConfig config = new ConferenceCalendarsSyncConfig();
                            // Using the conference id as the key keeps at most one config per
                            // conference by primary key.
                            config.setId(conferenceId);
                            config.setConference(conference);
                            return mEntityStore.upsert(config).toObservable();
                        }))
                .singleElement();
    }


    /**
     * Inserts or updates the given config.
     */
    Single<ConferenceCalendarsSyncConfig> setCalendarsSyncConfig(@NonNull ConferenceCalendarsSyncConfig calendarsSyncConfig) {
        return mEntityStore.upsert(calendarsSyncConfig);
    }


    /**
     * Saves an event, saves its attached reminder if any, and copies the event's name into
     * PARENT_NAME of every event whose PARENT_UUID is this event. Example: renaming a parent to a
     * new title updates the stored parent name of each of its sub-events. The event cache classes
     * are evicted after all steps succeed.
     */
    Single<Event> saveEvent(@NonNull Event event) {
        return mEntityStore.upsert(event)
                .flatMap((Function<Event, SingleSource<Event>>) savedEvent -> {
                    // The reminder goes through saveEventReminder, so its job is updated and the
                    // attendee cache classes are evicted as well.
                    EventReminder eventReminder = savedEvent.getReminder();
                    if (eventReminder != null) {
                        return saveEventReminder(eventReminder).flatMap((Function<EventReminder, SingleSource<Event>>) reminder -> Single.just(savedEvent));
                    }
                    else {
                        return Single.just(savedEvent);
                    }
                })
                .flatMap((Function<Event, SingleSource<Event>>) savedEvent -> mEntityStore.update(Event.class)
                        .set(Event.PARENT_NAME, savedEvent.getName())
                        .where(Event.PARENT_UUID.eq(savedEvent.getId()))
                        .get()
                        .single()
                        .flatMap((Function<Integer, SingleSource<Event>>) integer -> Single.just(savedEvent)))
                .doOnSuccess(savedEvent -> invalidateEventsCache());
    }


    /**
     * Schedule search: events of one schedule module except DRAFT reservations, filtered by
     * findEvents in SCHEDULE mode, where every selected filter must be present on the event.
     */
    Observable<Event> findEvents(long scheduleModuleId, @Nullable String query, @NonNull List<String> selectedLocations, @NonNull List<GeneralScheduleFilterValue> generalFilterValues, @NonNull Map<Long, List<Long>> selectedFiltersChoices, long conferenceAttendeeId) {
        Observable<Event> events = mEntityStore.select(Event.class)
                .where(Event.MODULE_ID.eq(scheduleModuleId)).and(Event.RESERVATION_STATUS.ne(EventReservationStatus.DRAFT))
                .get()
                .observable();

        return findEvents(events, query, selectedLocations, generalFilterValues, selectedFiltersChoices, conferenceAttendeeId, ModuleType.SCHEDULE);
    }


    /**
     * Adds events to filter groups. For each entry it finds the stored group with the same
     * conference, module, filter, name and date (inserting the given group if there is none),
     * appends the events and upserts the group. One group is emitted per entry processed.
     */
    Observable<FilterGroup> groupEvents(@NonNull Map<FilterGroup, List<Event>> groups) {
        return Observable.fromIterable(groups.entrySet())
                .flatMap(entry -> getOrCreateFilterGroup(entry.getKey())
                        .flatMap((Function<FilterGroup, Observable<FilterGroup>>) filterGroup -> {
                            // Events are added to the stored group's existing collection, so
                            // earlier members stay.
                            filterGroup.getEvents().addAll(entry.getValue());
                            return mEntityStore.upsert(filterGroup).toObservable();
                        }));
    }


    /**
     * Removes the given events from every filter group and returns the groups that held them. Ids
     * are handled in partitions of 500 to keep each IN list bounded. In each partition the join
     * rows' groups are loaded before the join rows are deleted. A group appears once for each join
     * row or partition that referenced it.
     */
    Single<List<FilterGroup>> deleteEventsFromGroups(@NonNull List<UUID> eventsIds) {
        // ListUtils.partition gives views of at most 500 ids; an empty id list gives no partitions
        // and an empty result.
        return Observable.fromIterable(ListUtils.partition(eventsIds, 500))
                .flatMap(eventsIdsToDelete -> mEntityStore.select(FilterGroup_Event.class)
                        .distinct()
                        .where(FilterGroup_Event.EVENT_ID.in(eventsIdsToDelete))
                        .get()
                        .observable()
                        .flatMap((Function<FilterGroup_Event, Observable<FilterGroup>>) fge -> mEntityStore.findByKey(FilterGroup.class, fge.getFilterGroupId()).toObservable())
                        .toList()
                        .toObservable()
                        .flatMap((Function<List<FilterGroup>, Observable<FilterGroup>>) filterGroups -> mEntityStore.delete(FilterGroup_Event.class)
                                .where(FilterGroup_Event.EVENT_ID.in(eventsIdsToDelete)).get().single().toObservable().flatMap((Function<Integer, Observable<FilterGroup>>) integer -> Observable.fromIterable(filterGroups))))
                .toList();
    }


    /**
     * Deletes the conference module's filter groups that no longer have any FilterGroup_Event
     * rows, one count query per group.
     */
    Completable deleteEmptyGroups(long conferenceId, long moduleId) {
        return mEntityStore.select(FilterGroup.class)
                .where(FilterGroup.CONFERENCE_ID.eq(conferenceId))
                .and(FilterGroup.MODULE_ID.eq(moduleId))
                .get()
                .observable()
                .flatMapCompletable((Function<FilterGroup, CompletableSource>) filterGroup -> mEntityStore.count(FilterGroup_Event.class)
                        .where(FilterGroup_Event.FILTER_GROUP_ID.eq(filterGroup.getId()))
                        .get()
                        .single()
                        .flatMapCompletable((Function<Integer, CompletableSource>) integer -> {
                            // A group with zero join rows is deleted; the others are left alone.
                            if (integer == 0) {
                                return mEntityStore.delete(filterGroup);
                            }
                            return Completable.complete();
                        }));
    }


    /**
     * Sets the event to RESERVED and returns the number of rows changed (0 for an unknown id).
     */
    Single<Integer> markEventAsReserved(@NonNull UUID id) {
        return mEntityStore.update(Event.class)
                .set(Event.RESERVATION_STATUS, EventReservationStatus.RESERVED)
                .where(Event.ID.eq(id))
                .get()
                .single()
                .doOnSuccess(integer -> invalidateEventsCache());
    }


    /**
     * Updates the reminder's job at call time, before and independent of the upsert; the attendee
     * cache classes are evicted only after the row is saved.
     */
    Single<EventReminder> saveEventReminder(@NonNull EventReminder eventReminder) {
        EventReminderModelUtil.updateReminderJob(eventReminder);
        return mEntityStore.upsert(eventReminder)
                .doOnSuccess(eventReminder1 -> invalidateEventAttendeeCache());
    }


    /**
     * Searches list items by text and filter choices, following the same shape as findAttendees.
     * The id parameter is matched against ListItem.MODULE_ID. With no query and no choices the
     * items come unfiltered from getListItems.
     */
    Single<List<ListItem>> findListItems(long scheduleModuleId, @Nullable String query, @NonNull Map<Long, List<Long>> choices) {
        if (TextUtils.isEmpty(query) && choices.isEmpty()) {
            return getListItems(scheduleModuleId);
        }

        // Each item's filter and text field values are loaded by the item id as a string.
        return mEntityStore.select(ListItem.class)
                .where(ListItem.MODULE_ID.eq(scheduleModuleId))
                .get()
                .observable()
                .flatMap((Function<ListItem, Observable<Triple<ListItem, List<FilterValue>, List<TextFieldValue>>>>) listItem -> getEntityWithFieldsObservable(listItem, listItem.getId().toString()))
                .filter(triple -> filterByChoices(triple.getMiddle(), choices))
                .filter(triple -> {
                    // An empty query already passes here, so a search by choices alone keeps every
                    // item that met the choices.
                    if (filterFieldValuesBySearchQuery(query, triple.getRight(), triple.getMiddle())) {
                        return true;
                    }
                    // If no field value matches, the item's name is checked as a case-insensitive
                    // substring.
                    ListItem listItem = triple.getLeft();
                    return StringUtils.containsIgnoreCase(listItem.getName(), query);
                })
                .map(Triple::getLeft)
                .toList();
    }


    /**
     * All cached DiscussionThread objects are evicted after the upsert.
     */
    Single<DiscussionThread> saveDiscussionThread(@NonNull final DiscussionThread discussionThread) {
        return mEntityStore.upsert(discussionThread)
                .doOnSuccess(thread -> mConfiguration.getCache().invalidate(DiscussionThread.class));
    }


    /**
     * Adds attendees as non-moderator participants created on the device. The returned number is
     * the size of the list of per-attendee insert results, which equals the number of attendees
     * given.
     */
    Single<Integer> addParticipants(@NonNull final UUID threadId, @NonNull Collection<Attendee> attendees) {
        return Observable.fromIterable(attendees)
                .flatMap(attendee -> Observable.just(mEntityStore.insert(DiscussionParticipant.class)
                        .value(DiscussionParticipant.THREAD_ID, threadId)
                        .value(DiscussionParticipant.ATTENDEE_ID, attendee.getId())
                        .value(DiscussionParticipant.MODERATOR, false)
                        .value(DiscussionParticipant.CREATED_ON_DEVICE, DateTime.now())
                        .get()))
                .toList()
                .map(List::size)
                .doOnSuccess(integer -> invalidateDiscussionParticipantCache());
    }


    /**
     * Removes participants from a thread in batches of 50 ids: server rows are stamped
     * deletedOnDevice for sync, and rows created on the device are deleted. The result is the sum
     * over all batches.
     */
    Single<Integer> removeParticipants(@NonNull final UUID threadId, @NonNull Collection<Attendee> attendees) {
        return Observable.fromIterable(attendees)
                .map(Attendee::getId)
                .buffer(50)
                .concatMap(participants -> Single.zip(mEntityStore.update(DiscussionParticipant.class)
                        .set(DiscussionParticipant.DELETED_ON_DEVICE, DateTime.now())
                        .where(DiscussionParticipant.THREAD_ID.eq(threadId))
                        .and(DiscussionParticipant.ATTENDEE_ID.in(participants))
                        .and(DiscussionParticipant.CREATED_ON_DEVICE.isNull())
                        .get().single(),
                        mEntityStore.delete(DiscussionParticipant.class)
                                .where(DiscussionParticipant.THREAD_ID.eq(threadId))
                                .and(DiscussionParticipant.ATTENDEE_ID.in(participants))
                                .and(DiscussionParticipant.CREATED_ON_DEVICE.notNull())
                                .get().single(),
                        (deletedCount, updatedCount) -> deletedCount + updatedCount)
                        .toObservable())
                .toList()
                .map(integers -> {
                    // Adds up the per-batch counts.
                    int deletedCount = 0;
                    for (Integer integer : integers) {
                        deletedCount += integer;
                    }
                    return deletedCount;
                })
                .doOnSuccess(integer -> invalidateDiscussionParticipantCache());
    }


    /**
     * Deletes every participant row of the thread outright, whatever its origin.
     */
    Single<Integer> removeParticipants(@NonNull final UUID threadId) {
        return mEntityStore.delete(DiscussionParticipant.class)
                .where(DiscussionParticipant.THREAD_ID.eq(threadId))
                .get().single()
                .doOnSuccess(integer -> invalidateDiscussionParticipantCache());
    }


    /**
     * Id of the conference's module of the given type, or empty if there is none.
     */
    @NonNull
    Maybe<Long> getModuleId(long conferenceId, @NonNull ModuleType moduleType) {
        return mEntityStore.select(Module.class)
                .where(Module.CONFERENCE_ID.eq(conferenceId))
                .and(Module.TYPE.eq(moduleType)).get()
                .maybe()
                .map(Module::getId);
    }


    /**
     * True when the schedule has at least one event with status AVAILABLE.
     */
    @NonNull
    Single<Boolean> hasAvailableRooms(long scheduleModuleId) {
        return mEntityStore.count(Event.class)
                .where(Event.MODULE_ID.eq(scheduleModuleId))
                .and(Event.RESERVATION_STATUS.eq(EventReservationStatus.AVAILABLE))
                .get()
                .single()
                .map(integer -> integer > 0);
    }


    /**
     * Children of an event by PARENT_UUID, leaving out those soft-deleted on the device.
     */
    Single<List<Event>> getSubEvents(@NonNull UUID parentEventId) {
        return mEntityStore.select(Event.class)
                .where(Event.PARENT_UUID.eq(parentEventId))
                .and(Event.DELETED_ON_DEVICE.isNull())
                .get()
                .observable()
                .toList();
    }


    /**
     * Sets the conference's DISCLAIMERS_ACCEPTED flag; the update count is discarded.
     */
    Completable acceptDisclaimers(long conferenceId) {
        return mEntityStore.update(Conference.class)
                .set(Conference.DISCLAIMERS_ACCEPTED, true)
                .where(Conference.ID.eq(conferenceId))
                .get()
                .single()
                .ignoreElement();
    }


    /**
     * Flags check-in as cancelled for the conference, then evicts cached Conference objects so
     * readers see the flag.
     */
    Completable cancelCheckInConference(long conferenceId) {
        return mEntityStore.update(Conference.class)
                .set(Conference.CHECK_IN_CANCELLED, true)
                .where(Conference.ID.eq(conferenceId))
                .get()
                .single()
                .doOnSuccess(integer -> {
                    mConfiguration.getCache().invalidate(Conference.class);
                })
                .ignoreElement();
    }


    /**
     * Flags check-in as cancelled for the event, then evicts the event cache classes.
     */
    Completable cancelCheckInEvent(@NonNull UUID eventId) {
        return mEntityStore.update(Event.class)
                .set(Event.CHECK_IN_CANCELLED, true)
                .where(Event.ID.eq(eventId))
                .get()
                .single()
                .doOnSuccess(integer -> {
                    invalidateEventsCache();
                })
                .ignoreElement();
    }


    /**
     * Decides which top-level modules are shown. For each root module with exactly one visible
     * child, that child is shown in the root's place; with more than one visible child, the root
     * itself is shown. A childless root is shown unless it is a GROUPS module. Example: a GROUPS
     * root with children [A visible, B hidden] is replaced by a copy of A that takes the group's
     * order; a GROUPS root with no visible children disappears.
     */
    @NonNull
    private List<Module> processModules(@NonNull List<Module> modules) {
        // The input list is copied, so the root-only filter does not change the caller's list.
        List<Module> allModules = IterableUtils.toList(modules);

        //Show only root modules
        CollectionUtils.filter(allModules, module -> module.getParent() == null);

        // Results keep the order of the root modules in the input.
        List<Module> modulesProcessed = new ArrayList<>();
        for (Module module : allModules) {
            List<Module> childModules;
            if (module.getChildModules() == null) {
                childModules = new ArrayList<>();
            }
            else {
                childModules = module.getChildModules();
            }

            //Show only visible child modules
            CollectionUtils.filter(childModules, Module::isVisible);
            // Count after visibility filtering, because hidden children must not keep a group in
            // the list.
            final int childModulesSize = childModules.size();

            // More than one child always keeps the parent. No children keeps it only for non-group
            // types; an empty group is dropped.
            if (childModulesSize > 1 || (childModulesSize == 0 && !module.getType().equals(ModuleType.GROUPS))) {
                modulesProcessed.add(module);
            }
            else if (childModulesSize == 1) {
                // A single visible child replaces its parent, keeping the parent's position
                Module child = new Module(childModules.get(0));
                // The child is copied before its order is changed, so the stored child entity
                // keeps its own order.
                child.setOrder(module.getOrder());
                modulesProcessed.add(child);
            }
        }

        return modulesProcessed;
    }


    /**
     * Shared filter chain for schedule and agenda searches. With no query, locations, general
     * filters or choices, the base stream is returned unchanged. Otherwise events must match a
     * selected location name, pass the general filters, meet the choice rules (strict for
     * SCHEDULE, loose for other module types) and match the query.
     */
    private Observable<Event> findEvents(@NonNull final Observable<Event> baseQuery, @Nullable String query, @NonNull List<String> selectedLocations, @NonNull List<GeneralScheduleFilterValue> generalFilterValues, @NonNull Map<Long, List<Long>> selectedFiltersChoices, long conferenceAttendeeId, @NonNull ModuleType moduleType) {
        // Shortcut: with nothing to filter on, no field values are loaded for any event.
        if (TextUtils.isEmpty(query) && selectedLocations.isEmpty() && generalFilterValues.isEmpty() && selectedFiltersChoices.isEmpty()) {
            return baseQuery;
        }

        return baseQuery
                .filter(event -> {
                    // Once any location is selected, an event without a location link is rejected.
                    EventLocationLink locationLink = event.getLocationLink();
                    if (locationLink == null && !selectedLocations.isEmpty()) {
                        return false;
                    }
                    // Location names must match exactly (List.contains), unlike the substring
                    // match used for the query.
                    return selectedLocations.isEmpty() || locationLink != null && selectedLocations.contains(locationLink.getName());
                })
                .filter(event -> filterByGeneralScheduleFilterValue(generalFilterValues, event, conferenceAttendeeId))
                .flatMap(event -> getEntityWithFieldsObservable(event, event.getId().toString()))
                .filter(triple -> filterByChoices(triple.getMiddle(), selectedFiltersChoices, moduleType.equals(ModuleType.SCHEDULE)))
                .filter(tuple -> {
                    // True for an empty query, so events filtered only by location, general filter
                    // or choice pass this step.
                    if (filterFieldValuesBySearchQuery(query, tuple.getRight(), tuple.getMiddle())) {
                        return true;
                    }

                    // The query is next compared, ignoring case, with the location name.
                    Event event = tuple.getLeft();
                    EventLocationLink eventLocationLink = event.getLocationLink();
                    if (eventLocationLink != null && StringUtils.containsIgnoreCase(eventLocationLink.getName(), query)) {
                        return true;
                    }
                    // AVAILABLE and HOLD events are not matched by their name, only by field
                    // values or location; every other status falls through to the name check.
                    EventReservationStatus reservationStatus = event.getReservationStatus();
                    if (reservationStatus == EventReservationStatus.AVAILABLE || reservationStatus == EventReservationStatus.HOLD) {
                        return false;
                    }
                    return StringUtils.containsIgnoreCase(event.getName(), query);
                })
                .map(Triple::getLeft);
    }


    /**
     * Sets the parent's updated flag to whether any of its children are still updated, and saves
     * it.
     */
    private Single<Module> setupParentUpdateStatus(@NonNull final Module parent) {
        return mEntityStore.count(Module.class).where(Module.PARENT.eq(parent)).and(Module.UPDATED.eq(true)).get().single().flatMap(new Function<Integer, SingleSource<Module>>() {
            @Override
            public SingleSource<Module> apply(Integer integer) throws Exception {
                // Example: 2 updated children give a count of 2, so the flag is true; 0 give
                // false.
                parent.setUpdated(integer > 0);
                return mEntityStore.update(parent);
            }
        });
    }


    /**
     * Loads an entity's filter values and text field values by its string id and emits one Triple
     * of (entity, filter values, text values). The text query runs after the filter query has
     * finished.
     */
    private <E> Observable<Triple<E, List<FilterValue>, List<TextFieldValue>>> getEntityWithFieldsObservable(@NonNull final E entity, @NonNull final String entityId) {
        return mEntityStore.select(FilterValue.class)
                .where(FilterValue.ENTITY_ID.eq(entityId))
                .get()
                .observable()
                .toList()
                .flatMap((Function<List<FilterValue>, SingleSource<Triple<E, List<FilterValue>, List<TextFieldValue>>>>) filterValues -> mEntityStore.select(TextFieldValue.class)
                        .where(TextFieldValue.ENTITY_ID.eq(entityId))
                        .get()
                        .observable()
                        .toList()
                        .flatMap(textValues -> Single.just(Triple.of(entity, filterValues, textValues))))
                .toObservable();
    }


    /**
     * Returns the stored filter group with the same conference, module, filter, name and date, or
     * inserts the given group when none matches. If several match, all are emitted, and
     * groupEvents then adds the events to each of them.
     */
    private Observable<FilterGroup> getOrCreateFilterGroup(@NonNull FilterGroup originalGroup) {
        return mEntityStore.select(FilterGroup.class)
                .where(FilterGroup.CONFERENCE_ID.eq(originalGroup.getConferenceId()))
                .and(FilterGroup.MODULE_ID.eq(originalGroup.getModuleId()))
                .and(FilterGroup.FILTER_ID.eq(originalGroup.getFilterId()))
                .and(FilterGroup.NAME.eq(originalGroup.getName()))
                .and(FilterGroup.DATE.eq(originalGroup.getDate()))
                .get()
                .observable()
                .switchIfEmpty(mEntityStore.insert(originalGroup).toObservable());
    }


    /**
     * General schedule filters. An empty list passes every event. With MY_EVENTS, an event passes
     * if the user is a confirmed or requested non-deleted attendee or an owner. With
     * EVENTS_WITH_REQUESTS, the result is whether the user owns the event and it has pending
     * requests. Example: both filters selected, the user not attending but owning an event with 2
     * requests gives true; owning one without requests gives false.
     */
    private boolean filterByGeneralScheduleFilterValue(@NonNull List<GeneralScheduleFilterValue> generalFilterValues, @NonNull Event event, long conferenceAttendeeId) {
        if (generalFilterValues.isEmpty()) {
            return true;
        }

        // Computed once because both filters need it.
        boolean isEventOwner = Event.isOwner(event, conferenceAttendeeId);

        // A match here returns at once; otherwise the EVENTS_WITH_REQUESTS check still runs.
        if (generalFilterValues.contains(GeneralScheduleFilterValue.MY_EVENTS)) {
            EventAttendee attendee = IterableUtils.find(Event.getNonDeletedAttendees(event), eventAttendee -> Objects.equals(eventAttendee.getConferenceAttendee().getId(), conferenceAttendeeId));
            boolean isRequestedAttendee = attendee != null && EventAttendeeStatus.REQUESTED.equals(attendee.getStatus());
            boolean isAttendee = attendee != null && EventAttendeeStatus.CONFIRMED.equals(attendee.getStatus());

            if (isAttendee || isRequestedAttendee || isEventOwner) {
                return true;
            }
        }

        // This check decides the result on its own when present, so a failing MY_EVENTS match can
        // still be passed here.
        if (generalFilterValues.contains(GeneralScheduleFilterValue.EVENTS_WITH_REQUESTS)) {
            List<EventAttendee> eventAttendees = Event.getEventAttendees(event, EventAttendeeStatus.REQUESTED);
            boolean hasEventAttendeesRequests = !eventAttendees.isEmpty();
            return isEventOwner && hasEventAttendeesRequests;
        }

        // Reached only when the selected filters contain neither value handled above, or MY_EVENTS
        // alone did not match.
        return false;
    }


    /**
     * Strict form: every selected filter must be present on the entity.
     */
    private boolean filterByChoices(@NonNull List<FilterValue> filterValues, @NonNull Map<Long, List<Long>> selectedFiltersChoices) {
        return filterByChoices(filterValues, selectedFiltersChoices, true);
    }


    /**
     * Choice matching between the entity's values and the selection. The entity's values are
     * grouped into filter id and choice ids with Maps.put. Strict mode requires every selected
     * filter id to appear on the entity; loose mode passes an empty selection and otherwise needs
     * at least one selected filter present. Then, for each selected filter the entity has, at
     * least one entity choice must be among the selected ones. Example: selection {7:[1,2], 9:[5]}
     * with entity values 7→2 and 9→6 fails on filter 9; loose mode with only 7→2 passes.
     */
    private boolean filterByChoices(@NonNull List<FilterValue> filterValues, @NonNull Map<Long, List<Long>> selectedFiltersChoices, boolean allSelectedFiltersExist) {
        // Rebuilt on every call from the entity's own values.
        Map<Long, List<Long>> filterValuesChoices = new HashMap<>();
        for (FilterValue filterValue : filterValues) {
            Maps.put(filterValuesChoices, filterValue.getFilterId(), filterValue.getChoiceId());
        }

        // Strict mode: a missing selected filter fails even if other filters match.
        if (allSelectedFiltersExist) {
            if (!CollectionUtils.containsAll(filterValuesChoices.keySet(), selectedFiltersChoices.keySet())) {
                return false;
            }
        }
        else {
            // Loose mode: with nothing selected the entity passes without further checks.
            if (selectedFiltersChoices.isEmpty()) {
                return true;
            }
            if (!CollectionUtils.containsAny(filterValuesChoices.keySet(), selectedFiltersChoices.keySet())) {
                return false;
            }
        }

        // Filters are combined with AND across filters and OR within one filter's choices;
        // selected filters the entity lacks are skipped in this loop.
        for (Map.Entry<Long, List<Long>> choice : selectedFiltersChoices.entrySet()) {
            for (Map.Entry<Long, List<Long>> entry : filterValuesChoices.entrySet()) {
                if (choice.getKey().equals(entry.getKey())) {
                    if (!CollectionUtils.containsAny(choice.getValue(), entry.getValue())) {
                        return false;
                    }
                }
            }
        }
        // Every filter present on both sides shared a choice.
        return true;
    }


    /**
     * True if the query appears, ignoring case, in any text field value or filter value; an empty
     * or null query always passes.
     */
    private boolean filterFieldValuesBySearchQuery(@Nullable String query, @NonNull List<TextFieldValue> textFieldValues, @NonNull List<FilterValue> filterValues) {
        if (TextUtils.isEmpty(query)) {
            return true;
        }

        for (TextFieldValue textFieldValue : textFieldValues) {
            String text = textFieldValue.getValue();
            // Text values may hold HTML, so Jsoup reduces them to visible text before matching;
            // for example "<b>Keynote</b>" matches "keynote", while a search for "b>" finds
            // nothing in tags.
            text = text != null ? Jsoup.parse(text).text() : null;
            if (StringUtils.containsIgnoreCase(text, query)) {
                return true;
            }
        }

        // Filter values are compared as stored, without HTML parsing.
        for (FilterValue filterValue : filterValues) {
            if (StringUtils.containsIgnoreCase(filterValue.getValue(), query)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Evicts threads and participants, because participant changes also affect cached threads.
     */
    private void invalidateDiscussionParticipantCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(DiscussionThread.class);
        cache.invalidate(DiscussionParticipant.class);
    }


    /**
     * Attendance changes touch events, link rows, reminders, attendees and filter groups, so all
     * of these classes are evicted.
     */
    private void invalidateEventAttendeeCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(Event.class);
        cache.invalidate(EventAttendee.class);
        cache.invalidate(EventReminder.class);
        cache.invalidate(Attendee.class);
        cache.invalidate(FilterGroup.class);
    }


    /**
     * Evicted after list-item link changes: events, link rows, list items and filter groups.
     */
    private void invalidateEventListItemsCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(Event.class);
        cache.invalidate(EventListItem.class);
        cache.invalidate(ListItem.class);
        cache.invalidate(FilterGroup.class);
    }


    /**
     * Evicted after owner changes: events, owner rows, attendees and filter groups.
     */
    private void invalidateEventOwnerCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(Event.class);
        cache.invalidate(EventOwner.class);
        cache.invalidate(Attendee.class);
        cache.invalidate(FilterGroup.class);
    }


    /**
     * Evicted after any note, attachment or event-note link change.
     */
    private void invalidateNotesCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(Note.class);
        cache.invalidate(NoteAttachment.class);
        cache.invalidate(EventNote.class);
    }


    /**
     * Evicted after event, reservation or draft changes: events, filter groups and reservation
     * drafts.
     */
    private void invalidateEventsCache() {
        EntityCache cache = mConfiguration.getCache();
        cache.invalidate(Event.class);
        cache.invalidate(FilterGroup.class);
        cache.invalidate(ReservationDraft.class);
    }
}
