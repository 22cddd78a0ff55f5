/*
 * Connects a SettingsView to the NotificationSettingsManager obtained from DataManager.
 * loadSettings reads four flags and pushes them to the attached view in a single showSettings
 * call, and each setter writes one flag straight through. The manager is fetched from DataManager
 * again on every call instead of being kept in a field.
 */
package com.lanvovia.anyevent.ui.settings;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.NotificationSettingsManager;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;

/**
 * Reads and writes the notification settings: updates, discussions and event reminders per
 * conference, sound for all conferences. The notification jobs read the same settings before
 * they notify.
 */
public class SettingsPresenter extends BaseRxPresenter<SettingsView> {

    private final DataManager mDataManager;

    /**
     * This constructor is package-private; SettingsPresenter_Factory builds the presenter through
     * it.
     */
    SettingsPresenter(Context context, DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void loadSettings(long conferenceId) {
        // With no attached view the load is skipped without notice and is not retried, so
        // attachView has to come first.
        if (isViewAttached()) {
            NotificationSettingsManager settings = mDataManager.getSettingsDataManager();
            getMvpView().showSettings(settings.isUpdatesNotificationEnabled(conferenceId),
                    settings.isDiscussionNotificationEnabled(conferenceId),
                    settings.isEventRemindersNotificationEnabled(conferenceId),
                    settings.isSoundNotificationsEnabled());
        }
    }

    /**
     * The setters only write and never call loadSettings, so the view keeps the switch state the
     * user chose.
     */
    void setUpdatesNotificationEnabled(long conferenceId, boolean enabled) {
        mDataManager.getSettingsDataManager().setUpdatesNotificationEnabled(conferenceId, enabled);
    }

    void setDiscussionNotificationEnabled(long conferenceId, boolean enabled) {
        mDataManager.getSettingsDataManager().setDiscussionNotificationEnabled(conferenceId, enabled);
    }

    void setEventRemindersNotificationEnabled(long conferenceId, boolean enabled) {
        mDataManager.getSettingsDataManager().setEventRemindersNotificationEnabled(conferenceId, enabled);
    }

    void setSoundNotificationsEnabled(boolean enabled) {
        mDataManager.getSettingsDataManager().setSoundNotificationsSettingsEnabled(enabled);
    }
}
