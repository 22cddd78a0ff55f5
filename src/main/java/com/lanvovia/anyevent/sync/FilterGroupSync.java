/*
 * Builds and maintains the filter groups that sort a schedule module's events into sections. There
 * is one section per filter choice and one per filter for events with no value for it, plus one
 * per start date and one per location. All except the date groups are further split by start date.
 * groupEvents fills an in-memory map from group to events. saveGroups then reuses a stored group
 * with the same keys or inserts it, links the events and refreshes status info through
 * DataManager. The delete methods drop event links in batches and remove groups left without
 * events.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterGroup;
import com.lanvovia.anyevent.data.model.FilterGroup_Event;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.galderen.utils.Maps;

import io.requery.BlockingEntityStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.joda.time.LocalDate;

final class FilterGroupSync {
    /**
     * Turns the iterable into a list and collects the ids of each chunk for the Collection<UUID>
     * overload, so no IN clause holds more than 500 ids; an empty input runs no query.
     */
    static void deleteEventsFromGroups(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull DataManager dataManager,
        @NonNull Iterable<Event> events) {

      // Processed in batches of 500 events
      for (List<Event> eventsList : ListUtils.partition(IterableUtils.toList(
          events), 500)) {
        deleteEventsFromGroups(
            store, dataManager,
            CollectionUtils.collect(eventsList, Event::getId));
      }
    }

    /**
     * Persists the map built by groupEvents. For each key, a stored group with the same
     * conference, module, filter id, name and date is reused, or the key is inserted. The events
     * are added to its event set, the group is upserted, and the call blocks until DataManager has
     * updated the group's event status info.
     */
    static void saveGroups(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull Map<FilterGroup, List<Event>> eventsByGroups,
        @NonNull DataManager dataManager) {
      for (Map.Entry<FilterGroup, List<Event>> entry : eventsByGroups.entrySet()) {
        FilterGroup filterGroup = getOrCreateFilterGroup(store, entry.getKey());
        List<Event> events = entry.getValue();
        filterGroup.getEvents().addAll(events);

        FilterGroup insertedGroup = store.upsert(filterGroup);
        dataManager.updateEventStatusInfo(insertedGroup).blockingGet();
      }
    }

    /**
     * Fills eventsByGroups without touching the store. Events are indexed by id string, and filter
     * values are inverted into choice-to-events and event-to-filter-ids maps. Each group carries
     * its position in the module's default group-by order. For an order of {-2, 5, -1}, date
     * groups get 0, filter 5 gets 1 and location groups get 2; a filter absent from the order gets
     * -1.
     */
    static void groupEvents(
        @NonNull Map<FilterGroup, List<Event>> eventsByGroups,
        long conferenceId,
        @NonNull ScheduleModule module,
        @NonNull Iterable<Event> events,
        @NonNull List<FilterValue> filterValues) {

      Map<String, Event> eventsById = new HashMap<>();
      for (Event event : events) {
        eventsById.put(event.getId().toString(), event);
      }

      Map<Long, List<Event>> eventsByChoice = new HashMap<>();
      Map<String, List<Long>> filtersByEvent = new HashMap<>();
      for (FilterValue filterValue : filterValues) {
        long choiceId = filterValue.getChoiceId();
        String eventId = filterValue.getEntityId();
        Event event = eventsById.get(eventId);
        Maps.put(eventsByChoice, choiceId, event);
        Maps.put(filtersByEvent, eventId, filterValue.getFilterId());
      }

      List<Long> filterIds = processFilters(eventsByGroups, conferenceId, module, eventsByChoice);
      long moduleId = module.getId();

      Map<String, List<Event>> eventsByDate = new HashMap<>();
      Map<Long, List<Event>> otherEventsByFilterId = new HashMap<>();
      Map<String, List<Event>> eventsByLocation = new HashMap<>();
      processEventsByGroups(
          events,
          filtersByEvent, filterIds,
          eventsByDate, otherEventsByFilterId, eventsByLocation);

      // -2 and -1 mark the date and location entries in the group-by order
      Long[] groupByOrder = module.getDefaultGroupByOrder();
      int dateIndex = ArrayUtils.indexOf(groupByOrder, Long.valueOf(-2L));
      int locationIndex = ArrayUtils.indexOf(groupByOrder, Long.valueOf(-1L));

      // A filter's other group has a null name and holds the events with no value for that filter,
      // split by start date.
      for (Long filterId : otherEventsByFilterId.keySet()) {
        int index = ArrayUtils.indexOf(groupByOrder, filterId);
        createGroupAndAddEventsToGroup(
            eventsByGroups, conferenceId, moduleId,
            filterId, index, null, otherEventsByFilterId.get(filterId));
      }

      // -666 is the filter id used for date groups
      for (String date : eventsByDate.keySet()) {
        // Keys come from LocalDate.toString, so parse gives the same date back; the null key
        // stands for events with no start date and yields a group with null name and date.
        LocalDate localDate = (date != null) ? LocalDate.parse(date) : null;
        // Date groups are not split again, since every event in them already shares the date.
        Maps.putAll(
            eventsByGroups,
            new FilterGroup(conferenceId, moduleId, -666L, dateIndex, date, localDate), eventsByDate.get(date));
      }

      // -777 is the filter id used for location groups
      for (String locationName : eventsByLocation.keySet()) {
        // Events without a location link fall under a null location name.
        createGroupAndAddEventsToGroup(
            eventsByGroups, conferenceId, moduleId,
            -777L, locationIndex, locationName, eventsByLocation.get(locationName));
      }
    }

    /**
     * Runs one count query per group of this conference and module, then deletes the groups with
     * zero event links in a single statement. Groups only become empty once deleteEventsFromGroups
     * has removed their link rows.
     */
    static void deleteEmptyGroups(
        @NonNull BlockingEntityStore<Object> store,
        long conferenceId, long moduleId) {
      List<FilterGroup> filterGroups = store.select(FilterGroup.class).where(FilterGroup.CONFERENCE_ID.eq(
          conferenceId)).and(FilterGroup.MODULE_ID.eq(moduleId)).get().toList();

      Collection<Long> groupIdsToDelete = new ArrayList<>();
      for (FilterGroup filterGroup : filterGroups) {
        long filterGroupId = filterGroup.getId();
        Integer size = store.count(FilterGroup_Event.class)
          .where(FilterGroup_Event.FILTER_GROUP_ID.eq(filterGroupId)).get().value();
        if (size == 0) {
          groupIdsToDelete.add(filterGroupId);
        }
      }

      store.delete(FilterGroup.class)
          .where(FilterGroup.ID.in(groupIdsToDelete))
          .get().value();
    }

    /**
     * For each group linked to any of these events, loads the group and blocks on DataManager's
     * status update. Only after that are all link rows for these ids deleted, so the updates run
     * while the links still exist.
     */
    static void deleteEventsFromGroups(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull DataManager dataManager, @NonNull Collection<UUID> eventIds) {
      store.select(FilterGroup_Event.class)
          .distinct()
          .where(FilterGroup_Event.EVENT_ID.in(eventIds))
          .get()
          .each(filterGroup_event -> {
            FilterGroup filterGroup = store.findByKey(FilterGroup.class, filterGroup_event.getFilterGroupId());
            dataManager.updateEventStatusInfo(filterGroup).blockingGet();
          });

      store.delete(FilterGroup_Event.class).where(FilterGroup_Event.EVENT_ID.in(eventIds)).get().value();
    }

    /**
     * Buckets the events by start date and appends one group per date to eventsByGroups, each with
     * the same filter id, index and name, so every resulting group holds events of a single day.
     */
    static void createGroupAndAddEventsToGroup(
        @NonNull Map<FilterGroup, List<Event>> eventsByGroups,
        long conferenceId, long moduleId, long filterId,
        int filterGroupsIndex, @Nullable String name, @NonNull List<Event> events) {
      Map<LocalDate, List<Event>> datesByEvents = new HashMap<>();
      for (Event event : events) {
        Maps.put(datesByEvents, event.getStartDate(), event);
      }

      for (Map.Entry<LocalDate, List<Event>> entry : datesByEvents.entrySet()) {
        FilterGroup group = new FilterGroup(conferenceId, moduleId, filterId, filterGroupsIndex, name, entry.getKey());
        Maps.putAll(eventsByGroups, group, entry.getValue());
      }
    }

    private static void processEventsByGroups(
        @NonNull Iterable<Event> events,
        @NonNull Map<String, List<Long>> filtersByEvent,
        @NonNull List<Long> filterIds,
        @NonNull Map<String, List<Event>> eventsByDate,
        @NonNull Map<Long, List<Event>> otherEventsByFilterId,
        @NonNull Map<String, List<Event>> eventsByLocation) {
      for (Event event : events) {
        List<Long> eventFilters = filtersByEvent.get(event.getId().toString());
        // Subtracting gives the module filters this event has no value for; filterIds [3, 4, 7]
        // and event filters [4] give [3, 7]. An event with no filter values falls into the other
        // group of every filter.
        Collection<Long> otherFilters = (eventFilters != null) ?
            CollectionUtils.subtract(filterIds, eventFilters) :
            new ArrayList<>(filterIds);

        for (long filterId : otherFilters) {
          Maps.put(otherEventsByFilterId, filterId, event);
        }

        LocalDate eventDate = event.getStartDate();
        Maps.put(eventsByDate, eventDate != null ? eventDate.toString() : null, event);

        EventLocationLink locationLink = event.getLocationLink();
        String locationName = locationLink != null ? locationLink.getName() : null;
        Maps.put(eventsByLocation, locationName, event);
      }
    }

    /**
     * Records every filter id of the module in order. Each choice that has at least one event gets
     * groups named by its choice id, and choices with no events make no group. The returned ids
     * drive the other-group split in processEventsByGroups.
     */
    @NonNull
    private static List<Long> processFilters(
        @NonNull Map<FilterGroup, List<Event>> eventsByGroups, long conferenceId,
        @NonNull ScheduleModule module, @NonNull Map<Long, List<Event>> eventsByChoice) {
      long moduleId = module.getId();
      Long[] groupByOrder = module.getDefaultGroupByOrder();

      List<FieldFilter> filters = module.getEventFields().getFilters();
      List<Long> filterIds = new ArrayList<>();
      for (FieldFilter filter : filters) {
        long filterId = filter.getId();
        int filterIndex = ArrayUtils.indexOf(groupByOrder, filterId);

        filterIds.add(filterId);
        List<FieldsChoice> choices = filter.getChoices();
        for (FieldsChoice choice : choices) {
          Long choiceId = choice.getId();
          List<Event> choiceEvents = eventsByChoice.get(choiceId);
          if (choiceEvents == null) {
            continue;
          }

          createGroupAndAddEventsToGroup(
              eventsByGroups, conferenceId, moduleId, filterId, filterIndex, choiceId.toString(), choiceEvents);
        }
      }
      return filterIds;
    }

    /**
     * Reuses the first stored group matching conference, module, filter id, name and date, so
     * repeated syncs keep one row per group; otherwise inserts the given group and returns the
     * stored entity.
     */
    private static FilterGroup getOrCreateFilterGroup(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull FilterGroup insertedGroup) {
      FilterGroup filterGroup = store.select(FilterGroup.class).where(FilterGroup.CONFERENCE_ID.eq(
          insertedGroup.getConferenceId())).and(FilterGroup.MODULE_ID.eq(insertedGroup.getModuleId()))
          .and(FilterGroup.FILTER_ID.eq(insertedGroup.getFilterId())).and(FilterGroup.NAME.eq(
              insertedGroup.getName())).and(FilterGroup.DATE.eq(insertedGroup.getDate())).get().firstOrNull();

      return (filterGroup != null) ? filterGroup : store.insert(insertedGroup);
    }
}
