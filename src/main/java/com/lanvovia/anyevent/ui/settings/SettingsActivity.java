/*
 * Shows and saves a conference's notification switches. onCreate reads the conference id from the
 * start intent and binds four switch views. It then attaches the presenter, which pushes the
 * stored values back through showSettings, and finally wires each switch to a presenter setter.
 * Three setters get the conference id; sound gets only the value. onDestroy detaches the
 * presenter, undoing the attach from onCreate.
 */
package com.lanvovia.anyevent.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.lanvovia.anyevent.ui.base.BaseConferenceActivity;
import com.lanvovia.anyevent.ui.views.CustomSwitcherPreference;
import com.tipmedcom.cony.mobile.R;

/**
 * Notification settings of a conference, opened from the navigation drawer. Each switch is saved
 * as soon as it changes.
 */
public class SettingsActivity extends BaseConferenceActivity implements SettingsView {

    /**
     * getStartIntent stores the conference id under this key and onCreate reads it back.
     */
    private static final String EXTRA_CONFERENCE_ID = "com.tipmedcom.cony.mobile.EXTRA_CONFERENCE_ID";

    /**
     * This field is not private, so SettingsActivity_MembersInjector can write it during
     * inject(this).
     */
    SettingsPresenter mPresenter;

    private long mConferenceId;
    private CustomSwitcherPreference mPrefUpdates;
    private CustomSwitcherPreference mPrefDiscussions;
    private CustomSwitcherPreference mPrefEventReminders;
    private CustomSwitcherPreference mPrefSound;

    public static Intent getStartIntent(@NonNull Context context, long conferenceId) {
        return new Intent(context, SettingsActivity.class)
                .putExtra(EXTRA_CONFERENCE_ID, conferenceId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because mPresenter is null until injected.
        getActivityComponent().inject(this);
        enableUpButton();
        // If the activity was started without the extra, for example not through getStartIntent,
        // the id is -1 and is still passed to the presenter.
        mConferenceId = getIntent().getLongExtra(EXTRA_CONFERENCE_ID, -1L);

        // These ids come from the layout named by getLayoutResource. The views must be found
        // before loadSettings runs, because showSettings writes to them.
        mPrefUpdates = (CustomSwitcherPreference) findViewById(R.id.prefUpdatesNotifications);
        mPrefDiscussions = (CustomSwitcherPreference) findViewById(R.id.prefDiscussionsNotifications);
        mPrefEventReminders = (CustomSwitcherPreference) findViewById(R.id.prefEventRemindersNotifications);
        mPrefSound = (CustomSwitcherPreference) findViewById(R.id.prefSoundNotifications);

        // attachView must come before loadSettings, since loadSettings does nothing when no view
        // is attached.
        mPresenter.attachView(this);
        mPresenter.loadSettings(mConferenceId);

        // Listeners are set after the stored values are shown, so loading saves nothing.
        mPrefUpdates.setOnValueChangedListener(
                value -> mPresenter.setUpdatesNotificationEnabled(mConferenceId, value));
        mPrefDiscussions.setOnValueChangedListener(
                value -> mPresenter.setDiscussionNotificationEnabled(mConferenceId, value));
        mPrefEventReminders.setOnValueChangedListener(
                value -> mPresenter.setEventRemindersNotificationEnabled(mConferenceId, value));
        // A method reference fits here because setSoundNotificationsEnabled takes only the boolean
        // and no conference id.
        mPrefSound.setOnValueChangedListener(mPresenter::setSoundNotificationsEnabled);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen title is used as the analytics screen name and is logged on every start, so
        // returning to the screen logs it again.
        mAnalyticsLogger.logViewScreen(getTitle().toString(), null);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, pairing with attachView in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow turned on by enableUpButton behaves like the back button, and returning
        // true marks the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override
    public void showSettings(boolean updatesEnabled, boolean discussionsEnabled,
                             boolean eventRemindersEnabled, boolean soundEnabled) {
        mPrefUpdates.setValue(updatesEnabled);
        mPrefDiscussions.setValue(discussionsEnabled);
        mPrefEventReminders.setValue(eventRemindersEnabled);
        mPrefSound.setValue(soundEnabled);
    }
}
