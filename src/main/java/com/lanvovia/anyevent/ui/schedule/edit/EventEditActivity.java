/*
 * Hosts the event edit screen. The intent from getStartIntent carries the module id, schedule
 * type, event id, edit flag and draft flag. onCreate reads these to choose the title and, on first
 * creation only, adds an EventEditFragment built from them. Back presses go to that fragment's
 * checkUnsavedChanges instead of finishing directly.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.ScheduleType;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import java.util.UUID;

public class EventEditActivity extends BaseConferenceActivity {

    /**
     * Shorthand for the full overload with isDraft set to false.
     */
    public static Intent getStartIntent(@NonNull Context context, long moduleId, @NonNull ScheduleType type,
                                        @Nullable UUID eventId, boolean isEdit) {
        return getStartIntent(context, moduleId, type, eventId, isEdit, false);
    }

    public static Intent getStartIntent(@NonNull Context context, long moduleId, @NonNull ScheduleType type,
                                        @Nullable UUID eventId, boolean isEdit, boolean isDraft) {
        Intent starter = new Intent(context, EventEditActivity.class);
        starter.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId);
        starter.putExtra("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_SCHEDULE_TYPE", type);
        // Even a null eventId puts the key, so the containsKey check in onCreate still passes.
        starter.putExtra("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_EVENT_ID", eventId);
        starter.putExtra("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_IS_EDIT", isEdit);
        starter.putExtra("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_IS_DRAFT", isDraft);
        return starter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        // Both the event id and module id keys are required; without them no title is set and no
        // fragment is added, though the up button is still enabled below.
        if (extras != null && extras.containsKey("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_EVENT_ID")
                && extras.containsKey("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID")) {
            long moduleId = extras.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");
            UUID eventId = (UUID) extras.getSerializable("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_EVENT_ID");
            boolean isEdit = extras.getBoolean("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_IS_EDIT");
            ScheduleType scheduleType = (ScheduleType) extras.getSerializable("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_SCHEDULE_TYPE");
            // Calling equals on the constant makes a missing schedule type count as not a room
            // type instead of throwing.
            boolean isRoomType = ScheduleType.ROOM_TYPE.equals(scheduleType);

            // Picks one of four titles: edit or new, each for a room reservation or a regular
            // event.
            setTitle(isEdit ? (isRoomType ? R.string.event_reservation_title_edit : R.string.event_edit_title_edit)
                    : (isRoomType ? R.string.event_reservation_title_new : R.string.event_edit_title_new));

            boolean isDraft = extras.getBoolean("com.lanvovia.anyevent.ui.schedule.edit.extras.EXTRA_IS_DRAFT");

            // On recreation the fragment manager restores the existing fragment, so adding another
            // would duplicate it.
            if (savedInstanceState == null) {
                ActivityUtil.addFragment(getSupportFragmentManager(),
                        EventEditFragment.newInstance(moduleId, eventId, isEdit, isDraft));
            }
        }

        enableUpButton(R.drawable.ic_clear_black_24dp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each time the screen becomes visible it is logged under the
        // title set in onCreate, with module id 0 if the extra is absent.
        mAnalyticsLogger.logViewScreen(getTitle().toString(),
                getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0L));
    }

    @Override
    public void onBackPressed() {
        EventEditFragment fragment = (EventEditFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        // super.onBackPressed is not called, so leaving the screen is left to the fragment's
        // checkUnsavedChanges.
        fragment.checkUnsavedChanges();
    }
}
