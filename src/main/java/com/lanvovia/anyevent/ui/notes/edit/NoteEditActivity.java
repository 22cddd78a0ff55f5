/*
 * Screen that hosts NoteEditFragment and picks how to build it from the intent extras. The
 * getStartIntent overloads cover a new note for an event, an existing note, and a copy of a note.
 * On first creation, onCreate prefers the note-id-plus-module extras over the event extra. Back
 * presses are forwarded to the fragment's checkUnsavedChanges instead of closing the screen.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Note;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

public class NoteEditActivity extends BaseConferenceActivity {

    public static Intent getStartIntent(@NonNull Context context, @NonNull UUID eventId) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_EVENT_ID", eventId);
        return intent;
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull Note note) {
        return getStartIntent(context, note, false);
    }

    /**
     * The copy flag is stored beside the module id and note id of the given note.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull Note note, boolean copy) {
        Intent intent = getStartIntent(context, note.getModule().getId().longValue(), note.getId());
        intent.putExtra("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_COPY", copy);
        return intent;
    }

    /**
     * noteId may be null and the extra is still written, so the containsKey check in onCreate
     * passes and the fragment receives a null id.
     */
    public static Intent getStartIntent(@NonNull Context context, long moduleId, @Nullable UUID noteId) {
        Intent intent = new Intent(context, NoteEditActivity.class);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_ID", noteId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and a second add would duplicate it.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_ID")
                        && extras.containsKey("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID")) {
                    long moduleId = extras.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");
                    UUID noteId = (UUID) extras.getSerializable("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_ID");
                    // A missing copy flag reads as false, as it does for intents built by the
                    // moduleId overload alone.
                    boolean copy = extras.getBoolean("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_COPY");
                    ActivityUtil.addFragment(getSupportFragmentManager(), NoteEditFragment.newInstance(moduleId, noteId, copy));
                } else if (extras.containsKey("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_EVENT_ID")) {
                    UUID eventId = (UUID) extras.getSerializable("com.lanvovia.anyevent.ui.notes.edit.extras.EXTRA_NOTE_EVENT_ID");
                    if (eventId != null) {
                        ActivityUtil.addFragment(getSupportFragmentManager(), NoteEditFragment.newInstance(eventId));
                    }
                }
            }
        }
        setTitle("");
        enableUpButton(R.drawable.ic_clear_black_24dp);
    }

    @Override
    public void onBackPressed() {
        // Expects the container to hold a NoteEditFragment. super.onBackPressed is not called, so
        // leaving the screen depends on the fragment.
        NoteEditFragment fragment = (NoteEditFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.checkUnsavedChanges();
    }

}
