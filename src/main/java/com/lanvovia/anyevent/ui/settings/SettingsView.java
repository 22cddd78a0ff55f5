/*
 * Implemented by SettingsActivity; SettingsPresenter.loadSettings fills it through showSettings.
 */
package com.lanvovia.anyevent.ui.settings;

import com.lanvovia.anyevent.ui.base.MvpView;

/**
 * Notification settings screen.
 */
public interface SettingsView extends MvpView {

    void showSettings(boolean updatesEnabled, boolean discussionsEnabled,
                      boolean eventRemindersEnabled, boolean soundEnabled);
}
