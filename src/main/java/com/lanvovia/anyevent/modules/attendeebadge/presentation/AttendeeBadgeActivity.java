/*
 * Hosts the badge fragment in a window with a transparent background, fading in on open and out on
 * leave, and logs a screen view each time it starts.
 */
package com.lanvovia.anyevent.modules.attendeebadge.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

public class AttendeeBadgeActivity extends BaseConferenceActivity {

    @NonNull
    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, AttendeeBadgeActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_attendee_badge;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade animation for entering; the transparent window background lets the previous screen
        // show through wherever the layout leaves it uncovered.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_in);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second badge fragment.
        if (savedInstanceState == null) {
            ActivityUtil.addFragment(getSupportFragmentManager(), AttendeeBadgeFragment.newInstance(), AttendeeBadgeFragment.class.getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Attendee Badge", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the animation of the transition that follows the pause with a fade out.
        overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_out);
    }
}
