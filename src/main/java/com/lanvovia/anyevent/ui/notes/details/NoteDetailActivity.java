/*
 * Hosts the note detail screen: other screens build its launch intent with one of the two
 * getStartIntent factories, and onCreate reads those extras and hands the note id and the three
 * sharing flags to a single NoteDetailFragment. The activity adds its own menu and routes the home
 * action to the dashboard; the toolbar up arrow acts as back.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

public class NoteDetailActivity extends BaseConferenceActivity {

    /**
     * Builds the plain note intent first, then adds the three sharing flags, so the fragment can
     * start an email share, a send-to-admin or a publish as soon as the note loads.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull UUID noteId,
                                        boolean shareEmail, boolean sendToAdmin, boolean publish) {
        Intent intent = getStartIntent(context, noteId);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_SHARE_EMAIL", shareEmail);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_SEND_TO_ADMIN", sendToAdmin);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_PUBLISH", publish);

        return intent;
    }

    public static Intent getStartIntent(@NonNull Context context, @NonNull UUID noteId) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_ID", noteId);
        // CLEAR_TOP means that if this activity is already in the task, the activities above it
        // are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableUpButton();
        setTitle("");
        Bundle extras = getIntent().getExtras();
        UUID noteId = (UUID) extras.getSerializable("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_ID");
        // The plain getStartIntent leaves these flags unset, and Bundle.getBoolean then returns
        // false, so no sharing action starts.
        boolean shareEmail = extras.getBoolean("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_SHARE_EMAIL");
        boolean sendToAdmin = extras.getBoolean("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_SEND_TO_ADMIN");
        boolean publish = extras.getBoolean("com.lanvovia.anyevent.ui.notes.details.extras.EXTRA_NOTE_PUBLISH");

        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on first creation; a missing note id leaves the screen with no fragment.
        if (savedInstanceState == null && noteId != null) {
            ActivityUtil.addFragment(getSupportFragmentManager(), NoteDetailFragment.newInstance(noteId,
                    shareEmail, sendToAdmin, publish));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_note_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Goes up to the dashboard rather than back through the stack; the true flag is passed
            // through to DashboardActivity.getStartIntent.
            case R.id.actionHome:
                NavUtils.navigateUpTo(this, DashboardActivity.getStartIntent(this, true));
                return true;
            // The toolbar up arrow behaves like the back button, so the user returns to whichever
            // screen opened the note.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
