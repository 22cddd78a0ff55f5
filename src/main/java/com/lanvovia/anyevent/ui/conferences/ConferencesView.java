/*
 * Contract that the conferences presenter drives: separate spinners for loading the list and for
 * joining a conference, empty, single and list displays, validation and general errors, and the
 * screens reached after an entry attempt.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface ConferencesView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmptyConferences();

    /**
     * displayLoginCard is passed through so the view can show a login card next to the list; the
     * presenter uses this method whenever the card is on.
     */
    void showConferences(@NonNull List<ConferenceViewModel> conferenceVMs, boolean displayLoginCard);

    void showConference(@NonNull ConferenceViewModel conferenceVM);

    void showJoinConferenceLoading();

    void hideJoinConferenceLoading();

    void showConferenceCodeValidationError(@NonNull String errorMessage);

    void showError(@NonNull String errorMessage);

    void navigateToDashboard();

    void navigateToDisclaimers(List<Disclaimer> disclaimers, long conferenceId);

    void navigateToCompleteRegistration(long conferenceId);

    void navigateToSplash();
}
