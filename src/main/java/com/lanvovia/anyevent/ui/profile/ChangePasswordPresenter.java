/*
 * Presenter for the password-change screen. It validates both fields, checks the new password
 * against a bundled list of common passwords, sends the change request, and handles back and
 * logout. Accept runs validatePassword, then validatePasswordNotKnown off the main thread, then
 * handleInputValidated and changePassword, ending in onPasswordChangeComplete or
 * onPasswordChangeFailed. The loading dialog is shown at the start, and each branch that ends the
 * flow with a view attached hides it. Every async chain is registered through
 * addDisposableToDispose, and each callback checks isViewAttached, since results can arrive after
 * the view is gone. setOpenFrom must run before onBackClicked to choose between closing and
 * logging out.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.ValidateUtil;
import com.tipmedcom.cony.mobile.R;
import com.syrerel.api.models.ChangePasswordData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ChangePasswordPresenter extends BaseRxPresenter<ChangePasswordView> {
    private final AuthRepository mAuthRepository;
    private DataManager mDataManager;
    /**
     * 0 means the screen just closes on back; any other value logs out first (see onBackClicked).
     */
    private int mOpenFrom;

    @Inject
    ChangePasswordPresenter(@NonNull Context context,
            @NonNull DataManager dataManager,
            @NonNull AuthRepository authRepository) {
        super(context);
        mDataManager = dataManager;
        mAuthRepository = authRepository;
    }

    @Override
    public void detachView() {
        // Hides a dialog still open from an in-flight request before the view reference is
        // dropped.
        getMvpView().hideLoadingProgress();
        super.detachView();
    }

    void onAcceptActionSelected(@NonNull PasswordData data) {
        // Validation and submission form one chain, so nothing is sent unless every check passes.
        validatePassword(data);
    }

    void onLogoutClicked() {
        // Progress shows on subscribe and hides in doFinally, which runs on success, on error or
        // on disposal.
        addDisposableToDispose(mAuthRepository.logout()
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> {
              if (isViewAttached()) {
                  getMvpView().showLoadingProgress();
              }
          })
          .observeOn(AndroidSchedulers.mainThread())
          .doFinally(() -> {
              if (isViewAttached()) {
                  getMvpView().hideLoadingProgress();
              }
          })
          .subscribe(this::handleSuccessLogout, this::handleErrorLogout));
    }

    void onBackClicked() {
        // With open-from 0 the view simply closes. Otherwise it logs out and closes only on
        // success, e.g. openFrom 1 with a network failure shows the error and stays open.
        if (mOpenFrom == 0) {
            if (isViewAttached()) {
                getMvpView().close();
            }
        } else {
            addDisposableToDispose(mAuthRepository.logout()
              .subscribeOn(Schedulers.io())
              .doOnSubscribe(disposable -> {
                  if (isViewAttached()) {
                      getMvpView().showLoadingProgress();
                  }
              })
              .observeOn(AndroidSchedulers.mainThread())
              .doFinally(() -> {
                  if (isViewAttached()) {
                      getMvpView().hideLoadingProgress();
                  }
              })
              .subscribe(this::handleSuccessBackProcessing, this::handleErrorBackProcessing));
        }
    }

    void setOpenFrom(int openFrom) {
        mOpenFrom = openFrom;
    }

    @NonNull
    String validateNewPassword(@Nullable String password) {
        // Checks run in a fixed order and the first failure wins: required, length, alphanumeric,
        // upper case, lower case. For example, a value that fails both the length and upper-case
        // checks returns only the length message.
        String msg = ValidateUtil.validateRequiredField(password,
          mContext.getString(R.string.error_validation_required_field));
        if (!msg.isEmpty()) {
            return msg;
        }
        msg = ValidateUtil.validatePasswordLength(password,
          mContext.getString(R.string.error_password_too_short));
        if (!msg.isEmpty()) {
            return msg;
        }
        msg = ValidateUtil.validatePasswordAlphanumeric(password,
          mContext.getString(R.string.error_password_non_alphanumeric));
        if (!msg.isEmpty()) {
            return msg;
        }
        msg = ValidateUtil.validatePasswordUpperCase(password,
          mContext.getString(R.string.error_password_not_contains_upper_case));
        if (!msg.isEmpty()) {
            return msg;
        }
        // The last result is returned as is, so an empty result here means all five checks passed.
        return ValidateUtil.validatePasswordLowerCase(password,
          mContext.getString(R.string.error_password_not_contains_lower_case));
    }

    private void handleSuccessBackProcessing() {
        if (isViewAttached()) {
            getMvpView().close();
        }
    }

    private void handleErrorBackProcessing(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            String errorMessage = NetworkUtil.getErrorMessage(
              throwable, mContext.getString(R.string.error_java_net_error));
            getMvpView().showError(errorMessage);
        }
    }

    private void handleSuccessLogout() {
        // Reloads the stored palette before leaving for the splash screen.
        PaletteHolder.setPalette(mDataManager.loadPalette());
        if (isViewAttached()) {
            getMvpView().navigateToSplashView();
        }
    }

    @NonNull
    String validateCurrentPassword(@Nullable String password) {
        // Checks only that a value is present; whether it matches the account is decided by the
        // change request's response (see onPasswordChangeFailed).
        return ValidateUtil.validateRequiredField(password,
          mContext.getString(R.string.error_validation_required_field));
    }

    private void handleErrorLogout(@NonNull Throwable throwable) {
        Timber.e(throwable);
        if (isViewAttached()) {
            String errorMessage = NetworkUtil.getErrorMessage(
              throwable, mContext.getString(R.string.error_java_net_error));
            getMvpView().showError(errorMessage);
        }
    }

    void checkTempPassword() {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            // The instructions show only while the temporary-password flag is set.
            if (mDataManager.hasTempPassword()) {
                view.showInstructions();
            } else {
                view.hideInstructions();
            }
        }
    }

    private void changePassword(@NonNull PasswordData data) {
        // The single new-password field fills both newPassword1 and newPassword2.
        ChangePasswordData request = new ChangePasswordData()
          .oldPassword(data.getCurrentPassword())
          .newPassword1(data.getNewPassword())
          .newPassword2(data.getNewPassword());
        // No subscribeOn here, so the request's thread is whatever changeUserPassword uses;
        // results come back on the main thread.
        addDisposableToDispose(mDataManager.changeUserPassword(request)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onPasswordChangeComplete, this::onPasswordChangeFailed));
    }

    private void validatePassword(@NonNull PasswordData data) {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            // Shown first, which also hides the keyboard through the fragment's
            // showLoadingProgress; each early return below hides the dialog again.
            view.showLoadingProgress();
            String msg = validateCurrentPassword(data.getCurrentPassword());
            if (!msg.isEmpty()) {
                view.showCurrentPasswordError(msg);
                view.hideLoadingProgress();
                return;
            }
            msg = validateNewPassword(data.getNewPassword());
            if (!msg.isEmpty()) {
                view.showNewPasswordError(msg);
                view.hideLoadingProgress();
                return;
            }
            // The local checks passed, so the dialog stays up through the async steps.
            validatePasswordNotKnown(data);
        }
    }

    private void validatePasswordNotKnown(final @NonNull PasswordData data) {
        // Reads the bundled asset on a computation thread; a failure to open or read it goes to
        // handleValidationError.
        addDisposableToDispose(Single.fromCallable(() -> {
            BufferedReader reader = new BufferedReader(
              new InputStreamReader(mContext.getAssets().open("common-passwords.txt"),
                Charset.forName("UTF-8")));
            // handleInputValidated treats an empty result as a pass and anything else as the
            // message to show.
            return ValidateUtil.validateIsNotKnownPassword(data.getNewPassword(),
              reader, mContext.getString(R.string.register_error_weak_password));
        })
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(error -> handleInputValidated(data, error), this::handleValidationError));
    }

    private void handleValidationError(@NonNull Throwable throwable) {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            view.hideLoadingProgress();
            // A failure while reading the list ends the flow with a general error.
            view.showError(throwable.getLocalizedMessage());
        }
    }

    private void handleInputValidated(@NonNull PasswordData data, @NonNull String error) {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            // TextUtils.isEmpty counts both null and an empty result as a pass.
            if (TextUtils.isEmpty(error)) {
                changePassword(data);
            } else {
                view.hideLoadingProgress();
                view.showNewPasswordError(error);
            }
        }
    }

    private void onPasswordChangeComplete() {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            view.hideLoadingProgress();
            // The flag is read before it's cleared below, so a user who had a temporary password
            // goes on to the dashboard while others simply close.
            if (mDataManager.hasTempPassword()) {
                view.navigateToDashboardView();
            } else {
                view.close();
            }
        }
        // Cleared even when no view is attached, because the change itself succeeded.
        mDataManager.setTempPassword(false);
    }

    private void onPasswordChangeFailed(final Throwable throwable) {
        if (isViewAttached()) {
            ChangePasswordView view = getMvpView();
            view.hideLoadingProgress();
            // For HTTP 400, the first old_password error is shown on that field. Otherwise a
            // general error is shown.
            if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, throwable)) {
                Map<String, List<String>> validationMap =
                  NetworkUtil.getValidationErrorsByField((Exception)throwable);
                List<String> errors = validationMap.get("old_password");
                // A missing old_password key and an empty list both fall back to the general
                // message.
                if (errors != null && !errors.isEmpty()) {
                    view.showCurrentPasswordError(errors.get(0));
                } else {
                    view.showError(NetworkUtil.getErrorMessage(
                      throwable, mContext.getString(R.string.error_java_net_error)));
                }
            } else {
                String errorMessage = NetworkUtil.getErrorMessage(
                  throwable, mContext.getString(R.string.error_java_net_error));
                view.showError(errorMessage);
            }
        }
    }
}
