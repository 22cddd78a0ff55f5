/*
 * Steps the user through a conference's disclaimers one at a time in ascending order, and once
 * every one is accepted, records the acceptance and enters the conference. The activity calls
 * setDisclaimers first, which sorts a copy, resets the shared index and shows the first item. Each
 * acceptDisclaimer then moves the index on until it passes the end. Acceptance chains
 * acceptDisclaimers and then enterToConference on the data manager. The outcome routes to
 * registration, the dashboard, the splash screen after logout on 401, or an error message.
 * Declining restores the default palette and returns to the conference list.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class DisclaimerPresenter extends BaseRxPresenter<DisclaimerView> {

    private final DataManager mDataManager;
    private final AuthRepository mAuthRepository;
    /**
     * Stays null when setDisclaimers got an empty list, so acceptDisclaimer may only be called
     * after a non-empty list was set.
     */
    private ArrayList<Disclaimer> mDisclaimers;
    /**
     * Index into mDisclaimers of the disclaimer currently on screen.
     */
    private int mNextDisclaimerIndex;
    /**
     * Set by setDisclaimers before any request, then reused by the accept request and the
     * registration check.
     */
    private long mConferenceId;

    DisclaimerPresenter(@NonNull Context context, @NonNull DataManager dataManager, @NonNull AuthRepository authRepository) {
        super(context);

        mDataManager = dataManager;
        mAuthRepository = authRepository;
    }

    /**
     * Must run before acceptDisclaimer, because it stores the conference id and builds the sorted
     * list that the other methods read.
     */
    void setDisclaimers(@NonNull List<Disclaimer> disclaimers, long conferenceId) {
        mConferenceId = conferenceId;
        // An empty list shows nothing and goes straight to accepting and joining.
        if (disclaimers.isEmpty()) {
            acceptAndNavigateToNextScreen();
        } else {
            // Sorting a copy leaves the caller's list in its original order.
            mDisclaimers = new ArrayList<>(disclaimers);
            // Sorts ascending by order, so orders 3, 1, 2 are shown as 1, 2, 3. Collections.sort
            // is stable, so equal orders keep their input order, and Integer.compare avoids
            // subtraction overflow.
            Collections.sort(mDisclaimers, (lhs, rhs) -> Integer.compare(lhs.getOrder(), rhs.getOrder()));

            mNextDisclaimerIndex = 0;
            showDisclaimer();
        }
    }

    void acceptDisclaimer() {
        // With two disclaimers, the first accept moves the index from 0 to 1 and shows the second.
        // The next accept makes it 2, which equals the size, so the join starts; any later accept
        // also lands past the end and retries the join.
        mNextDisclaimerIndex++;
        if (mNextDisclaimerIndex < mDisclaimers.size()) {
            showDisclaimer();
        } else {
            acceptAndNavigateToNextScreen();
        }
    }

    void declineDisclaimer() {
        // Resetting and then loading into PaletteHolder makes screens opened afterwards read the
        // default palette.
        mDataManager.resetToDefaultPalette();
        PaletteHolder.setPalette(mDataManager.loadPalette());
        if (isViewAttached()) {
            getMvpView().navigateToConferencesCarousel();
        }
    }

    private void acceptAndNavigateToNextScreen() {
        if (isViewAttached()) {
            // Only the error paths hide this dialog; on success the activity navigates away and
            // its onDestroy dismisses it.
            getMvpView().showJoinConferenceLoading();
        }
        // The resource flag is passed to enterToConference.
        boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
        // enterToConference starts only after acceptDisclaimers completes, and ignoreElement drops
        // its value so only success or failure reaches the main-thread callbacks.
        addDisposableToDispose(mDataManager.acceptDisclaimers(mConferenceId)
                        .andThen(mDataManager.enterToConference(mConferenceId, isTablet))
                        .ignoreElement()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAcceptSuccess, this::onAcceptError));
    }

    private void showDisclaimer() {
        if (isViewAttached()) {
            // If no view is attached, nothing is shown and the index still stays where it is.
            Disclaimer disclaimer = mDisclaimers.get(mNextDisclaimerIndex);
            getMvpView().showDisclaimer(disclaimer);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void onAcceptSuccess() {
        if (isViewAttached()) {
            DisclaimerView view = getMvpView();
            // The registration check picks the destination, and mConferenceId is passed on to
            // registration.
            boolean hasCompletedRegistration = mDataManager.hasCompletedRegistration(mConferenceId);
            if (!hasCompletedRegistration) {
                view.navigateToCompleteRegistration(mConferenceId);
            } else {
                view.navigateToDashboard();
            }
        }
    }

    private void onAcceptError(@NonNull Throwable throwable) {
        Timber.e(throwable, "can't enter to conference");
        // A 401 logs out and then opens the splash screen, and a failed logout is only logged. A
        // 403 or 404 gets a fixed message, and any other error uses NetworkUtil's message with the
        // generic network string as fallback.
        if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, throwable)) {
            addDisposableToDispose(mAuthRepository.logout()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        if (isViewAttached()) {
                            DisclaimerView view = getMvpView();
                            view.hideJoinConferenceLoading();
                            view.navigateToSplash();
                        }
                    }, Timber::e));
        } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, throwable)) {
            showErrorMessage(mContext.getString(R.string.error_no_access_to_conference));
        } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_NOT_FOUND, throwable)) {
            showErrorMessage(mContext.getString(R.string.error_conference_not_found));
        } else {
            showErrorMessage(NetworkUtil.getErrorMessage(throwable, mContext.getString(R.string.error_java_net_error)));
        }
    }

    /**
     * Hiding the dialog first lets the user tap agree again, which retries the join.
     */
    private void showErrorMessage(@NonNull String message) {
        if (isViewAttached()) {
            DisclaimerView view = getMvpView();
            view.hideJoinConferenceLoading();
            view.showError(message);
        }
    }
}
