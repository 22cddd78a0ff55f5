/*
 * Screen that hosts the participant list for one discussion thread. Callers build its Intent with
 * getStartIntent, which stores the thread id as a ParcelUuid extra. onCreate reads that extra back
 * and passes it to a new participants fragment.
 */
package com.lanvovia.anyevent.ui.discussions.participants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;

public class DiscussionThreadParticipantsActivity extends BaseConferenceActivity {

    public static Intent getStartIntent(@NonNull Context context, @NonNull ParcelUuid threadId) {
        Intent intent = new Intent(context, DiscussionThreadParticipantsActivity.class);
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD_ID", threadId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        enableUpButton();

        // Runs only on first creation: after a recreate the fragment manager restores the fragment
        // it already holds, so adding one again would stack a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            ParcelUuid discussionThreadId = intent.getParcelableExtra("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD_ID");

            Fragment fragment = DiscussionThreadParticipantsFragment.newInstance(discussionThreadId);
            ActivityUtil.addFragment(getSupportFragmentManager(), fragment);
        }
    }
}
