/*
 * Hosts EditProfileFragment, shows a clear icon as its up button and logs a screen view with its
 * title each time it starts.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

public class EditProfileActivity extends BaseActivity {

    public static Intent getStartIntent(@NonNull Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = EditProfileFragment.newInstance();
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }

        enableUpButton(R.drawable.ic_clear_black_24dp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the screen logs another view.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }
}
