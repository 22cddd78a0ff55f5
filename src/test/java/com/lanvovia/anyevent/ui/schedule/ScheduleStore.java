/*
 * Puts a signed-in conference into the local requery store the way a sync would leave it, for the
 * schedule and org chart tests. seed signs in and inserts the rows in dependency order: the
 * conference, its modules and their settings, then attendees and their profile. Locations, events
 * and their attendee and owner links follow, and a note linked to the keynote comes last. It then
 * sets the current conference and attendee, writes the Level filter values and calls groupEvents.
 * The private factories only fill fields and never touch the store. The entity cache is cleared at
 * the end, so later reads come from the database rather than from the objects built here.
 */
package com.lanvovia.anyevent.ui.schedule;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeeProfile;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.EventLocationLink;
import com.lanvovia.anyevent.data.model.EventNote;
import com.lanvovia.anyevent.data.model.EventOwner;
import com.lanvovia.anyevent.data.model.EventReservationStatus;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldFilterType;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldTextType;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterType;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.data.model.Section;
import com.lanvovia.anyevent.data.model.SectionStatus;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import java.util.Arrays;
import java.util.UUID;

import io.requery.sql.EntityDataStore;

/**
 * Ada (attendee 1) signed in to the seeded conference of the backend stand-in, and that conference put into
 * the local store as the sync leaves it: schedule module 10 (three events on 2027-03-10, the
 * keynote tagged Beginner, the offline talk Expert; section "Speakers"; Ada's note on the
 * keynote in notes module 15), agenda module 11,
 * attendees module 12 (Ada reports to Ben, attendee 2) and list module 18 (one speaker). Both
 * attend the keynote; Ben hosts the offline talk; Ada hosts the workshop, which Ben asks to attend.
 * Event groups are made by DataManager.groupEvents.
 */
public final class ScheduleStore {
    /**
     * Shares SignedInConference's id, so the conference seeded here carries the id the sign-in
     * uses.
     */
    public static final long CONFERENCE_ID = SignedInConference.CONFERENCE_ID;
    /**
     * Module ids are fixed so tests can find modules with findByKey, as ScheduleModuleActivityTest
     * does with this one.
     */
    public static final long SCHEDULE_ID = 10L;
    public static final long AGENDA_ID = 11L;
    public static final long ATTENDEES_ID = 12L;
    public static final long NOTES_ID = 15L;
    public static final long LISTS_ID = 18L;
    /**
     * Fixed UUIDs let tests look events up by id, for example dataManager.getEvent(KEYNOTE).
     */
    public static final UUID KEYNOTE = UUID.fromString("6f1c2a4e-0b7d-4c53-9a51-1d2e3f405101");
    public static final UUID OFFLINE_TALK = UUID.fromString("6f1c2a4e-0b7d-4c53-9a51-1d2e3f405102");
    public static final UUID WORKSHOP = UUID.fromString("6f1c2a4e-0b7d-4c53-9a51-1d2e3f405103");
    /**
     * Every event starts and ends on this day, so the schedule spans a single day.
     */
    public static final LocalDate DAY = new LocalDate(2027, 3, 10);

    /**
     * Private because the class holds only static members.
     */
    private ScheduleStore() {
    }

    /** Signs Ada in (SignedInConference.signIn) and puts the seeded conference into the local store. */
    public static ApplicationComponent seed() {
        // Signs in first, since the store and data manager come from the returned component.
        ApplicationComponent component = SignedInConference.signIn();
        EntityDataStore<Object> store = component.dataStore();

        // Start and end are given in UTC while the conference's own zone is set separately.
        Conference conference = new Conference();
        conference.setId(CONFERENCE_ID);
        conference.setName("Harbour Tech Summit");
        conference.setTimeZone(DateTimeZone.forID("Europe/Berlin"));
        conference.setStart(new DateTime(2027, 3, 10, 8, 0, DateTimeZone.UTC));
        conference.setEnd(new DateTime(2027, 3, 12, 18, 0, DateTimeZone.UTC));
        // An empty attendee field schema, so attendees carry no custom fields.
        conference.setAttendeeFieldsSchema(new FieldsSchema());
        store.insert(conference);

        Module scheduleBase = module(conference, SCHEDULE_ID, "Schedule", ModuleType.SCHEDULE);
        FieldsSchema eventFields = new FieldsSchema();
        // The Level filter, id 102, is the single filter of the schedule. The same id appears in
        // the default group order and in every FilterValue that level builds.
        FieldFilter level = new FieldFilter();
        level.setId(102L);
        level.setName("Level");
        level.setType(FieldFilterType.COLOR_FILTER);
        // Order 2 matches the filter order that level copies into each FilterValue.
        level.setOrder(2);
        level.getChoices().addAll(Arrays.asList(choice(1021L, "Beginner", 1), choice(1022L, "Expert", 2)));
        eventFields.getFilters().add(level);
        ScheduleModule schedule = new ScheduleModule();
        schedule.setId(SCHEDULE_ID);
        schedule.setModule(scheduleBase);
        schedule.setType(ScheduleType.DEFAULT_TYPE);
        schedule.setEventFields(eventFields);
        NotesModule notes = new NotesModule();
        notes.setId(NOTES_ID);
        notes.setModule(module(conference, NOTES_ID, "Notes", ModuleType.NOTES));
        schedule.setNotesModule(notes);
        schedule.setAllowTakingNotes(true);
        // Holds -2, -1 and the Level filter id 102; ScheduleModulePresenterTest replaces the
        // default grouping separately.
        schedule.setDefaultGroupByOrder(new Long[]{-2L, -1L, 102L});
        schedule.setAllowCreateEvents(true);
        schedule.setAllowAttendEvents(true);
        schedule.setDisplayAttendees(true);
        schedule.setDisplayCapacityInApp(true);
        schedule.setAttendeesSectionTitle("Attendees");
        schedule.setOwnersSectionTitle("Hosts");
        // One section with two statuses, sorted Confirmed 1 then Tentative 2.
        Section speakers = new Section();
        speakers.setId(1L);
        speakers.setTitle("Speakers");
        speakers.setSortOrder(1);
        speakers.getStatusList().addAll(Arrays.asList(status(1L, "Confirmed", 1), status(2L, "Tentative", 2)));
        schedule.getSections().add(speakers);
        // Inserted once the notes module, section and Level filter are attached.
        store.insert(schedule);

        // A list module with a single item, the one speaker entry.
        ListModule lists = new ListModule();
        lists.setId(LISTS_ID);
        lists.setModule(module(conference, LISTS_ID, "Speakers", ModuleType.LISTS));
        lists.setListFields(new FieldsSchema());
        store.insert(lists);
        ListItem mira = new ListItem();
        mira.setId(1L);
        mira.setName("Dr. Mira Hansen");
        mira.setModule(lists);
        store.insert(mira);
        // As AgendaSync makes it: a read-only schedule with the fixed description and location fields.
        ScheduleModule agenda = new ScheduleModule();
        agenda.setId(AGENDA_ID);
        agenda.setModule(module(conference, AGENDA_ID, "My agenda", ModuleType.MY_AGENDA));
        agenda.setReadonly(true);
        agenda.setAllowAttendEvents(true);
        agenda.setEventFields(new FieldsSchema());
        // field uses the ids 0 and 1 as the orders as well, so Description sorts before Location.
        agenda.getEventFields().getFields().addAll(Arrays.asList(
                field(0L, "Description", FieldTextType.MULTI_LINE), field(1L, "Location", FieldTextType.SINGLE_LINE)));
        store.insert(agenda);

        Module attendeesBase = module(conference, ATTENDEES_ID, "Attendees", ModuleType.ATTENDEES);
        AttendeesModule attendeesModule = new AttendeesModule();
        attendeesModule.setId(ATTENDEES_ID);
        attendeesModule.setModule(attendeesBase);
        // The org chart is turned on for the attendees module that both attendees belong to.
        attendeesModule.setOrgChartEnabled(true);
        store.insert(attendeesModule);
        // The supervisor is built first, so it can be passed when the attendee who reports to it
        // is built.
        Attendee ben = attendee(conference, attendeesModule, 2L, "Ben", "Okafor", null);
        Attendee ada = attendee(conference, attendeesModule, 1L, "Ada", "Lindqvist", ben);
        // Inserted supervisor first, so the reporting attendee's link points at a stored row.
        store.insert(ben);
        store.insert(ada);
        // Profile 1 names attendee 2 as manager, matching the supervisor link on the attendee.
        AttendeeProfile profile = new AttendeeProfile();
        profile.setId(1L);
        profile.setConference(conference);
        profile.setManagerId(2L);
        store.insert(profile);

        // Hall A seats 300 and Room B 40; each event's max capacity is set on its own.
        EventLocationLink hall = location(schedule, 1L, "Hall A", 300);
        EventLocationLink room = location(schedule, 2L, "Room B", 40);
        // The keynote runs 9:00 to 10:00; the talk and the workshop both run 11:00 to 12:00 in
        // Room B.
        Event keynote = event(schedule, KEYNOTE, "Opening keynote", new LocalTime(9, 0), hall, 300);
        Event talk = event(schedule, OFFLINE_TALK, "Offline-first mobile apps", new LocalTime(11, 0), room, 40);
        Event workshop = event(schedule, WORKSHOP, "Workshop: sync protocols", new LocalTime(11, 0), room, 20);
        store.insert(Arrays.asList(keynote, talk, workshop));
        // Link ids 1 and 2 put both attendees on the keynote as confirmed.
        store.insert(eventAttendee(conference, scheduleBase, 1L, keynote, ada));
        store.insert(eventAttendee(conference, scheduleBase, 2L, keynote, ben));
        // Attendee 2 hosts the talk and attendee 1 hosts the workshop.
        store.insert(owner(conference, scheduleBase, 1L, talk, ben));
        store.insert(owner(conference, scheduleBase, 2L, workshop, ada));
        EventAttendee request = eventAttendee(conference, scheduleBase, 3L, workshop, ben);
        // Overrides the CONFIRMED status that eventAttendee sets, making link 3 a pending request.
        request.setStatus(EventAttendeeStatus.REQUESTED);
        store.insert(request);

        Note note = new Note();
        note.setId(UUID.fromString("3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b01"));
        note.setTitle("Keynote takeaways");
        note.setContent("<p>Ship small, sync often.</p>");
        // A private note written by attendee 1 and kept in notes module 15.
        note.setStatus(NoteStatus.STATUSPRIVATE);
        note.setAuthor(ada);
        note.setModule(notes);
        store.insert(note);
        // Inserted through requery's column builder rather than an entity, setting each column by
        // value. It links the keynote to the note by their ids, and get() runs the insert.
        store.insert(EventNote.class).value(EventNote.ID, 1L).value(EventNote.EVENT_ID, KEYNOTE)
                .value(EventNote.CONFERENCE_ID, CONFERENCE_ID).value(EventNote.MODULE_ID, SCHEDULE_ID)
                .value(EventNote.NOTE_ID, note.getId()).get();

        DataManager dataManager = component.dataManager();
        // Set after the inserts, so the data manager points at the conference and attendee already
        // in the store.
        dataManager.setCurrentConferenceId(CONFERENCE_ID);
        dataManager.setCurrentAttendeeId(1L);
        // The keynote gets Beginner and the talk gets Expert. The workshop gets no value, which is
        // why it groups under Other.
        dataManager.getEventValuesRepository().insertFilterValues(Arrays.asList(
                level(KEYNOTE, level.getChoices().get(0)), level(OFFLINE_TALK, level.getChoices().get(1)))).blockingGet();
        // Builds the event groups over all three events, and blockingGet waits for it, so the
        // groups exist before seed returns.
        dataManager.groupEvents(CONFERENCE_ID, SCHEDULE_ID, Arrays.asList(keynote, talk, workshop)).blockingGet();
        // Cleared last, so the seeded objects built here are not returned from the cache on later
        // reads.
        component.dbConfiguration().getCache().clear();
        return component;
    }

    /**
     * The order equals the id cast to int; Location, id 1, gets order 1.
     */
    private static FieldText field(long id, String name, FieldTextType type) {
        FieldText field = new FieldText();
        field.setId(id);
        field.setName(name);
        field.setOrder((int) id);
        field.setType(type);
        return field;
    }

    /**
     * Builds a section status with its sort order; the section decides where it belongs.
     */
    private static SectionStatus status(long id, String title, int order) {
        SectionStatus status = new SectionStatus();
        status.setId(id);
        status.setTitle(title);
        status.setSortOrder(order);
        return status;
    }

    /**
     * Builds the stored value of filter 102 for one event. The entity id is the event UUID as a
     * string. The choice's id, sort order and text are copied, so Expert gives choiceSortOrder 2
     * and value "Expert".
     */
    private static FilterValue level(UUID eventId, FieldsChoice choice) {
        FilterValue value = new FilterValue();
        value.setConferenceId(CONFERENCE_ID);
        value.setModuleId(SCHEDULE_ID);
        value.setEntityId(eventId.toString());
        value.setFilterId(102L);
        value.setFilterOrder(2);
        value.setFilterType(FilterType.COLOR_FILTER);
        value.setChoiceId(choice.getId());
        value.setChoiceSortOrder(choice.getSortOrder());
        value.setValue(choice.getValue());
        return value;
    }

    /**
     * Every module built here is active, visible and tied to the given conference.
     */
    private static Module module(Conference conference, long id, String name, ModuleType type) {
        Module module = new Module();
        module.setId(id);
        module.setName(name);
        module.setType(type);
        module.setIsActive(true);
        module.setVisible(true);
        module.setConference(conference);
        return module;
    }

    /**
     * The sort order set here is what ordering by choice follows, Beginner 1 before Expert 2.
     */
    private static FieldsChoice choice(long id, String value, int order) {
        FieldsChoice choice = new FieldsChoice();
        choice.setId(id);
        choice.setValue(value);
        choice.setSortOrder(order);
        return choice;
    }

    /**
     * Every seeded attendee is in the org chart; supervisor may be null, as it is for attendee 2.
     */
    private static Attendee attendee(Conference conference, AttendeesModule module, long id, String first, String last,
                                     Attendee supervisor) {
        Attendee attendee = new Attendee();
        attendee.setId(id);
        attendee.setFirstName(first);
        attendee.setLastName(last);
        attendee.setConference(conference);
        attendee.setAttendeesModule(module);
        attendee.setInChart(true);
        attendee.setSupervisor(supervisor);
        return attendee;
    }

    /**
     * The location's id, name and capacity are set on a link owned by the given schedule.
     */
    private static EventLocationLink location(ScheduleModule schedule, long id, String name, int capacity) {
        EventLocationLink link = new EventLocationLink();
        link.setLocationId(id);
        link.setName(name);
        link.setCapacity(capacity);
        link.setModule(schedule);
        return link;
    }

    /**
     * Builds a one-hour event on DAY at the given start, for example 11:00 to 12:00, with an EMPTY
     * reservation status.
     */
    private static Event event(ScheduleModule schedule, UUID id, String name, LocalTime start,
                               EventLocationLink location, int capacity) {
        Event event = new Event();
        event.setId(id);
        event.setName(name);
        event.setModule(schedule);
        event.setStartDate(DAY);
        event.setEndDate(DAY);
        event.setStartTime(start);
        event.setEndTime(start.plusHours(1));
        event.setLocationLink(location);
        event.setMaxCapacity(capacity);
        event.setReservationStatus(EventReservationStatus.EMPTY);
        return event;
    }

    /**
     * Links an attendee as host of the event within the given conference and module.
     */
    private static EventOwner owner(Conference conference, Module module, long id, Event event, Attendee attendee) {
        EventOwner owner = new EventOwner();
        owner.setId(id);
        owner.setEvent(event);
        owner.setConferenceAttendee(attendee);
        owner.setConference(conference);
        owner.setModule(module);
        return owner;
    }

    /**
     * Links an attendee to the event as CONFIRMED; callers set another status afterwards when
     * needed.
     */
    private static EventAttendee eventAttendee(Conference conference, Module module, long id, Event event, Attendee attendee) {
        EventAttendee link = new EventAttendee();
        link.setId(id);
        link.setEvent(event);
        link.setConferenceAttendee(attendee);
        link.setStatus(EventAttendeeStatus.CONFIRMED);
        link.setModule(module);
        link.setConference(conference);
        return link;
    }
}
