/*
 * Builds the app's schedule module from the API schedule module. It picks the schedule type from
 * the API subtype, copies display, sharing and note settings, and maps the event custom fields
 * into a schema. It then resolves the default grouping against that schema's filters and converts
 * sections and their statuses into app models that point back to their owners. The notes module
 * passed in is attached as given. The field schema must be mapped before the default group is
 * resolved, because grouping by a field looks up its filter in that schema.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.syrerel.api.models.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public final class ScheduleModuleMapper {

    @NonNull
    public static ScheduleModule mapModule(@NonNull Conference conference, @NonNull com.syrerel.api.models.ScheduleModule scheduleModule, @Nullable NotesModule notesModule) {
        ScheduleModule module = new ScheduleModule();
        final com.syrerel.api.models.ScheduleModule.SubtypeEnum subtypeEnum = scheduleModule.getSubtype();
        // An unknown subtype leaves the module's type unset and is only logged at debug level,
        // while a null subtype throws a NullPointerException at the switch.
        switch (subtypeEnum) {
            case ROOM_SCHEDULER:
                module.setType(ScheduleType.ROOM_TYPE);
                break;

            case BASE_SCHEDULE:
                module.setType(ScheduleType.DEFAULT_TYPE);
                break;

            case ENGAGE_SCHEDULE:
                module.setType(ScheduleType.ENGAGE_TYPE);
                break;

            default:
                // The %S conversion prints the subtype in upper case.
                Timber.d("Unknown schedule subtype: %S", subtypeEnum);
                break;
        }

        module.setId(scheduleModule.getId());
        module.setModule(ModuleMapper.mapModule(conference, scheduleModule));
        module.setAttendeesSectionTitle(scheduleModule.getAttendeesSectionTitle());
        module.setOwnersSectionTitle(scheduleModule.getOwnersSectionTitle());
        module.setDisplayCapacityInApp(scheduleModule.isDisplayCapacityInApp());
        module.setDisplayLockIconInApp(scheduleModule.isDisplayLockIcon());
        module.setDisplayAttendees(scheduleModule.isDisplayAttendees());

        // This schema is reused by processDefaultGroup on the next step, so it has to exist before
        // grouping is resolved.
        final FieldsSchema eventFields = FieldsSchemaMapper.map(scheduleModule.getEventCustomFields());
        module.setEventFields(eventFields);

        processDefaultGroup(scheduleModule, module, eventFields);

        // The order list is used without a null check. toArray(new Long[0]) returns an array sized
        // to the list, so [3, 1] becomes Long[]{3, 1}.
        module.setDefaultGroupByOrder(scheduleModule.getDefaultGroupByOrder().toArray(new Long[0]));

        // The mapped sections are appended to the module's existing list rather than replacing it.
        // A null or empty API list adds nothing.
        module.getSections().addAll(mapSections(scheduleModule.getSections()));
        module.setNotesModule(notesModule);
        module.setNoteTemplate(scheduleModule.getNoteTemplate());
        module.setAllowTakingNotes(scheduleModule.isAllowTakingNotes());

        // A missing allow-create flag counts as false, so a null value never reaches the setter.
        module.setAllowCreateEvents(scheduleModule.isAllowCreateEvent() != null && scheduleModule.isAllowCreateEvent());
        module.setAllowAttendEvents(scheduleModule.isAllowAttendEvents());
        module.setSubeventsSectionTitle(scheduleModule.getSubeventsSectionTitle());
        module.setMainEventSectionTitle(scheduleModule.getMainEventSectionTitle());
        module.setOwnerIsAttendee(scheduleModule.isOwnerIsAttendee());
        module.setCondensedLocationField(scheduleModule.getCondensedLocationField());

        module.setShareEventsEnabled(scheduleModule.isShareEventsEnabled());
        module.setShareTo(scheduleModule.getShareTo());
        module.setShareSubject(scheduleModule.getShareSubject());
        module.setShareBodyTemplate(scheduleModule.getShareBodyTemplate());

        return module;
    }

    /**
     * Resolves the default grouping. The values -2 and -1 are not looked up; each gets a new
     * FieldFilter that carries only that id. Any other value is matched against the schema's
     * filters by id, and the first match wins. If nothing matches, the module's default group is
     * left as it was instead of being cleared. Only a null value sets it to null explicitly.
     */
    private static void processDefaultGroup(@NonNull com.syrerel.api.models.ScheduleModule apiModule, @NonNull ScheduleModule module, @NonNull FieldsSchema schema) {
        final Long defaultGroupBy = apiModule.getDefaultGroupBy();
        if (defaultGroupBy != null) {
            // The Long is unboxed to compare against the long literal, so this checks the value
            // and not object identity.
            if (defaultGroupBy == -2L) {
                FieldFilter f = new FieldFilter();
                f.setId(-2L);
                module.setDefaultGroupBy(f);

            } else if (defaultGroupBy == -1L) {
                FieldFilter f = new FieldFilter();
                f.setId(-1L);
                module.setDefaultGroupBy(f);

            } else {
                // try to find filter
                for (FieldFilter filter : schema.getFilters()) {
                    // equals compares id values, so a filter with id 7 matches a default group of
                    // 7 even when the Long objects differ.
                    if (defaultGroupBy.equals(filter.getId())) {
                        module.setDefaultGroupBy(filter);
                        break;
                    }
                }
            }
        } else {
            module.setDefaultGroupBy(null);
        }
    }

    @NonNull
    private static List<Section> mapSections(@Nullable List<com.syrerel.api.models.Section> apiSections) {
        // Returns a shared empty list for null or empty input. The caller only copies from it with
        // addAll, so it is never modified.
        if (apiSections == null || apiSections.isEmpty()) {
            return Collections.emptyList();
        }
        List<Section> sections = new ArrayList<>();
        for (com.syrerel.api.models.Section apiSection : apiSections) {
            sections.add(mapSection(apiSection));
        }
        return sections;
    }

    @NonNull
    private static Section mapSection(@NonNull com.syrerel.api.models.Section apiSection) {
        Section section = new Section();
        section.setId(apiSection.getId());
        section.setTitle(apiSection.getTitle());
        section.setSortOrder(apiSection.getOrder());
        // The section is passed in so each status can hold a reference to the section that will
        // own it.
        List<SectionStatus> sectionStatuses = mapStatusList(apiSection.getStatuses(), section);
        section.getStatusList().addAll(sectionStatuses);
        return section;
    }

    @NonNull
    private static List<SectionStatus> mapStatusList(@Nullable List<Status> apiStatuses, @NonNull Section section) {
        // A null or empty status list yields an empty list, which leaves the section's status list
        // unchanged.
        if (apiStatuses == null || apiStatuses.isEmpty()) {
            return Collections.emptyList();
        }
        List<SectionStatus> statuses = new ArrayList<>();
        for (Status apiStatus : apiStatuses) {
            SectionStatus status = new SectionStatus();
            status.setId(apiStatus.getId());
            status.setTitle(apiStatus.getTitle());
            status.setSortOrder(apiStatus.getOrder());
            // Each status points back to its section before being collected, so the link exists
            // once the section adds them.
            status.setSection(section);
            statuses.add(status);
        }
        return statuses;
    }
}
