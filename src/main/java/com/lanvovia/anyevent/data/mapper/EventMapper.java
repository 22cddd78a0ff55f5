/*
 * Converts schedule events between the API Event model and the local Event model, along with their
 * custom text fields, filter choices and attendee statuses. When events come in from the API, each
 * event is joined with filter values keyed by event id and with a location link read from the
 * requery data store. When an event goes back out, its text fields and filter choices are rebuilt
 * into the API's FieldsValues. Start and end times travel as "HH:mm:ss" strings on the API side
 * and as Joda LocalTime locally, through one shared formatter.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventListItem;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.syrerel.api.models.Event;
import com.syrerel.api.models.EventToAttendeeLink;
import com.syrerel.api.models.FieldFilterValue;
import com.syrerel.api.models.FieldTextValue;
import com.syrerel.api.models.FieldsValues;
import com.galderen.utils.Maps;

import io.requery.sql.EntityDataStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public final class EventMapper {
    /**
     * Used for both formatting and parsing times. For example, LocalTime 9:05 formats as
     * "09:05:00", and "14:30:00" parses back to 14:30. A string without seconds does not match
     * this pattern.
     */
    private static DateTimeFormatter sTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss");


    /**
     * Maps a batch of API events into local events for one module. filterValues must be keyed by
     * the API event id string. Each event that has a location costs one data store query to find
     * its link.
     */
    @NonNull
    public static List<com.lanvovia.anyevent.data.model.Event> mapEventList(@NonNull List<Event> events,
                                                                               @NonNull ScheduleModule module,
                                                                               @NonNull Map<String, List<FilterValue>> filterValues,
                                                                               @NonNull EntityDataStore<Object> dataStore) {
        List<com.lanvovia.anyevent.data.model.Event> result = new ArrayList<>(events.size());

        for (Event event : events) {
            // Events with no entry in the map get null here, and mapEvent accepts null filter
            // values.
            List<FilterValue> filters = filterValues.get(event.getId());

            Long locationId = null;
            EventLocationLink link = null;

            // Only events with a location are joined. Others get a null link without a query.
            if (event.getLocation() != null) {
                locationId = event.getLocation();
                Long moduleId = event.getModule();
                // The link is matched on both location id and the event's own module id, because
                // one location id can be linked to several modules. firstOrNull returns null when
                // no row matches.
                link = dataStore.select(EventLocationLink.class)
                        .where(EventLocationLink.LOCATION_ID.eq(locationId))
                        .and(EventLocationLink.MODULE_ID.eq(moduleId))
                        .get()
                        .firstOrNull();

                // A missing link is logged but does not stop the batch, and the event is still
                // mapped with a null link.
                if (link == null) {
                    Timber.wtf("Missing location: eventId=%s, locationId=%d, moduleId=%d", event.getId(), locationId, moduleId);
                }
            }

            result.add(mapEvent(event, module, filters, link));
        }

        return result;
    }

    /**
     * Builds the join row that places a local event in a list item's section. The section status
     * may be null.
     */
    @NonNull
    public static EventListItem mapListItemToEvent(@NonNull com.lanvovia.anyevent.data.model.Event event,
                                                   @NonNull ListItem listItem,
                                                   @Nullable SectionStatus status,
                                                   @NonNull Section section) {
        EventListItem link = new EventListItem();
        link.setEvent(event);
        link.setListItem(listItem);
        link.setSection(section);
        link.setStatus(status);

        return link;
    }

    /**
     * REQUESTED, INVITED and DECLINED map one to one. A null status and any other value become
     * CONFIRMED.
     */
    public static EventAttendeeStatus mapEventAttendeeStatus(@NonNull EventToAttendeeLink.StatusEnum status) {
        // A status that the app doesn't know arrives as null (StatusEnum.fromValue).
        if (status == null) {
            return EventAttendeeStatus.CONFIRMED;
        }
        switch (status) {
            case REQUESTED:
                return EventAttendeeStatus.REQUESTED;
            case INVITED:
                return EventAttendeeStatus.INVITED;
            case DECLINED:
                return EventAttendeeStatus.DECLINED;
            default:
                return EventAttendeeStatus.CONFIRMED;
        }
    }

    /**
     * Inverse of the overload above. Anything other than REQUESTED, INVITED or DECLINED is sent as
     * CONFIRMED.
     */
    public static EventToAttendeeLink.StatusEnum mapEventAttendeeStatus(@NonNull EventAttendeeStatus status) {
        switch (status) {
            case REQUESTED:
                return EventToAttendeeLink.StatusEnum.REQUESTED;
            case INVITED:
                return EventToAttendeeLink.StatusEnum.INVITED;
            case DECLINED:
                return EventToAttendeeLink.StatusEnum.DECLINED;
            default:
                return EventToAttendeeLink.StatusEnum.CONFIRMED;
        }
    }

    /**
     * Collects the custom text field values of all events into one flat list. Each value is
     * resolved against the module's event field schema and tagged with its event id and module id
     * by FieldValuesMapper.
     */
    public static List<TextFieldValue> mapFields(@NonNull List<Event> events,
                                                 @NonNull Conference conference,
                                                 @NonNull ScheduleModule module) {
        List<TextFieldValue> result = new ArrayList<>();
        FieldsSchema fieldsSchema = module.getEventFields();
        Long moduleId = module.getId();

        for (Event event : events) {
            // Events without text fields are skipped, so they add nothing to the result.
            List<FieldTextValue> fields = event.getCustomFields().getFields();
            if (!fields.isEmpty()) {
                List<TextFieldValue> fieldValues = FieldValuesMapper.mapTextFields(fields, fieldsSchema, event.getId(), moduleId, conference);
                result.addAll(fieldValues);
            }
        }

        return result;
    }

    /**
     * Same flow as mapFields, but for filter choices. Each event's filter values are resolved
     * against the module's event field schema, and events with no filters are skipped.
     */
    public static List<FilterValue> mapFilters(@NonNull List<Event> events,
                                               @NonNull Conference conference,
                                               @NonNull ScheduleModule module) {
        List<FilterValue> result = new ArrayList<>();
        FieldsSchema fieldsSchema = module.getEventFields();
        Long moduleId = module.getId();

        for (Event event : events) {
            List<FieldFilterValue> filterValues = event.getCustomFields().getFilters();
            if (!filterValues.isEmpty()) {
                List<FilterValue> filters = FieldValuesMapper.mapFilters(filterValues, fieldsSchema, event.getId(), moduleId.longValue(), conference);
                result.addAll(filters);
            }
        }
        return result;
    }

    /**
     * Builds the API event from a local event and its separately stored field and filter values.
     * The caller must supply those values, because the local event does not carry them here.
     */
    public static Event mapEvent(@NonNull com.lanvovia.anyevent.data.model.Event event,
                                 @NonNull List<TextFieldValue> fieldValues,
                                 @NonNull List<FilterValue> filterValues) {
        Event result = new Event();
        result.setId(event.getId().toString());
        result.setName(event.getName());
        result.setMaxCapacity(event.getMaxCapacity());
        result.setStartDate(event.getStartDate());
        result.setEndDate(event.getEndDate());

        // The API needs only the location id, so a null link leaves the API location unset.
        EventLocationLink location = event.getLocationLink();
        if (location != null) {
            result.setLocation(location.getLocationId());
        }

        // Times are formatted with the shared "HH:mm:ss" pattern. A missing local time is sent as
        // an explicit null.
        LocalTime startTime = event.getStartTime();
        if (startTime != null) {
            result.setStartTime(startTime.toString(sTimeFormatter));
        } else {
            result.setStartTime(null);
        }

        LocalTime endTime = event.getEndTime();
        if (endTime != null) {
            result.setEndTime(endTime.toString(sTimeFormatter));
        } else {
            result.setEndTime(null);
        }

        result.setIsLocked(event.isLocked());

        // Custom fields are always set, even when both lists are empty, giving empty fields and
        // filters lists.
        FieldsValues values = new FieldsValues();
        values.setFields(mapFields(fieldValues));
        values.setFilters(mapFilters(filterValues));
        result.setCustomFields(values);

        return result;
    }

    /**
     * Builds a local event from an API event within a module. The filter values and location link
     * are resolved in advance, as mapEventList does, and either may be null.
     */
    public static com.lanvovia.anyevent.data.model.Event mapEvent(@NonNull Event event,
                                                                     @NonNull ScheduleModule module,
                                                                     @Nullable List<FilterValue> filterValues,
                                                                     @Nullable EventLocationLink locationLink) {
        com.lanvovia.anyevent.data.model.Event result = new com.lanvovia.anyevent.data.model.Event();

        // Reservation status has meaning only for room-type modules. Every other schedule type
        // gets EMPTY whatever status the API sends.
        if (module.getType().equals(ScheduleType.ROOM_TYPE)) {
            switch (event.getStatus()) {
                case AVAILABLE:
                    result.setReservationStatus(EventReservationStatus.AVAILABLE);
                    break;
                case HOLD:
                    result.setReservationStatus(EventReservationStatus.HOLD);
                    break;
                case RESERVED:
                    result.setReservationStatus(EventReservationStatus.RESERVED);
                    break;
                // An unmapped room status is logged through Timber.wtf, and the reservation status
                // is left unset on the result.
                default:
                    Timber.wtf("Unsupported status of event %s: %s", event.getId(), event.getStatus());
                    break;
            }
        } else {
            result.setReservationStatus(EventReservationStatus.EMPTY);
        }

        result.setLocationLink(locationLink);
        result.setModule(module);
        result.setId(UUID.fromString(event.getId()));
        result.setName(event.getName());
        result.setStartDate(event.getStartDate());

        // An empty or null time string becomes a null LocalTime. Any other value must match
        // "HH:mm:ss" or parsing throws.
        if (TextUtils.isEmpty(event.getStartTime())) {
            result.setStartTime(null);
        } else {
            result.setStartTime(LocalTime.parse(event.getStartTime(), sTimeFormatter));
        }

        result.setEndDate(event.getEndDate());

        if (TextUtils.isEmpty(event.getEndTime())) {
            result.setEndTime(null);
        } else {
            result.setEndTime(LocalTime.parse(event.getEndTime(), sTimeFormatter));
        }

        result.setLocked(event.isIsLocked());
        result.setMaxCapacity(event.getMaxCapacity());
        // Filter values are stored on the event as a single string built by FieldValueUtil.
        result.setFilterValues(FieldValueUtil.createStringRepresentationOfFilterValues(filterValues));
        // The parent is optional. When it is present, it must be a valid UUID string, or
        // UUID.fromString throws.
        String parentId = event.getParent();
        result.setParentUuid(parentId != null ? UUID.fromString(parentId) : null);
        result.setParentName(event.getParentTitle());

        return result;
    }


    /**
     * Each local value is sent with the id of the schema field it belongs to and its text value.
     */
    private static List<FieldTextValue> mapFields(@NonNull List<TextFieldValue> fields) {
        List<FieldTextValue> result = new ArrayList<>();
        for (TextFieldValue field : fields) {
            FieldTextValue value = new FieldTextValue();
            value.setId(field.getField().getId());
            value.setValue(field.getValue());
            result.add(value);
        }
        return result;
    }

    private static List<FieldFilterValue> mapFilters(@NonNull List<FilterValue> filters) {
        List<FieldFilterValue> result = new ArrayList<>();

        // Group the chosen values by filter id
        Map<Long, List<Long>> map = new HashMap<>();
        for (FilterValue filter : filters) {
            Maps.put(map, filter.getFilterId(), filter.getChoiceId());
        }

        // Builds one API filter per filter id, carrying all its chosen ids. Because the grouping
        // uses a HashMap, the output order follows hashing and not the input order.
        for (Map.Entry<Long, List<Long>> entry : map.entrySet()) {
            FieldFilterValue filterValue = new FieldFilterValue();
            filterValue.setId(entry.getKey());
            filterValue.setValue(entry.getValue());
            result.add(filterValue);
        }

        return result;
    }
}
