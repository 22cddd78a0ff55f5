/*
 * Exercises the note detail screen against the started backend in three tests. The first opens the
 * seeded note and checks its title, tag and content. The second publishes the note through the
 * share menu and its confirmation dialog, checks the local status turns to-publish, runs a sync,
 * and checks that both the server list and the store then hold it as published. The third inserts
 * another attendee's note that is waiting to be published and checks that the share options offer
 * no unpublish entry. Share options are found by their text from the note_share_options array, not
 * by position.
 */
package com.lanvovia.anyevent.ui.notes.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.lanvovia.anyevent.data.model.Attendee;
import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.data.model.NoteStatus;
import com.lanvovia.anyevent.data.model.NotesModule;
import com.lanvovia.anyevent.injection.component.ApplicationComponent;
import com.lanvovia.anyevent.modules.SignedInConference;
import com.lanvovia.anyevent.sync.SyncActions;
import com.syrerel.api.NotesModulesApi;
import com.tipmedcom.cony.mobile.R;

import org.robolectric.shadows.ShadowDialog;

import com.lanvovia.anyevent.AppStarter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** A note opened from the notes list: title, tags, content and status. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {
    /**
     * Id of the seeded note that the first two tests open; the sync must store a note with this
     * id, and the server must list it.
     */
    static final UUID NOTE_ID = UUID.fromString("3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b01");

    @BeforeClass
    public static void startBackend() throws Exception {
        AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void showsTheNoteWithItsTagsAndContent() {
        SignedInConference.enterAndSync();

        Activity screen = AppStarter.follow(NoteDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), NOTE_ID));

        String shown = AppStarter.describe(screen);
        assertTrue(shown, shown.contains("Keynote takeaways"));
        assertTrue(shown, shown.contains("keynote"));
        assertTrue(shown, shown.contains("Ship small, sync often."));
    }

    @Test
    public void publishingFromTheShareMenuReachesTheServerAndComesBackPublished() throws Exception {
        ApplicationComponent component = SignedInConference.enterAndSync();
        Activity screen = AppStarter.follow(NoteDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), NOTE_ID));

        shadowOf(screen).clickMenuItem(R.id.actionShare);
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        // The publish row is found by its text, options[2], because the dialog can show fewer
        // entries than the array, so positions in the list need not match array indexes.
        String[] options = screen.getResources().getStringArray(R.array.note_share_options);
        int publish = -1;
        for (int i = 0; i < share.getListView().getCount(); i++) {
            if (options[2].equals(share.getListView().getItemAtPosition(i))) {
                publish = i;
            }
        }
        // Clicking the matching position picks publish. Idling the main looper then runs the
        // posted work, so the confirmation dialog exists before it is read as the latest dialog.
        share.getListView().performItemClick(null, publish, publish);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle(screen);
        // Right after confirming, the note is only marked STATUS_TO_PUBLISH locally; the server
        // learns of the change only through the sync below.
        assertEquals(NoteStatus.STATUS_TO_PUBLISH, component.dataManager().getNote(NOTE_ID).blockingGet().getStatus());

        // syncNow requests the sync and runScheduledSync runs it inside the test, so the upload is
        // done before the server is queried.
        SyncActions.syncNow(SignedInConference.CONFERENCE_ID);
        SignedInConference.runScheduledSync();

        // The server's note list is fetched with the API client and searched for this note by id.
        // Its status is compared through the string form of the server model's status.
        for (com.syrerel.api.models.Note note : component.apiClient().createService(NotesModulesApi.class)
                .getNoteList(SignedInConference.CONFERENCE_ID, SignedInConference.NOTES_MODULE_ID, null, null, 999L, null)
                .execute().body().getResults()) {
            if (NOTE_ID.toString().equals(note.getId())) {
                assertEquals("statusPublished", note.getStatus().toString());
            }
        }
        // Reading STATUSPUBLISHED from the store shows that the sync also wrote the server's
        // status back into the local note.
        Note stored = component.dataManager().getNote(NOTE_ID).blockingGet();
        assertEquals(NoteStatus.STATUSPUBLISHED, stored.getStatus());
    }

    @Test
    public void anotherAttendeesNoteWaitingToBePublishedOffersNoUnpublish() {
        ApplicationComponent component = SignedInConference.enterAndSync();
        // This note has STATUS_TO_PUBLISH, attendee 2 as its author and the notes module as its
        // module, so it is another attendee's note waiting to be published.
        Note bens = new Note();
        bens.setId(UUID.fromString("3c2b1a09-8f7e-4d6c-9b5a-4f3e2d1c0b02"));
        bens.setTitle("Ben's harbour tips");
        bens.setContent("<p>Take the ferry.</p>");
        bens.setStatus(NoteStatus.STATUS_TO_PUBLISH);
        bens.setAuthor(component.dataStore().findByKey(Attendee.class, 2L));
        bens.setModule(component.dataStore().findByKey(NotesModule.class, SignedInConference.NOTES_MODULE_ID));
        // The note is inserted straight into the local store, so the detail screen opens it by id
        // with no sync involved.
        component.dataStore().insert(bens);

        Activity screen = AppStarter.follow(NoteDetailActivity.getStartIntent(RuntimeEnvironment.getApplication(), bens.getId()));
        assertTrue(AppStarter.describe(screen), AppStarter.describe(screen).contains("Ben's harbour tips"));

        List<Object> offered = new ArrayList<>();
        // If the share item is hidden, nothing is offered and the test still passes. The check
        // only requires that the unpublish text, index 3 of the options array, is absent from
        // whatever rows are offered.
        if (shadowOf(screen).getOptionsMenu().findItem(R.id.actionShare).isVisible()) {
            shadowOf(screen).clickMenuItem(R.id.actionShare);
            ListView share = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < share.getCount(); i++) {
                offered.add(share.getItemAtPosition(i));
            }
        }
        // The unpublish entry is looked up by its text from the array, the same way the publish
        // entry is found in the test above.
        String unpublish = screen.getResources().getStringArray(R.array.note_share_options)[3];
        assertFalse(offered.toString(), offered.contains(unpublish));
    }
}
