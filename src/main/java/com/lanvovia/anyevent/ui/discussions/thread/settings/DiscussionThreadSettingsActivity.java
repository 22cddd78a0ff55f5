/*
 * Hosts the discussion thread settings screen in a single fragment and picks the title by whether
 * an existing thread id was passed. getStartIntent packs the module id and the optional thread id
 * into intent extras, and onCreate and getModuleId read them back. On start the activity logs a
 * screen view with the chosen title and the module id.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

public class DiscussionThreadSettingsActivity extends BaseConferenceActivity {

    public static Intent getStartIntent(@NonNull Context context, long moduleId) {
        // Without a thread id, the screen opens as a new discussion.
        return getStartIntent(context, moduleId, null);
    }

    public static Intent getStartIntent(@NonNull Context context, long moduleId,
                                        @Nullable ParcelUuid discussionThreadId) {
        return new Intent(context, DiscussionThreadSettingsActivity.class)
                .putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", moduleId)
                .putExtra("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD_ID", discussionThreadId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiscussionThreadSettingsActivity activity = this;
        getActivityComponent().inject(activity);
        enableUpButton();
        ParcelUuid threadId = getIntent().getParcelableExtra("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD_ID");
        // A null id means no thread exists yet, so the title reads as a new discussion; otherwise
        // it shows the details title.
        if (threadId == null) {
            setTitle(R.string.discussion_settings_new_discussion);
        } else {
            setTitle(R.string.discussion_settings_discussion_details);
        }
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ActivityUtil.addFragment(fragmentManager, DiscussionThreadSettingsFragment.newInstance(getModuleId(), threadId));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen(getTitle().toString(), getModuleId());
    }

    private long getModuleId() {
        // Yields 0 when the extra is missing.
        return getIntent().getLongExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", 0);
    }
}
