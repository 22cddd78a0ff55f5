/*
 * Builds one shared requery entity model, named "default", that registers the app's persistable
 * entity types, including LocalAreaPlace. It is created once, when this class is first
 * initialized.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

/**
 * Declares only the static DEFAULT model, so the class serves purely as the access point for that
 * shared model.
 */
public class Models {

    /**
     * Reading each $TYPE here forces that entity class to initialize first, so its attributes and
     * descriptor exist before the model is built. Relation attributes such as PHOTOS point at
     * other registered types, so both sides of a relation need to appear in this list. An entity
     * type missing from it is unknown to any store configured with this model.
     */
    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(NewsPost.$TYPE)
            .addType(Attendee.$TYPE)
            .addType(DiscussionPost.$TYPE)
            .addType(NewsSource.$TYPE)
            .addType(User.$TYPE)
            .addType(FieldsSchema.$TYPE)
            .addType(EventImportInfo.$TYPE)
            .addType(ListModule.$TYPE)
            .addType(UpdatesModule.$TYPE)
            .addType(Disclaimer.$TYPE)
            .addType(EventNote.$TYPE)
            .addType(ConferenceCalendarsSyncConfig.$TYPE)
            .addType(PlacePhoto.$TYPE)
            .addType(PlaceCategory.$TYPE)
            .addType(FieldText.$TYPE)
            .addType(Conference.$TYPE)
            .addType(DiscussionThread.$TYPE)
            .addType(Clone_Conference.$TYPE)
            .addType(EventLocationLink.$TYPE)
            .addType(ListItem.$TYPE)
            .addType(InfoModule.$TYPE)
            .addType(SyncInfo.$TYPE)
            .addType(Banner.$TYPE)
            .addType(FieldFilter.$TYPE)
            .addType(FilterValue.$TYPE)
            .addType(UpdatePost.$TYPE)
            .addType(ListModuleAsset.$TYPE)
            .addType(ModuleNotification.$TYPE)
            .addType(AttendeesModule.$TYPE)
            .addType(Section.$TYPE)
            .addType(FilterGroup_Event.$TYPE)
            .addType(ResourceFolder.$TYPE)
            .addType(Event.$TYPE)
            .addType(LocalAreaPlace.$TYPE)
            .addType(FieldsChoice.$TYPE)
            .addType(DiscussionModule_Attendee.$TYPE)
            .addType(SectionStatus.$TYPE)
            .addType(NoteAttachment.$TYPE)
            .addType(EventExportInfo.$TYPE)
            .addType(DiscussionParticipant.$TYPE)
            .addType(EventAttendee.$TYPE)
            .addType(AttendeesFilterGroup.$TYPE)
            .addType(FilterGroup.$TYPE)
            .addType(ResourceFile.$TYPE)
            .addType(Clone.$TYPE)
            .addType(DiscussionModule.$TYPE)
            .addType(EventLocation.$TYPE)
            .addType(ScheduleModule.$TYPE)
            .addType(Note.$TYPE)
            .addType(EventReminder.$TYPE)
            .addType(LocalAreaModule.$TYPE)
            .addType(LocalAreaModule_PlaceCategory.$TYPE)
            .addType(Module.$TYPE)
            .addType(EventResource.$TYPE)
            .addType(ListItemsFilterGroup_ListItem.$TYPE)
            .addType(EventOwner.$TYPE)
            .addType(EventListItem.$TYPE)
            .addType(TextFieldValue.$TYPE)
            .addType(NotesModule.$TYPE)
            .addType(ListItemsFilterGroup.$TYPE)
            .addType(AttendeesFilterGroup_Attendee.$TYPE)
            .addType(ReservationDraft.$TYPE)
            .addType(AttendeeProfile.$TYPE)
            .build();
}
