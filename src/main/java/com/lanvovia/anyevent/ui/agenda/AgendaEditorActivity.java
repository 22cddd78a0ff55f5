/*
 * Hosts AddEventToAgendaFragment for the event id passed in the start Intent. The fragment is
 * added only when there is no saved state, because after recreation the fragment manager restores
 * the existing one. The Up button behaves like Back.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

import java.util.UUID;

public class AgendaEditorActivity extends BaseConferenceActivity {

    public static Intent getStartIntent(@NonNull Context context, @NonNull UUID addingEventId) {
        Intent intent = new Intent(context, AgendaEditorActivity.class);
        // The key must match the one read in onCreate, and the UUID is stored as a Serializable
        // extra.
        intent.putExtra("com.lanvovia.anyevent.ui.agenda.EXTRA_EVENT_ID", addingEventId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableUpButton();
        if (savedInstanceState == null) {
            // Cast back to UUID; an Intent without this extra yields null here, and that null is
            // handed to newInstance.
            UUID addingEventId = (UUID) getIntent().getSerializableExtra("com.lanvovia.anyevent.ui.agenda.EXTRA_EVENT_ID");
            AddEventToAgendaFragment fragment = AddEventToAgendaFragment.newInstance(addingEventId);
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (android.R.id.home == itemId) {
            // Up goes through onBackPressed; the item is still passed to super, and super's result
            // is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
