/*
 * Implements every DashboardView method as a no-op, so calls made while no real view is attached
 * change nothing on screen. DashboardPresenter passes an instance of it to its base class at
 * construction. Its presenter-side effects still happen: for example, navigateToConferenceCards in
 * the presenter clears the stored ids and palette before calling the view, so those are reset even
 * with this view. A requestLocationPermissions call here produces no result, so check-in or
 * geofence flows that wait for permission do not continue.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.Conference;

import java.util.List;

public class EmptyDashboardView implements DashboardView {

    @Override
    public void requestLocationPermissions(int requestCode) {

    }

    /**
     * Errors reported while this view is in place, such as a failed check-in, are not shown.
     */
    @Override
    public void showError(@NonNull String message) {

    }

    @Override
    public void showIconAttendeeConferenceBadge() {
    }

    @Override
    public void navigateToAttendeeConferenceBadgeView() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void navigateToCompleteRegistration(long conferenceId) {
    }

    @Override
    public void navigateToConferenceCards(boolean clearBackStack) {
    }

    @Override
    public void showOnSiteCheckInNotification() {
    }

    @Override
    public void stopConferenceCheckInScan(@NonNull Conference conference) {
    }

    @Override
    public void hideCheckInButton() {
    }

    @Override
    public void hideCompleteCheckInLabel() {
    }

    @Override
    public void showCompleteCheckInLabel() {
    }

    @Override
    public void hideCheckInLabel() {
    }

    @Override
    public void showCheckInLabel() {
    }

    @Override
    public void showConference(@NonNull Conference conference) {
    }

    @Override
    public void showWelcomeMessage(@Nullable CharSequence message) {
    }

    /**
     * The initial sync failure dialog is not shown, so its close callback to the presenter never
     * runs from here.
     */
    @Override
    public void showInitialSyncFailedDialog(@Nullable Exception ex) {
    }

    @Override
    public void setupBottomWidget() {
    }

    @Override
    public void showBottomWidget() {
    }

    @Override
    public void hideBottomWidget() {
    }

    @Override
    public void stopSearchBeacons() {
    }

    @Override
    public void startSearchBeacons(@NonNull final String tag) {
    }

    @Override
    public void showSearchBeaconsProgress() {

    }

    @Override
    public void hideSearchBeaconsProgress() {

    }

    @Override
    public void showCheckInButton() {
    }

    @Override
    public void setCheckInOptionEnabled(boolean enabled) {
    }

    @Override
    public void showIconCheckIn() {
    }

    @Override
    public void showModules(@NonNull Conference conference) {
    }

    @Override
    public void showBanners(@NonNull List<Banner> banners, int animationInterval, @ColorInt int textColor) {
    }
}
