/*
 * Opens the app's SQLite store with AnyEventDatabaseSource's requery configuration and drives it
 * through DatabaseHelper. Each test builds its own store and helper, writes entities with blocking
 * inserts, clears the entity cache, and then reads the data back. Clearing the cache between the
 * writes and the reads makes the assertions check stored rows and not objects held in memory.
 */
package com.lanvovia.anyevent.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.AttendeesModule;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendee;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.ScheduleType;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

/**
 * The local store opened as AnyEventDatabaseSource configures it (the chain of ApplicationModule):
 * a conference with a schedule module, an event and an attendee are written, and read back from
 * SQLite through DatabaseHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalStoreTest {

    @Test
    public void conferenceScheduleEventAndAttendeeAreReadBackThroughDatabaseHelper() {
        // Logging is turned off before the configuration is taken, so the configuration is built
        // without it.
        AnyEventDatabaseSource source = new AnyEventDatabaseSource(RuntimeEnvironment.getApplication());
        source.setLoggingEnabled(false);
        Configuration configuration = source.getConfiguration();
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<>(configuration));
        // The last four arguments are null; the test works only while the helper methods it calls
        // do not touch them.
        DatabaseHelper databaseHelper = new DatabaseHelper(store, configuration, null, null, null, null);

        Conference conference = new Conference();
        conference.setId(1L);
        conference.setName("Conference");

        // The base Module and the ScheduleModule share id 10, and getScheduleModule(10L) is later
        // looked up by that id.
        Module scheduleBase = new Module();
        scheduleBase.setId(10L);
        scheduleBase.setName("Schedule");
        scheduleBase.setType(ModuleType.SCHEDULE);
        scheduleBase.setConference(conference);
        ScheduleModule schedule = new ScheduleModule();
        schedule.setId(10L);
        schedule.setModule(scheduleBase);
        // ROOM_TYPE is set so the read-back can show that the schedule's type survives the round
        // trip.
        schedule.setType(ScheduleType.ROOM_TYPE);

        Module attendeesBase = new Module();
        attendeesBase.setId(20L);
        attendeesBase.setName("Attendees");
        attendeesBase.setType(ModuleType.ATTENDEES);
        attendeesBase.setConference(conference);
        AttendeesModule attendeesModule = new AttendeesModule();
        attendeesModule.setId(20L);
        attendeesModule.setModule(attendeesBase);

        Attendee attendee = new Attendee();
        attendee.setId(100L);
        attendee.setFirstName("Ada");
        attendee.setLastName("Lovelace");
        // The attendee is tied to the attendees module with id 20, which later lets
        // getAttendees(20L) find it.
        attendee.setConference(conference);
        attendee.setAttendeesModule(attendeesModule);

        // A fresh random UUID per run, so the event id cannot match a row left over from another
        // run.
        UUID eventId = UUID.randomUUID();
        Event event = new Event();
        event.setId(eventId);
        event.setName("Keynote");
        event.setModule(schedule);
        event.setStartDate(new LocalDate(2019, 5, 21));

        EventAttendee eventAttendee = new EventAttendee();
        eventAttendee.setId(1000L);
        eventAttendee.setEvent(event);
        eventAttendee.setConferenceAttendee(attendee);
        eventAttendee.setStatus(EventAttendeeStatus.CONFIRMED);
        eventAttendee.setModule(scheduleBase);
        eventAttendee.setConference(conference);

        // Inserts go parents first: conference, modules, attendee, event, then the link row, and
        // blockingGet finishes each write before the next starts. No insert names scheduleBase or
        // attendeesBase directly, so the later read of the schedule's module and conference
        // depends on the schedule insert carrying them.
        store.insert(conference).blockingGet();
        store.insert(schedule).blockingGet();
        store.insert(attendeesModule).blockingGet();
        store.insert(attendee).blockingGet();
        store.insert(event).blockingGet();
        store.insert(eventAttendee).blockingGet();
        // Drop the cached objects, so what follows is read from the database.
        configuration.getCache().clear();

        // This reaches from the schedule through its base module to the conference, which proves
        // the foreign keys were stored and are joined back on reading.
        ScheduleModule readSchedule = databaseHelper.getScheduleModule(10L).blockingGet();
        assertEquals(ScheduleType.ROOM_TYPE, readSchedule.getType());
        assertEquals(Long.valueOf(1L), readSchedule.getModule().getConference().getId());

        // Events are looked up by the schedule modules they belong to, so the single Keynote event
        // should come back from the one-element list.
        List<Event> events = databaseHelper.getEvents(Collections.singletonList(readSchedule)).blockingGet();
        assertEquals(1, events.size());
        assertEquals("Keynote", events.get(0).getName());
        // Comparing the LocalDate checks that the start date survives storage with no shift in
        // time zone or day.
        assertEquals(new LocalDate(2019, 5, 21), events.get(0).getStartDate());

        // Looks up attendees through the event-attendee link rows, filtered by event id and
        // status.
        List<Attendee> confirmed = databaseHelper.getEventAttendees(eventId, EventAttendeeStatus.CONFIRMED).blockingGet();
        assertEquals(1, confirmed.size());
        assertEquals("Lovelace", confirmed.get(0).getLastName());
        assertEquals(Long.valueOf(20L), confirmed.get(0).getAttendeesModule().getId());
        // The same event with REQUESTED gives nothing, which shows the status filter is applied
        // and not ignored.
        assertEquals(0, databaseHelper.getEventAttendees(eventId, EventAttendeeStatus.REQUESTED).blockingGet().size());

        List<Attendee> moduleAttendees = databaseHelper.getAttendees(20L).blockingGet();
        // Only the first returned attendee's id is compared, wrapped in lists so a mismatch prints
        // as a list.
        assertEquals(Collections.singletonList(100L), Collections.singletonList(moduleAttendees.get(0).getId()));
    }

    /**
     * A thread for chosen participants (allowEveryone false) saved through DatabaseHelper's upsert keeps
     * the values the app set on the columns that have a default ("1"), also when its row is new.
     */
    @Test
    public void newThreadSavedByUpsertKeepsTheFlagsSetAgainstTheColumnDefaults() {
        AnyEventDatabaseSource source = new AnyEventDatabaseSource(RuntimeEnvironment.getApplication());
        source.setLoggingEnabled(false);
        Configuration configuration = source.getConfiguration();
        ReactiveEntityStore<Object> store = ReactiveSupport.toReactiveStore(new EntityDataStore<>(configuration));
        // This setup is the same as in the first test, so the second test starts from a separate
        // store and helper of its own.
        DatabaseHelper databaseHelper = new DatabaseHelper(store, configuration, null, null, null, null);

        UUID threadId = UUID.randomUUID();
        DiscussionThread thread = new DiscussionThread();
        thread.setId(threadId);
        thread.setName("Speakers");
        // Both flags go in as false, against the column default "1", so a stored default would
        // show up as true on reading.
        thread.setAllowEveryone(false);
        thread.setEnabledNotifications(false);
        // The thread is saved through the upsert path, and its row does not exist yet.
        databaseHelper.saveDiscussionThread(thread).blockingGet();
        // Without clearing the cache, the read would return this same object with its flags as
        // they were set, and the test would prove nothing.
        configuration.getCache().clear();

        DiscussionThread read = databaseHelper.getDiscussionThread(threadId).blockingGet();
        assertFalse(read.isAllowEveryone());
        assertFalse(read.isEnabledNotifications());
    }
}
