/*
 * Lists the operations a navigation-drawer presenter can ask its view to perform: show user data
 * or errors, confirm unloading data, navigate, and clear notifications.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.User;

interface NavigationDrawerView extends MvpView {
    void showUserInfo(@NonNull User user);

	void showUserLoadingError(@NonNull String errorMessage);

    void confirmUnloadEventData();


    void showError(@NonNull String errorMessage);

    void navigateToConferences();

    void navigateToSettings(long conferenceId);

    void navigateToSplash();

    void confirmLeaveUnsyncedConfrence();

    void clearAllNotifications();
}
