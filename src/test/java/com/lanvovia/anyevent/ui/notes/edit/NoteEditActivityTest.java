/*
 * Drives the note editor for a new note, with EditorPage standing in for its content page. The
 * first test types a title, picks the first tag and the first session from their dialogs, and
 * accepts. It answers the page's content request, lands on the detail screen and runs a sync. It
 * then checks the server copy's content and tags and the session linked to the stored note. The
 * second test leaves an untouched new note through the up button and checks that the editor simply
 * finishes. chooseFirstRow holds the dialog steps that both pickers share.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvovia.anyevent.AppStarter;
import com.lanvovia.anyevent.data.model.Event;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.ui.editors.EditorPage;
import com.lanvovia.anyevent.ui.notes.details.NoteDetailActivity;
import com.syrerel.api.NotesModulesApi;
import com.tipmedcom.cony.mobile.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.UUID;

/** A new note from the notes list's add button: title, text, a tag and a linked session. */
@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    /** Taps the first row of the dialog's list, then its positive button. */
    private static void chooseFirstRow(int listId) {
        // The picker is taken as the latest shown dialog, so this helper must run right after the
        // click and settle that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(listId);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button, so the screen shows
        // the choice before the next step reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewNoteWithTagAndSessionIsSavedShownAndUploaded() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        // The editor is started with the notes module id and null as the last argument, which is
        // the form both tests use for a new note.
        Activity screen = AppStarter.follow(NoteEditActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), SignedInConference.NOTES_MODULE_ID, null));
        EditorPage page = new EditorPage((WebView) screen.findViewById(R.id.wvNoteContent));
        // The page reports ready before settle and the field steps, the same order the rich-text
        // editor test uses.
        page.ready();
        AppStarter.settle(screen);

        ((EditText) screen.findViewById(R.id.etNoteTitle)).setText("Harbour lunch");
        screen.findViewById(R.id.tvNoteTags).performClick();
        AppStarter.settle(screen);
        // The first tag row and the first session row are taken; the describe checks below confirm
        // which tag and session ended up on screen.
        chooseFirstRow(R.id.rvNoteTags);
        screen.findViewById(R.id.tvNoteEvent).performClick();
        AppStarter.settle(screen);
        chooseFirstRow(R.id.rvNoteEvents);
        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("keynote"));
        assertTrue(shown, shown.contains("Opening keynote"));

        // Accept first asks the page for its content. answerContent supplies the typed HTML, after
        // which the test expects the note to be saved and the detail screen to come up.
        shadowOf(screen).clickMenuItem(R.id.actionAccept);
        page.answerContent("<p>Bring a jacket.</p>");
        Activity detail = AppStarter.settle(screen);
        assertEquals(NoteDetailActivity.class, detail.getClass());
        assertTrue(AppStarter.describe(detail), AppStarter.describe(detail).contains("Harbour lunch"));

        // Runs the queued sync, so the new note has been uploaded before the server list is read.
        SignedInConference.runScheduledSync();

        com.syrerel.api.models.Note onServer = null;
        for (com.syrerel.api.models.Note note : component.apiClient().createService(NotesModulesApi.class)
                .getNoteList(SignedInConference.CONFERENCE_ID, SignedInConference.NOTES_MODULE_ID, null, null, 999L, null)
                .execute().body().getResults()) {
            // The server copy is found by title, since the test has no id for the new note until
            // now. Its id then leads back to the stored note.
            if ("Harbour lunch".equals(note.getTitle())) {
                onServer = note;
            }
        }
        assertEquals("<p>Bring a jacket.</p>", onServer.getContent());
        assertEquals(Collections.singletonList("keynote"), onServer.getTags());
        Note stored = component.dataManager().getNote(UUID.fromString(onServer.getId())).blockingGet();
        // The linked session is read through the stored note's id, which checks that the link was
        // saved and not just shown on screen.
        Event event = component.dataManager().getEventOfNote(stored.getId()).blockingGet();
        assertEquals("Opening keynote", event.getName());
    }

    @Test
    public void leavingANewNoteWithNothingTypedClosesTheEditorWithoutAsking() {
        SignedInConference.enterAndSync();
        Activity screen = AppStarter.follow(NoteEditActivity.getStartIntent(
                RuntimeEnvironment.getApplication(), SignedInConference.NOTES_MODULE_ID, null));
        EditorPage page = new EditorPage((WebView) screen.findViewById(R.id.wvNoteContent));
        page.ready();
        AppStarter.settle(screen);

        // android.R.id.home is the up button. Leaving still asks the page for its content, and
        // answering with an empty string lets the editor finish without opening a dialog.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        page.answerContent("");

        assertTrue(screen.isFinishing());
    }
}
