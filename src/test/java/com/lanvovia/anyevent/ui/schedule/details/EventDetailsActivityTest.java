/*
 * Exercises the event details screen against seeded schedule data: what it shows and logs,
 * attending through the agenda editor, setting a reminder and leaving, and the order of custom
 * fields. Each test starts a details activity from a start intent that carries only an event id,
 * and reads the screen's text through AppStarter.describe. After actions settle, the stored result
 * is checked through the DataManager. Analytics hits are read back from Robolectric's ShadowLog
 * under one tag.
 */
package com.lanvovia.anyevent.ui.schedule.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.EventAttendeeStatus;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldTextType;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.ui.agenda.AgendaEditorActivity;
import com.lanvovia.anyevent.util.Constants;
import com.tipmedcom.cony.mobile.R;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.ui.schedule.ScheduleStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {
    /**
     * Started once for the whole class; each test reseeds its own data.
     */
    @BeforeClass
    public static void start() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stop() {
        AppStarter.stopBackend();
    }

    @Test
    public void showsTheEventWithItsLocationAttendeesAndNotesAndLogsItsView() {
        ScheduleStore.seed();

        // The intent carries only the event id; everything on screen comes from the seeded store.
        Activity screen = AppStarter.follow(EventDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ScheduleStore.KEYNOTE));

        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Opening keynote"));
        assertTrue(shown, shown.contains("Hall A"));
        // Two attendees are counted here; together with the room's 300 places, this gives the 298
        // checked next.
        assertTrue(shown, shown.contains("Attending (2)"));
        // The room's capacity (300) counts, not the event's own.
        assertTrue(shown, shown.contains("Available spaces: 298"));
        assertTrue(shown, shown.contains("Lindqvist Ada"));
        // Two hits must have been logged under this tag: a screen view named after the event, and
        // an EVENTS/VIEW hit labelled with the keynote's id. The hits themselves are printed if
        // either check fails.
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        assertTrue(hits.toString(), hits.stream().anyMatch(hit ->
                hit.msg.contains("&t=screenview") && hit.msg.contains("&cd=Opening keynote")));
        assertTrue(hits.toString(), hits.stream().anyMatch(hit -> hit.msg.contains("&ec=EVENTS")
                && hit.msg.contains("&ea=VIEW") && hit.msg.contains("&el=" + ScheduleStore.KEYNOTE)));

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 holds the notes; settle lets its fragment load before the text is read again.
        AppStarter.settle(screen);
        shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Notes"));
        assertTrue(shown, shown.contains("Keynote takeaways"));
    }

    @Test
    public void attendingThroughTheAgendaEditorSettingAReminderAndLeaving() {
        DataManager dataManager = ScheduleStore.seed().dataManager();
        // The intent is kept so the screen can be reopened after the editor closes.
        Intent details = EventDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ScheduleStore.OFFLINE_TALK);
        Activity screen = AppStarter.follow(details);

        // Tapping attend opens the agenda editor rather than attending at once; settle returns the
        // activity now in front.
        screen.findViewById(R.id.ivAttend).performClick();
        Activity editor = AppStarter.settle(screen);
        assertEquals(AgendaEditorActivity.class, editor.getClass());
        shadowOf(editor).clickMenuItem(R.id.actionConfirm);
        AppStarter.settle(editor);

        Event talk = dataManager.getEvent(ScheduleStore.OFFLINE_TALK).blockingGet();
        // Confirming in the editor stores the current user's attendee as CONFIRMED for the talk.
        assertEquals(EventAttendeeStatus.CONFIRMED, dataManager.getCurrentEventAttendee(talk).getStatus());

        screen = AppStarter.follow(details);
        // The reopened screen counts one attendee, the one just added.
        assertTrue(AppStarter.describe(screen).contains("Attending (1)"));
        // The reminder row opens a framework AlertDialog, not the support one used below for
        // leaving. Its first row picks EVENT_REMINDERS[0], and the positive button stores that on
        // the event.
        screen.findViewById(R.id.llEventReminder).performClick();
        AppStarter.settle(screen);
        android.app.AlertDialog reminders = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RecyclerView) reminders.findViewById(R.id.rvEventReminders)).getChildAt(0).performClick();
        reminders.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle(screen);
        talk = dataManager.getEvent(ScheduleStore.OFFLINE_TALK).blockingGet();
        assertEquals(Constants.EVENT_REMINDERS[0], talk.getReminder().getReminder());

        // Tapping attend again while already attending asks for confirmation; the positive button
        // leaves the event, after which getCurrentEventAttendee gives null.
        screen.findViewById(R.id.ivAttend).performClick();
        AppStarter.settle(screen);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle(screen);

        talk = dataManager.getEvent(ScheduleStore.OFFLINE_TALK).blockingGet();
        assertNull(dataManager.getCurrentEventAttendee(talk));
    }

    @Test
    public void fieldsShowInTheirOrderWhenAnEditableFieldHasNoValue() {
        ApplicationComponent component = ScheduleStore.seed();
        // The schedule lists Level (order 2) first, then an abstract (3) and a slides link (4);
        // the keynote has a level and an abstract but no slides link.
        FieldsSchema schema = component.dataStore().findByKey(ScheduleModule.class, ScheduleStore.SCHEDULE_ID).getEventFields();
        // Abstract gets id 103 and order 3, Slides gets id 104 and order 4; both are appended to
        // the stored schema and saved with it.
        FieldText summary = field(103L, "Abstract", 3);
        schema.getFields().addAll(Arrays.asList(summary, field(104L, "Slides", 4)));
        component.dataStore().update(schema);
        // Only the abstract gets a value, tied to the keynote by its id as a string and to the
        // schedule module by SCHEDULE_ID.
        TextFieldValue value = new TextFieldValue();
        value.setConference(component.dataManager().getCurrentConference().blockingGet());
        value.setModuleId(ScheduleStore.SCHEDULE_ID);
        value.setEntityId(ScheduleStore.KEYNOTE.toString());
        value.setField(summary);
        value.setValue("Where the harbour meets the cloud.");
        component.dataManager().getEventValuesRepository().insertTextValues(Collections.singletonList(value)).blockingGet();
        // The cache is cleared so the details screen loads the changed schema and the new value
        // rather than entities cached earlier.
        component.dbConfiguration().getCache().clear();

        Activity screen = AppStarter.follow(EventDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), ScheduleStore.KEYNOTE));

        String shown = AppStarter.describe(screen);
        // The described text runs label, value in field order, with the abstract's label
        // upper-cased; the valueless Slides field must not break that sequence.
        assertTrue(shown, shown.contains("Level, Beginner, ABSTRACT, Where the harbour meets the cloud."));
    }

    /**
     * Builds a single-line text field with the given id, name and order.
     */
    private static FieldText field(long id, String name, int order) {
        FieldText field = new FieldText();
        field.setId(id);
        field.setName(name);
        field.setOrder(order);
        field.setType(FieldTextType.SINGLE_LINE);
        return field;
    }
}
