/*
 * Converts attendee data between the syrerel API models and the app's local models, in both
 * directions for profiles. API attendee lists become local Attendee records plus separate flat
 * lists of text and filter field values. Each value is keyed by the attendee id as a string and by
 * a module id, and FieldValuesMapper does the per-field work against the conference's attendee
 * fields schema. Profiles are split the same way with module id -1, and the reverse mapProfile
 * joins a local profile and its values back into one API profile.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.syrerel.api.models.FieldFilterValue;
import com.syrerel.api.models.FieldTextValue;
import com.syrerel.api.models.FieldsValues;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.IterableUtils;

public final class AttendeeMapper {

    /**
     * Returns one local Attendee per input, in input order, and an empty input gives an empty
     * list. Custom field values are not part of these records; the two values mappers below
     * extract them.
     */
    public static List<com.lanvovia.anyevent.data.model.Attendee> mapAttendees(@NonNull List<com.syrerel.api.models.Attendee> attendees,
                                              @NonNull AttendeesModule attendeesModule,
                                              @NonNull Conference conference) {
        final List<com.lanvovia.anyevent.data.model.Attendee> result = new ArrayList<>();

        for (com.syrerel.api.models.Attendee attendee : attendees) {
            result.add(mapAttendee(attendee, attendeesModule, conference));
        }

        return result;
    }

    /**
     * Flattens every attendee's custom text fields into one list, skipping attendees whose fields
     * list is empty. Each attendee must have non-null custom fields with a non-null fields list,
     * or this throws NullPointerException. The owner key is the id as text, so attendee 42 gives
     * "42".
     */
    public static List<TextFieldValue> mapAttendeesTextValues(@NonNull List<com.syrerel.api.models.Attendee> attendees,
                                                              @NonNull AttendeesModule attendeesModule,
                                                              @NonNull Conference conference) {
        List<TextFieldValue> result = new ArrayList<>();
        FieldsSchema fieldsSchema = conference.getAttendeeFieldsSchema();
        Long moduleId = attendeesModule.getId();
        for (com.syrerel.api.models.Attendee a : attendees) {
            List<FieldTextValue> fieldValues = a.getCustomFields().getFields();
            if (!fieldValues.isEmpty()) {
                result.addAll(FieldValuesMapper.mapTextFields(fieldValues, fieldsSchema, String.valueOf(a.getId()), moduleId, conference));
            }
        }
        return result;
    }

    public static List<FilterValue> mapAttendeesFilterValues(@NonNull List<com.syrerel.api.models.Attendee> attendees,
                                                             @NonNull AttendeesModule attendeesModule,
                                                             @NonNull Conference conference) {
        List<FilterValue> result = new ArrayList<>();
        FieldsSchema fieldsSchema = conference.getAttendeeFieldsSchema();
        Long moduleId = attendeesModule.getId();
        for (com.syrerel.api.models.Attendee a : attendees) {
            List<FieldFilterValue> filterValues = a.getCustomFields().getFilters();
            if (!filterValues.isEmpty()) {
                // Unlike the text variant, the module id is unboxed here, so a module with a null
                // id throws NullPointerException as soon as any attendee has filter values.
                result.addAll(FieldValuesMapper.mapFilters(filterValues, fieldsSchema, String.valueOf(a.getId()), moduleId.longValue(), conference));
            }
        }
        return result;
    }

    /**
     * API-to-local profile mapping, where a null chart-participant flag becomes false and the
     * other values pass through as given. Custom fields are extracted separately by
     * mapProfileTextValues and mapProfileFilterValues.
     */
    public static AttendeeProfile mapProfile(@NonNull com.syrerel.api.models.AttendeeProfile profile,
                                             @NonNull Conference conference) {
        AttendeeProfile result = new AttendeeProfile();
        result.setId(profile.getId());
        result.setPrivateAttendee(profile.isIsPrivate());
        result.setManagerId(profile.getManager());
        result.setOrder(profile.getOrder());
        result.setInChart(profile.isIsChartParticipant() == null ? false : profile.isIsChartParticipant());
        result.setConference(conference);
        result.setCheckIn(profile.isCheckIn());
        return result;
    }

    /**
     * Local-to-API direction, where the caller supplies the profile's text and filter values and
     * FieldValuesMapper.mapFieldValues merges them into one custom fields object.
     */
    public static com.syrerel.api.models.AttendeeProfile mapProfile(@NonNull com.lanvovia.anyevent.data.model.AttendeeProfile profile,
                                                                    @NonNull List<TextFieldValue> textValues,
                                                                    @NonNull List<FilterValue> filterValues) {
        com.syrerel.api.models.AttendeeProfile result = new com.syrerel.api.models.AttendeeProfile();
        result.setId(profile.getId());
        result.setIsPrivate(profile.isPrivateAttendee());
        result.setManager(profile.getManagerId());
        result.setOrder(profile.getOrder());
        result.setIsChartParticipant(profile.isInChart());
        result.setCustomFields(FieldValuesMapper.mapFieldValues(textValues, filterValues));
        result.setCheckIn(profile.isCheckIn());
        return result;
    }

    @NonNull
    public static List<TextFieldValue> mapProfileTextValues(@NonNull com.syrerel.api.models.AttendeeProfile profile,
                                                      @NonNull Conference conference) {
        FieldsValues fieldValues = profile.getCustomFields();
        FieldsSchema fieldsSchema = conference.getAttendeeFieldsSchema();

        // The module id is passed as -1 for profile values, unlike the list mappers, which pass
        // the attendees module's id.
        return FieldValuesMapper.mapTextFields(fieldValues.getFields(), fieldsSchema, String.valueOf(profile.getId()), -1L, conference);
    }

    @NonNull
    public static List<FilterValue> mapProfileFilterValues(@NonNull com.syrerel.api.models.AttendeeProfile profile,
                                                     @NonNull Conference conference) {
        FieldsValues fieldValues = profile.getCustomFields();
        FieldsSchema fieldsSchema = conference.getAttendeeFieldsSchema();

        return FieldValuesMapper.mapFilters(fieldValues.getFilters(), fieldsSchema, String.valueOf(profile.getId()), -1L, conference);
    }

    /**
     * The shared module fields come from ModuleMapper.mapModule. The conference's attendee fields
     * schema must already be set, because the default group-by lookup reads its filters.
     */
    public static AttendeesModule mapModule(@NonNull Conference conference,
                                            @NonNull com.syrerel.api.models.AttendeesModule module) {
        AttendeesModule result = new AttendeesModule();
        result.setId(module.getId());
        result.setModule(ModuleMapper.mapModule(conference, module));
        result.setOrgChartEnabled(module.isEnableChart());
        result.setDescriptionFieldId(module.getDescriptionField());
        result.setDefaultGroupBy(getDefaultGroupByField(conference, module));
        return result;
    }

    /**
     * Returns the first schema filter whose id equals the module's default group-by id, or null
     * when none matches, which includes a null default. For example, filters with ids 3 and 7 and
     * a default of 7 return the second filter. Every filter id must be non-null, because equals is
     * called on it.
     */
    @Nullable
    private static FieldFilter getDefaultGroupByField(@NonNull Conference conference,
                                                      @NonNull com.syrerel.api.models.AttendeesModule module) {
        List<FieldFilter> filters = conference.getAttendeeFieldsSchema().getFilters();
        final Long defaultGroupBy = module.getDefaultGroupBy();
        return IterableUtils.find(filters, filter -> filter.getId().equals(defaultGroupBy));
    }

    /**
     * Copies name, avatar and email along with the same flags as mapProfile, and a null
     * chart-participant flag again becomes false.
     */
    private static com.lanvovia.anyevent.data.model.Attendee mapAttendee(@NonNull com.syrerel.api.models.Attendee attendee,
                                        @NonNull AttendeesModule attendeesModule,
                                        @NonNull Conference conference) {
        com.lanvovia.anyevent.data.model.Attendee result = new com.lanvovia.anyevent.data.model.Attendee();
        result.setId(attendee.getId());
        result.setFirstName(attendee.getFirstName());
        result.setLastName(attendee.getLastName());
        result.setAvatarUrl(attendee.getAvatar());
        result.setEmail(attendee.getEmail());
        result.setAttendeesModule(attendeesModule);
        result.setPrivateAttendee(attendee.isIsPrivate());
        result.setManagerId(attendee.getManager());
        result.setOrder(attendee.getOrder());
        result.setInChart(attendee.isIsChartParticipant() == null ? false : attendee.isIsChartParticipant());
        result.setConference(conference);
        result.setHideLinkedEvents(attendee.isHideLinkedEvents());
        result.setCheckIn(attendee.isCheckIn());
        return result;
    }

}
