/*
 * Loads the user's conferences and manages entry into one, for a view that can detach at any time,
 * so every callback checks isViewAttached before it touches the view. getConferences reads a clone
 * record, sorts its conferences by the clone's sort option, drops those whose leave is pending,
 * wraps each in a view model and lets handleConferences choose between an empty, single or list
 * display. Entering a conference, by selection or by a typed code, first makes sure disclaimers
 * are loaded, then either routes to the disclaimers screen or enters through the data layer, logs
 * analytics and routes to registration or the dashboard. Every subscription is registered through
 * addDisposableToDispose.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.local.EnterToConferenceException;
import com.lanvovia.anyevent.data.local.EnterToConferenceResult;
import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Disclaimer;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.Sorting;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.HttpURLConnection;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

class ConferencesPresenter extends BaseRxPresenter<ConferencesView> {

    private final AuthRepository mAuthRepository;
    private final AnalyticsLogger mAnalyticsLogger;
    private DataManager mDataManager;

    ConferencesPresenter(Context context, DataManager dataManager, AuthRepository authRepository, AnalyticsLogger analyticsLogger) {
        super(context);
        mAuthRepository = authRepository;
        mAnalyticsLogger = analyticsLogger;
        mDataManager = dataManager;
    }

    void getConferences(final boolean silent) {
        if (isViewAttached()) {
            getMvpView().showLoading();
        }

        // A one-element array lets the doOnSuccess lambda write the flag that subscribe reads
        // later; doOnSuccess sets it before any conference reaches toList, so the value is in
        // place when the list arrives.
        final boolean[] displayLoginCard = {false};

        // The leave set is read again for each emitted conference, not once per call. A clone with
        // no conferences still produces an empty list rather than an error, and a failure at any
        // step goes to handleError.
        addDisposableToDispose(
                mDataManager.getClone(silent)
                        .doOnSuccess(clone -> displayLoginCard[0] = clone.isDisplayLoginCard())
                        .flatMapObservable(this::getSortedConferences)
                        .filter(conference -> !mDataManager.getConferencePreference().getLeaveConferences().contains(conference.getId()))
                        .map(this::createConferenceViewModel)
                        .toList().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                vms -> handleConferences(vms, displayLoginCard[0]),
                                this::handleError));
    }

    void selectConference(@NonNull Conference conference) {
        enterToConference(conference.getId());
    }

    /**
     * Only the length is checked first. If the configured length is 5, "12a45" passes that check
     * but fails parseLong and shows the same validation error. A right-length code that overflows
     * a long also lands in the catch.
     */
    void onEnterConferenceCode(@NonNull String conferenceCode) {
        if (validateConferenceCode(conferenceCode)) {
            final long conferenceId;
            try {
                conferenceId = Long.parseLong(conferenceCode);
            } catch (NumberFormatException e) {
                if (isViewAttached()) {
                    getMvpView().showConferenceCodeValidationError(
                            mContext.getString(R.string.error_validation_conference_code));
                }
                return;
            }
            enterToConference(conferenceId);
        }
    }

    void enterToConference(final long conferenceId) {
        // A conference whose leave is still pending cannot be re-entered: the user sees an error
        // and no request is made.
        if (mDataManager.getConferencePreference().getLeaveConferences().contains(conferenceId)) {
            if (isViewAttached()) {
                getMvpView().showError(mContext.getString(R.string.leave_conference_in_progress));
            }
        } else {
            if (isViewAttached()) {
                getMvpView().showJoinConferenceLoading();
            }

            // A conference with accepted disclaimers passes the filter unchanged. Otherwise,
            // including when no conference comes back, the stored disclaimers are cleared and
            // fetched again and the conference is re-read. If that re-read is still empty,
            // toSingle raises NoSuchElementException, which goes to handleSelectConferenceError.
            addDisposableToDispose(
                    mDataManager.getOrCreateConference(conferenceId)
                            .filter(Conference::isDisclaimersAccepted)
                            .switchIfEmpty(
                                    mDataManager.clearDisclaimers(conferenceId)
                                            .andThen(mDataManager.getOrCreateDisclaimers(conferenceId)
                                                    .flatMapMaybe(disclaimers -> mDataManager.getConference(conferenceId))))
                            .toSingle()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::handleSelectConference,
                                    this::handleSelectConferenceError));
        }
    }

    /**
     * An item is flagged when at least one module reports an update; the loop stops at the first
     * such module, and a conference with no modules gets false.
     */
    private ConferenceViewModel createConferenceViewModel(@NonNull Conference conference) {
        boolean hasUpdates = false;

        for (Module module : conference.getModules()) {
            if (module.isUpdated()) {
                hasUpdates = true;
                break;
            }
        }

        return new ConferenceViewModel(conference).withUpdatesStatus(hasUpdates);
    }

    /**
     * The palette is set up before the branch, so both the disclaimers screen and the entry path
     * use the conference's colours. When the view is detached, nothing runs at all, including the
     * enter request.
     */
    private void handleSelectConference(@NonNull Conference conference) {
        if (isViewAttached()) {
            ConferencesView view = getMvpView();

            Palette.setupFromConference(conference, mDataManager);

            final Long conferenceId = conference.getId();

            List<Disclaimer> disclaimers = conference.getDisclaimers();

            // The disclaimers screen is shown only when there is at least one disclaimer and they
            // are not yet accepted; an empty disclaimer list goes straight to entry.
            if (!disclaimers.isEmpty() && !conference.isDisclaimersAccepted()) {
                view.hideJoinConferenceLoading();
                view.navigateToDisclaimers(disclaimers, conferenceId);
            } else {
                boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);

                // doOnSuccess and doOnError run before the result reaches subscribe. A failure is
                // logged to analytics only when it is an EnterToConferenceException, because only
                // that exception carries an enter type; other errors skip the log.
                addDisposableToDispose(
                        mDataManager.enterToConference(conferenceId, isTablet)
                                .doOnSuccess(result -> mAnalyticsLogger.logConferenceEnterEvent("LOGIN", conferenceId, result.getEnterType(), true))
                                .doOnError(throwable -> {
                                    if (throwable instanceof EnterToConferenceException) {
                                        mAnalyticsLogger.logConferenceEnterEvent("LOGIN", conferenceId,
                                                ((EnterToConferenceException) throwable).getEnterType(), false);
                                    }
                                })
                                .map(EnterToConferenceResult::getConference)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        this::onEnterToConferenceSuccess,
                                        this::handleSelectConferenceError));
            }
        }
    }

    private void onEnterToConferenceSuccess(@NonNull Conference conference) {
        if (isViewAttached()) {
            final Long conferenceId = conference.getId();
            ConferencesView view = getMvpView();

            view.hideJoinConferenceLoading();

            // A conference without completed registration goes to the registration screen first;
            // otherwise the user goes to the dashboard.
            if (!mDataManager.hasCompletedRegistration(conferenceId)) {
                view.navigateToCompleteRegistration(conferenceId);
            } else {
                view.navigateToDashboard();
            }
        }
    }

    /**
     * LAST_LOGGED_IN_DATETIME sorts by most recent login first, and every other option falls back
     * to ascending order. sorted buffers the whole list before emitting anything.
     */
    @NonNull
    private Observable<Conference> getSortedConferences(@NonNull Clone clone) {
        Comparator<Conference> comparator;

        switch (clone.getSortOption()) {
            case LAST_LOGGED_IN_DATETIME:
                comparator = Sorting.CONFERENCE_BY_LAST_LOGIN_DESC;
                break;

            default:
                comparator = Sorting.CONFERENCE_BY_ORDER_ASC;
        }

        return Observable.fromIterable(clone.getConferences())
                .sorted(comparator);
    }

    /**
     * Only the length is checked here. The method shows the error itself, so callers just stop
     * when it returns false.
     */
    private boolean validateConferenceCode(@NonNull String conferenceCode) {
        boolean valid = true;

        int conferenceCodeLength = mContext.getResources().getInteger(R.integer.conference_code_length);

        if (conferenceCode.length() != conferenceCodeLength) {
            valid = false;

            if (isViewAttached()) {
                getMvpView().showConferenceCodeValidationError(
                        mContext.getString(R.string.error_validation_conference_code));
            }
        }

        return valid;
    }

    /**
     * With no login card, 0 items shows the empty state and exactly 1 shows that conference
     * directly with switching disabled; 2 or more show the list with switching enabled. When the
     * login card is on, the list is always used, even for 0 or 1 items.
     */
    private void handleConferences(@NonNull List<ConferenceViewModel> conferenceVMs, boolean displayLoginCard) {
        if (isViewAttached()) {
            ConferencesView view = getMvpView();

            view.hideLoading();

            if (conferenceVMs.isEmpty() && !displayLoginCard) {
                view.showEmptyConferences();
            } else if (conferenceVMs.size() == 1 && !displayLoginCard) {
                ConferenceViewModel conferenceVM = conferenceVMs.get(0);

                mDataManager.setShowSwitchEvent(false);
                view.showConference(conferenceVM);
            } else {
                view.showConferences(conferenceVMs, displayLoginCard);
                mDataManager.setShowSwitchEvent(true);
            }
        }
    }

    private void handleError(@NonNull Throwable throwable) {
        Timber.e(throwable);

        if (isViewAttached()) {
            ConferencesView view = getMvpView();

            view.hideLoading();
            view.showError(throwable.getLocalizedMessage());
        }
    }

    /**
     * The HTTP codes are checked in order 401, 403, 404, then the general fallback. On 401 the
     * user is logged out first, and the app navigates to the splash screen only after logout
     * completes; a failed logout goes to handleError.
     */
    private void handleSelectConferenceError(@NonNull Throwable throwable) {
        Timber.e(throwable, "can't enter to conference");

        if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_UNAUTHORIZED, throwable)) {
            addDisposableToDispose(
                    mAuthRepository.logout()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                        if (isViewAttached()) {
                                            ConferencesView view = getMvpView();

                                            view.hideJoinConferenceLoading();
                                            view.navigateToSplash();
                                        }
                                    },
                                    this::handleError));
        } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_FORBIDDEN, throwable)) {
            showErrorMessage(mContext.getString(R.string.error_no_access_to_conference));
        } else if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_NOT_FOUND, throwable)) {
            showErrorMessage(mContext.getString(R.string.error_conference_not_found));
        } else {
            // A network error message is used when NetworkUtil can derive one; otherwise the
            // generic error string is shown.
            showErrorMessage(NetworkUtil.getErrorMessage(throwable, mContext.getString(R.string.error_java_net_error)));
        }
    }

    /**
     * Hides the join spinner rather than the list spinner, because only the entry paths call this
     * method.
     */
    private void showErrorMessage(@NonNull String message) {
        if (isViewAttached()) {
            ConferencesView view = getMvpView();

            view.hideJoinConferenceLoading();
            view.showError(message);
        }
    }
}
