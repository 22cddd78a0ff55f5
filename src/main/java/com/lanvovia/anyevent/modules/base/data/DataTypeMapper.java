/*
 * Converts data-type values one to one between the Room entity enum and the domain enum, in both
 * directions. Each method is a switch that pairs constants of the same name; any constant without
 * its own case, and UNDEFINED itself, ends in the default branch and becomes UNDEFINED. For every
 * constant named in both switches, mapping to the other enum and back returns the starting
 * constant, so a value stored through mapToEntity reads back unchanged through mapFromEntity.
 */
package com.lanvovia.anyevent.modules.base.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.model.DataTypeEntity;
import com.lanvovia.anyevent.modules.base.domain.DataTypeDomain;

/**
 * Holds only static methods; no state is shared between calls.
 */
public final class DataTypeMapper {

    /**
     * Maps a stored entity type to the domain type by naming each pair in a case, so
     * DataTypeEntity.QUIZ_ANSWER gives DataTypeDomain.QUIZ_ANSWER. A null argument makes the
     * switch throw NullPointerException, as Java does for any switch on a null enum.
     */
    @NonNull
    public static DataTypeDomain mapFromEntity(@NonNull DataTypeEntity dataType) {
        // Left unassigned here; every branch below, default included, assigns it, which the
        // compiler requires before the return.
        DataTypeDomain domain;

        // Each case ends with break; without it control would fall into the next case and
        // overwrite the result with the following constant.
        switch (dataType) {
            // Case labels name entity constants, so renaming or removing one in the entity enum
            // stops this file compiling instead of mapping silently to the wrong value.
            case CONFERENCE:
                domain = DataTypeDomain.CONFERENCE;
                break;

            // Module-level types, each mapped to the domain constant of the same name.
            case ATTENDEE_MODULE:
                domain = DataTypeDomain.ATTENDEE_MODULE;
                break;

            case NOTES_MODULE:
                domain = DataTypeDomain.NOTES_MODULE;
                break;

            case SCHEDULE_MODULE:
                domain = DataTypeDomain.SCHEDULE_MODULE;
                break;

            case DISCUSSION_MODULE:
                domain = DataTypeDomain.DISCUSSION_MODULE;
                break;

            case UPDATES_MODULE:
                domain = DataTypeDomain.UPDATES_MODULE;
                break;

            case LIST_MODULE:
                domain = DataTypeDomain.LIST_MODULE;
                break;

            case GROUP_MODULE:
                domain = DataTypeDomain.GROUP_MODULE;
                break;

            case INFO_MODULE:
                domain = DataTypeDomain.INFO_MODULE;
                break;

            case MY_AGENDA_MODULE:
                domain = DataTypeDomain.MY_AGENDA_MODULE;
                break;

            case RESOURCES_MODULE:
                domain = DataTypeDomain.RESOURCES_MODULE;
                break;

            case WEB_LINKS_MODULE:
                domain = DataTypeDomain.WEB_LINKS_MODULE;
                break;

            case LOCAL_AREA_MODULE:
                domain = DataTypeDomain.LOCAL_AREA_MODULE;
                break;

            case QUIZ_MODULE:
                domain = DataTypeDomain.QUIZ_MODULE;
                break;

            // Location, banner and disclaimer map to their namesakes.
            case LOCATION:
                domain = DataTypeDomain.LOCATION;
                break;

            case BANNER:
                domain = DataTypeDomain.BANNER;
                break;

            case DISCLAIMER:
                domain = DataTypeDomain.DISCLAIMER;
                break;

            // Content item types, from attendees to list assets.
            case ATTENDEE:
                domain = DataTypeDomain.ATTENDEE;
                break;

            case EVENT:
                domain = DataTypeDomain.EVENT;
                break;

            case NOTE:
                domain = DataTypeDomain.NOTE;
                break;

            case DISCUSSION_THREAD:
                domain = DataTypeDomain.DISCUSSION_THREAD;
                break;

            case DISCUSSION_POST:
                domain = DataTypeDomain.DISCUSSION_POST;
                break;

            case FOLDER:
                domain = DataTypeDomain.FOLDER;
                break;

            case RESOURCE:
                domain = DataTypeDomain.RESOURCE;
                break;

            case RESOURCE_FEEDBACK:
                domain = DataTypeDomain.RESOURCE_FEEDBACK;
                break;

            case UPDATE_POST:
                domain = DataTypeDomain.UPDATE_POST;
                break;

            case WEB_LINK:
                domain = DataTypeDomain.WEB_LINK;
                break;

            case LIST_ITEM:
                domain = DataTypeDomain.LIST_ITEM;
                break;

            case LIST_ASSETS:
                domain = DataTypeDomain.LIST_ASSETS;
                break;

            // The EVENT_ prefixed types are matched separately from EVENT; each keeps its own
            // constant.
            case EVENT_ATTENDEE:
                domain = DataTypeDomain.EVENT_ATTENDEE;
                break;

            case EVENT_OWNER:
                domain = DataTypeDomain.EVENT_OWNER;
                break;

            case EVENT_LIST_ITEM:
                domain = DataTypeDomain.EVENT_LIST_ITEM;
                break;

            case EVENT_RESOURCE:
                domain = DataTypeDomain.EVENT_RESOURCE;
                break;

            case EVENT_NOTE:
                domain = DataTypeDomain.EVENT_NOTE;
                break;

            case EVENT_REMINDER:
                domain = DataTypeDomain.EVENT_REMINDER;
                break;

            // QUIZ and its QUIZ_ prefixed types map by name as well.
            case QUIZ:
                domain = DataTypeDomain.QUIZ;
                break;

            case QUIZ_QUESTION:
                domain = DataTypeDomain.QUIZ_QUESTION;
                break;

            case QUIZ_ANSWER:
                domain = DataTypeDomain.QUIZ_ANSWER;
                break;

            case QUIZ_RESULT:
                domain = DataTypeDomain.QUIZ_RESULT;
                break;

            // UNDEFINED and any entity constant with no case above both land here, so the method
            // returns a value for every non-null input rather than throwing.
            case UNDEFINED:
            default:
                domain = DataTypeDomain.UNDEFINED;
                break;
        }

        return domain;
    }

    /**
     * Reverse of mapFromEntity: maps a domain type to the entity type that Room stores, pairing
     * the same names, so DataTypeDomain.EVENT_NOTE gives DataTypeEntity.EVENT_NOTE; a null
     * argument throws NullPointerException at the switch.
     */
    @NonNull
    public static DataTypeEntity mapToEntity(@NonNull DataTypeDomain dataType) {
        // Assigned on every path, default included, so it is definitely assigned at the return.
        DataTypeEntity entity;

        // The case list must stay in step with mapFromEntity; a constant handled in only one
        // direction would be stored as UNDEFINED or read back as UNDEFINED.
        switch (dataType) {
            // Labels here name domain constants, so a rename in the domain enum breaks compilation
            // of this switch.
            case CONFERENCE:
                entity = DataTypeEntity.CONFERENCE;
                break;

            case ATTENDEE_MODULE:
                entity = DataTypeEntity.ATTENDEE_MODULE;
                break;

            case NOTES_MODULE:
                entity = DataTypeEntity.NOTES_MODULE;
                break;

            case SCHEDULE_MODULE:
                entity = DataTypeEntity.SCHEDULE_MODULE;
                break;

            case DISCUSSION_MODULE:
                entity = DataTypeEntity.DISCUSSION_MODULE;
                break;

            case UPDATES_MODULE:
                entity = DataTypeEntity.UPDATES_MODULE;
                break;

            case LIST_MODULE:
                entity = DataTypeEntity.LIST_MODULE;
                break;

            case GROUP_MODULE:
                entity = DataTypeEntity.GROUP_MODULE;
                break;

            case INFO_MODULE:
                entity = DataTypeEntity.INFO_MODULE;
                break;

            case MY_AGENDA_MODULE:
                entity = DataTypeEntity.MY_AGENDA_MODULE;
                break;

            case RESOURCES_MODULE:
                entity = DataTypeEntity.RESOURCES_MODULE;
                break;

            case WEB_LINKS_MODULE:
                entity = DataTypeEntity.WEB_LINKS_MODULE;
                break;

            case LOCAL_AREA_MODULE:
                entity = DataTypeEntity.LOCAL_AREA_MODULE;
                break;

            case QUIZ_MODULE:
                entity = DataTypeEntity.QUIZ_MODULE;
                break;

            // Non-module types start here and continue the same one-to-one pairing.
            case LOCATION:
                entity = DataTypeEntity.LOCATION;
                break;

            case BANNER:
                entity = DataTypeEntity.BANNER;
                break;

            case DISCLAIMER:
                entity = DataTypeEntity.DISCLAIMER;
                break;

            case ATTENDEE:
                entity = DataTypeEntity.ATTENDEE;
                break;

            case EVENT:
                entity = DataTypeEntity.EVENT;
                break;

            case NOTE:
                entity = DataTypeEntity.NOTE;
                break;

            case DISCUSSION_THREAD:
                entity = DataTypeEntity.DISCUSSION_THREAD;
                break;

            case DISCUSSION_POST:
                entity = DataTypeEntity.DISCUSSION_POST;
                break;

            case FOLDER:
                entity = DataTypeEntity.FOLDER;
                break;

            case RESOURCE:
                entity = DataTypeEntity.RESOURCE;
                break;

            case RESOURCE_FEEDBACK:
                entity = DataTypeEntity.RESOURCE_FEEDBACK;
                break;

            case UPDATE_POST:
                entity = DataTypeEntity.UPDATE_POST;
                break;

            case WEB_LINK:
                entity = DataTypeEntity.WEB_LINK;
                break;

            case LIST_ITEM:
                entity = DataTypeEntity.LIST_ITEM;
                break;

            case LIST_ASSETS:
                entity = DataTypeEntity.LIST_ASSETS;
                break;

            // Each EVENT_ prefixed type has its own entity constant; none collapses into EVENT.
            case EVENT_ATTENDEE:
                entity = DataTypeEntity.EVENT_ATTENDEE;
                break;

            case EVENT_OWNER:
                entity = DataTypeEntity.EVENT_OWNER;
                break;

            case EVENT_LIST_ITEM:
                entity = DataTypeEntity.EVENT_LIST_ITEM;
                break;

            case EVENT_RESOURCE:
                entity = DataTypeEntity.EVENT_RESOURCE;
                break;

            case EVENT_NOTE:
                entity = DataTypeEntity.EVENT_NOTE;
                break;

            case EVENT_REMINDER:
                entity = DataTypeEntity.EVENT_REMINDER;
                break;

            case QUIZ:
                entity = DataTypeEntity.QUIZ;
                break;

            case QUIZ_QUESTION:
                entity = DataTypeEntity.QUIZ_QUESTION;
                break;

            case QUIZ_ANSWER:
                entity = DataTypeEntity.QUIZ_ANSWER;
                break;

            case QUIZ_RESULT:
                entity = DataTypeEntity.QUIZ_RESULT;
                break;

            // Both UNDEFINED and any domain constant missing above map to UNDEFINED, so the result
            // is never null.
            case UNDEFINED:
            default:
                entity = DataTypeEntity.UNDEFINED;
                break;
        }

        return entity;
    }
}
