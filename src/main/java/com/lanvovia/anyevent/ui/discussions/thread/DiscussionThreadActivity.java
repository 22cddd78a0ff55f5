/*
 * An activity that hosts one DiscussionThreadFragment for a single discussion thread passed in the
 * intent extras. getStartIntent packs the thread and its module id, and onCreate reads them back
 * to add the fragment on first creation. onStart sets the title from the thread name, logs a
 * screen view and cancels this thread's notifications. It keeps that subscription so onDestroy can
 * dispose it. Up and back presses are handed to the hosted fragment.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.model.DiscussionThread;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.firebase.NotificationUtils;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.util.ActivityUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class DiscussionThreadActivity extends BaseConferenceActivity {
    private Disposable mDisposable;

    public static Intent getStartIntent(@NonNull Context context,
                                        @NonNull DiscussionThread thread) {
        Intent intent = new Intent(context, DiscussionThreadActivity.class);
        // onCreate and onStart check only for the thread key, so the module id must be put
        // alongside it; a missing id would be read back as 0 by getLong.
        intent.putExtra("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD", thread);
        intent.putExtra("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID", thread.getDiscussionModule().getId());
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle instance) {
        super.onCreate(instance);
        // Injection runs right after super.onCreate, before any other setup here.
        getActivityComponent().inject(this);

        enableUpButton();

        Intent intent = getIntent();
        Bundle args;
        if ((args = intent.getExtras()) != null
                && args.containsKey("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD")) {
            // When the activity is recreated, the fragment manager restores the fragment itself,
            // so adding it again would stack a second copy.
            if (instance == null) {
                DiscussionThread thread = args.getParcelable("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD");
                long moduleId = args.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");
                ActivityUtil.addFragment(getSupportFragmentManager(),
                        DiscussionThreadFragment.newInstance(moduleId, new ParcelUuid(thread.getId())));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        Bundle args;
        if ((args = intent.getExtras()) != null
                && args.containsKey("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD")) {
            DiscussionThread thread = args.getParcelable("com.lanvovia.anyevent.extras.EXTRA_DISCUSSION_THREAD");
            long moduleId = args.getLong("com.tipmedcom.cony.mobile.EXTRA_MODULE_ID");
            if (thread != null) {
                String title = thread.getName();
                setTitle(title);
                mAnalyticsLogger.logViewScreen(title, moduleId);
                UUID uuid = thread.getId();
                // Cancels notifications keyed by the discussions module type, this module id and
                // the thread UUID as a string. The Disposable is kept so onDestroy can dispose it.
                mDisposable = NotificationUtils.cancelModuleNotifications(this,
                        AnyEventApplication.get(this).getComponent().dataManager(),
                        ModuleType.DISCUSSIONS, moduleId, uuid.toString())
                        .subscribe();
            }
        }
    }

    @Override
    public void onSyncEnded(long conferenceId) {
    }

    @Override
    protected void onDestroy() {
        // mDisposable stays null when onStart found no thread extra, hence the null check.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the up button the hosted fragment gets the first chance; if it does not consume the
        // event, default handling applies.
        if (item.getItemId() == android.R.id.home) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            if (fragment != null && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    // The fragment decides how the thread screen is left.
    @Override
    public void onBackPressed() {
        // The container is expected to hold the DiscussionThreadFragment that onCreate adds.
        DiscussionThreadFragment fragment = (DiscussionThreadFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            fragment.onThreadOpened(true);
        }
    }
}
