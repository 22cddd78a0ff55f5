/*
 * Opens the notes screen with the notes module read from the store after a sync and checks the
 * title and the synced note. It then taps the last row of the notes list and expects the activity
 * returned by settle to be the note detail screen. The backend is started once before the class
 * and stopped once after it.
 */
package com.lanvovia.anyevent.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailActivity;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notes module as the dashboard opens it: the user's notes, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void listsTheSyncedNoteAndOpensItsDetail() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Module module = component.dataStore().findByKey(Module.class, SignedInConference.NOTES_MODULE_ID);

        Activity screen = AppStarter.follow(NotesActivity.getStartIntent(RuntimeEnvironment.getApplication(), module));
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Title: Notes"));
        assertTrue(shown, shown.contains("Keynote takeaways"));

        RecyclerView notes = screen.findViewById(R.id.rvNotes);
        // The row tapped is the one at adapter position itemCount - 1, the last row; in a
        // three-row list that is position 2.
        notes.findViewHolderForAdapterPosition(notes.getAdapter().getItemCount() - 1).itemView.performClick();
        // After the tap, the test expects the Activity that settle returns to be the detail
        // screen, which the class check below confirms.
        Activity detail = AppStarter.settle(screen);
        assertEquals(NoteDetailActivity.class, detail.getClass());
    }
}
