/*
 * Drives the navigation drawer: leaving the current conference, switching event, logging out,
 * showing the signed-in user and opening settings. Conference state is read and written through
 * DataManager, and sign-out goes through AuthRepository. Each asynchronous call is observed on the
 * Android main thread and registered with addDisposableToDispose, so detaching the view cancels
 * it. Each callback also checks isViewAttached before it touches the view. Leaving takes two
 * steps: onLeaveConferenceSelected first asks whether the conference still holds data to upload,
 * and only onConfirmLeaveUnsyncedConference leaves without that check.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.User;
import com.lanvovia.anyevent.geofence.BeaconBackgroundService;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.util.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.joda.time.DateTime;

import timber.log.Timber;

public class BaseNavigationDrawerPresenter extends BaseRxPresenter<NavigationDrawerView> {

    private final AuthRepository mAuthRepository;
    private DataManager mDataManager;

    /**
     * Package-private constructor, so instances come from code in this package, such as the
     * factory.
     */
    BaseNavigationDrawerPresenter(@NonNull Context context,
                                  @NonNull DataManager dataManager,
                                  @NonNull AuthRepository AuthRepository) {
        super(context);
        mDataManager = dataManager;
        mAuthRepository = AuthRepository;
    }

    /**
     * Leaves the current conference without checking for data still to upload, so it is the step
     * taken after the user accepts the warning. When checkCurrentConferenceId returns false, the
     * method returns at once and the view gets no message.
     */
    void onConfirmLeaveUnsyncedConference() {
        if (!mDataManager.checkCurrentConferenceId()) {
            return;
        }
        addDisposableToDispose(mDataManager.leaveConference(mDataManager.getCurrentConferenceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            if (isViewAttached()) {
                                getMvpView().navigateToConferences();
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                getMvpView().showError(throwable.getLocalizedMessage());
                            }
                        }
                )
        );
    }

    /**
     * Starts the leave flow. containsUploadData emits one Boolean, which handleUnsyncedDataChecked
     * handles. If that check fails, the error goes to showError and the conference is kept.
     */
    void onLeaveConferenceSelected() {
        if (!mDataManager.checkCurrentConferenceId()) {
            return;
        }
        addDisposableToDispose(mDataManager.containsUploadData(mDataManager.getCurrentConferenceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleUnsyncedDataChecked,
                        throwable -> {
                            if (isViewAttached()) {
                                getMvpView().showError(throwable.getLocalizedMessage());
                            }
                        }
                )
        );
    }

    void showNotificationSettings() {
        if (isViewAttached()) {
            getMvpView().navigateToSettings(mDataManager.getCurrentConferenceId());
        }
    }

    /**
     * Runs synchronously with no network call: the current conference and attendee ids are cleared
     * first, then the palette is reset and reloaded.
     */
    void switchEvent() {
        mDataManager.clearCurrentConferenceId();
        mDataManager.clearCurrentAttendeeId();
        // The reset must come before loadPalette so that the shared PaletteHolder receives the
        // default palette rather than the palette of the conference just left.
        mDataManager.resetToDefaultPalette();
        PaletteHolder.setPalette(mDataManager.loadPalette());
        if (isViewAttached()) {
            getMvpView().navigateToConferences();
        }
    }

    DateTime getLastRefreshDate() {
        return mDataManager.getLastSyncDate(mDataManager.getCurrentConferenceId());
    }

    /**
     * The outcome goes to onLogoutSuccess or onLogoutError, and the error path can still end in
     * the success path.
     */
    void logout() {
        addDisposableToDispose(mAuthRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLogoutSuccess,
                        this::onLogoutError
                )
        );
    }

    void loadCurrentUser() {
        addDisposableToDispose(mDataManager.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleUser,
                        this::handleUserLoadingError
                )
        );
    }

    boolean isShowSwitchEvent() {
        return mDataManager.isShowSwitchEvent();
    }

    /**
     * If upload data exists, the view is asked to confirm and nothing is left yet. Otherwise the
     * conference is left at once with the same calls as onConfirmLeaveUnsyncedConference, except
     * that a failure is also logged.
     */
    private void handleUnsyncedDataChecked(Boolean containsUploadData) {
        if (!isViewAttached()) {
            return;
        }
        if (containsUploadData) {
            getMvpView().confirmLeaveUnsyncedConfrence();
        } else {
            addDisposableToDispose(mDataManager.leaveConference(mDataManager.getCurrentConferenceId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> {
                                if (isViewAttached()) {
                                    getMvpView().navigateToConferences();
                                }
                            },
                            throwable -> {
                                if (isViewAttached()) {
                                    Timber.e(throwable, "leaveConference");
                                    getMvpView().showError(throwable.getLocalizedMessage());
                                }
                            }
                    )
            );
        }
    }

    /**
     * A 4xx response, or no network connection, counts as a completed logout, so the user still
     * reaches the splash screen. Any other error, such as a 5xx, is only shown to the user. The
     * error is logged before the attached check, so it is recorded even when no view is attached.
     */
    private void onLogoutError(Throwable throwable) {
        Timber.e(throwable, "Logout error");
        if (!isViewAttached()) {
            return;
        }
        if (NetworkUtil.isHttpStatusCode4xx(throwable) || !NetworkUtil.isNetworkConnected(mContext)) {
            onLogoutSuccess();
            return;
        }
        getMvpView().showError(throwable.getLocalizedMessage());
    }

    /**
     * Stops the beacon background service first; then the view clears all notifications and
     * navigates to the splash screen.
     */
    private void onLogoutSuccess() {
        if (!isViewAttached()) {
            return;
        }
        BeaconBackgroundService.stopService(mContext);
        getMvpView().clearAllNotifications();
        getMvpView().navigateToSplash();
    }

    private void handleUserLoadingError(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            getMvpView().showUserLoadingError(throwable.getLocalizedMessage());
        }
    }

    private void handleUser(@NonNull User user) {
        if (isViewAttached()) {
            getMvpView().showUserInfo(user);
        }
    }

    void onConfirmUnloadEventData() {
        if (isViewAttached()) {
            getMvpView().confirmUnloadEventData();
        }
    }
}
