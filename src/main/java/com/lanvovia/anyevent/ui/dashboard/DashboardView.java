/*
 * The screen operations that DashboardPresenter calls: navigation, permission requests, the
 * check-in button, label and beacon search progress, the bottom widget, banners and modules. Error
 * display comes from BaseViewState.ErrorsSupport.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

public interface DashboardView extends BaseViewState.ErrorsSupport, MvpView {

    /**
     * The presenter passes DashboardActivity.REQUEST_CODE_CHECK_IN or REQUEST_CODE_GEOFENCE, so
     * the request code tells the two permission flows apart.
     */
    void requestLocationPermissions(int requestCode);

    void showIconAttendeeConferenceBadge();

    void navigateToAttendeeConferenceBadgeView();

    void showLoading();

    void navigateToCompleteRegistration(long conferenceId);

    void navigateToConferenceCards(boolean clearBackStack);

    void showOnSiteCheckInNotification();

    void stopConferenceCheckInScan(@NonNull Conference conference);

    void hideCheckInButton();

    void hideCompleteCheckInLabel();

    void showCompleteCheckInLabel();

    void hideCheckInLabel();

    void showCheckInLabel();

    void showConference(@NonNull Conference conference);

    void showWelcomeMessage(@Nullable CharSequence message);

    void showInitialSyncFailedDialog(@Nullable Exception ex);

    /**
     * The presenter calls setup when it shows loaded modules; checkBottomWidgetAvailable then
     * picks show or hide.
     */
    void setupBottomWidget();
    void showBottomWidget();
    void hideBottomWidget();

    void stopSearchBeacons();

    void startSearchBeacons(@NonNull String tag);

    void showSearchBeaconsProgress();

    void hideSearchBeaconsProgress();

    void showCheckInButton();

    void setCheckInOptionEnabled(boolean enabled);

    void showIconCheckIn();

    void showModules(@NonNull Conference conference);

    /**
     * The presenter passes the conference's animation interval and the countdown text colour it
     * computed.
     */
    void showBanners(@NonNull List<Banner> banners, int animationInterval, @ColorInt int textColor);
}
