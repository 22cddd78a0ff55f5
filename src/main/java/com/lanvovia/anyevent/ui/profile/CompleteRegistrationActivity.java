package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

/**
 * Hosts CompleteRegistrationFragment, which asks for the profile fields of the given conference
 * before the dashboard opens.
 */
public class CompleteRegistrationActivity extends BaseActivity {

    private static final String EXTRA_CONFERENCE_ID = "com.tipmedcom.cony.mobile.EXTRA_CONFERENCE_ID";

    public static Intent getStartIntent(@NonNull Context context, long conferenceId) {
        return new Intent(context, CompleteRegistrationActivity.class)
                .putExtra(EXTRA_CONFERENCE_ID, conferenceId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            long conferenceId = getIntent().getLongExtra(EXTRA_CONFERENCE_ID, -1L);
            Fragment fragment = CompleteRegistrationFragment.newInstance(conferenceId);
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }
}
