/*
 * Contract between DisclaimerPresenter and its screen, covering showing one disclaimer, the join
 * progress indicator, errors and the four navigation targets.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.ui.base.MvpView;

interface DisclaimerView extends MvpView {

    void showDisclaimer(@NonNull Disclaimer disclaimer);

    void navigateToConferencesCarousel();

    void navigateToCompleteRegistration(long conferenceId);

    void navigateToDashboard();

    void showError(@NonNull String errorMessage);

    void showJoinConferenceLoading();

    void hideJoinConferenceLoading();

    void navigateToSplash();
}
