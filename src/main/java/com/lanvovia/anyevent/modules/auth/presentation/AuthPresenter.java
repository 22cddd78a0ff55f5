/*
 * Runs the auth screen as a state machine. The presenter keeps the current AuthState, passes UI
 * events from the fragment to it and stores user input through AuthInteractor. It also runs the
 * check-email, login, register and reset-password calls and switches state on their results. Each
 * network call is subscribed on the io scheduler and its results are observed on the main thread,
 * with the loading progress shown on subscribe and hidden when the call ends. Validation helpers
 * return an empty string for a valid value and an error message otherwise. The states call back
 * into the presenter through the AuthOwner methods.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.modules.auth.domain.AuthInteractor;
import com.lanvovia.anyevent.modules.auth.domain.model.AuthDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.UserDomain;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthInitRegisterState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthInitState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthLoginState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthOwner;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthRegisterState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthRegisterWaitingFieldsState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthResetPasswordState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthWaitingEmailState;
import com.lanvovia.anyevent.modules.auth.presentation.states.AuthWaitingPasswordState;
import com.lanvovia.anyevent.modules.base.presentation.BaseRxPresenter;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.lanvovia.anyevent.util.ValidateUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import timber.log.Timber;

public class AuthPresenter extends BaseRxPresenter<AuthView> implements AuthOwner {

  private AuthInteractor mInteractor;
  /**
   * The current state. After the constructor it changes only through `setState`, which runs the
   * exit and enter hooks.
   */
  private AuthState mAuthState;
  private AnalyticsLogger mAnalyticsLogger;

  /**
   * `mSamlUrl` and `mSamlEnabled` are set together by `setSamlSettings`; the URL is used only when
   * the flag is true.
   */
  @Nullable private String mSamlUrl;
  private boolean mSamlEnabled;

  AuthPresenter(@NonNull Context context, @NonNull AuthInteractor interactor,
      @NonNull AnalyticsLogger analyticsLogger) {
    super(context, new EmptyAuthView());
    mAuthState = new AuthInitState();
    mInteractor = interactor;
    mAnalyticsLogger = analyticsLogger;

    // The owner is set for the initial state, but `onEnter` is not called here, so the first
    // state's enter hook does not run in the constructor.
    mAuthState.setOwner(this);
  }

  @Override
  public boolean isSamlEnabled() {
    return mSamlEnabled;
  }

  @Override
  public void checkEmail() {
    // `doOnSubscribe` sits below `subscribeOn`, so the progress is shown on the calling thread
    // before the work moves to io. `doOnTerminate` hides the progress before the success or error
    // callback runs, but unlike the `doFinally` used in the other calls it does not run if the
    // subscription is disposed. Completion moves to waiting for the password.
    addDisposableToDispose(
        mInteractor.checkEmail()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> getMvpView().showLoadingProgress(
                mContext.getString(R.string.login_check_email),
                mContext.getString(R.string.login_msg_loading)))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(() -> getMvpView().hideLoadingProgress())
            .subscribe(() -> setState(new AuthWaitingPasswordState()), this::handleCheckEmailError));
  }

  @Override
  public void login() {
    // The login result is a UserDomain passed to `handleLoginSuccess`. `doFinally` hides the
    // progress on success, on error and on disposal.
    addDisposableToDispose(
        mInteractor.login()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> getMvpView().showLoadingProgress(
                mContext.getString(R.string.login_title_loading),
                mContext.getString(R.string.login_msg_loading)))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getMvpView().hideLoadingProgress())
            .subscribe(this::handleLoginSuccess, this::handleLoginError));
  }

  @Override
  public void register() {
    // `ignoreElement` drops the registration result, so the success handler takes no argument and
    // only completion matters.
    addDisposableToDispose(mInteractor.register()
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(disposable -> getMvpView().showLoadingProgress(
            mContext.getString(R.string.register_title_loading),
            mContext.getString(R.string.login_msg_loading)))
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> getMvpView().hideLoadingProgress())
        .ignoreElement()
        .subscribe(this::handleRegisterSuccess, this::handleRegisterError));
  }

  @Override
  public void clearAuthData() {
    mInteractor.clearAuthData();
  }

  @Override
  public void exit() {
    getMvpView().close();
  }

  @Override
  public void resetPassword() {
    // `doOnError` shows the error message before `handleErrorResetPassword` runs, so a failure
    // both informs the user and steps the state back.
    addDisposableToDispose(
        mInteractor.resetPassword()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(disposable -> getMvpView().showLoadingProgress(
                mContext.getString(R.string.login_reset_password_title),
                mContext.getString(R.string.login_msg_loading)))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> getMvpView().hideLoadingProgress())
            .doOnError(e -> getMvpView().showError(
                NetworkUtil.getErrorMessage(e, mContext.getString(R.string.error_java_net_error))))
            .ignoreElement()
            .subscribe(this::handleSuccessResetPassword, this::handleErrorResetPassword));
  }

  @Override
  @NonNull
  public WaitingPasswordValidationErrors getWaitingPasswordValidationErrors() {
    // Validates the stored auth data rather than the text fields. Each error is an empty string
    // when the value passes.
    AuthDataDomain authData = mInteractor.getAuthData();
    String emailError = mContext.getString(R.string.login_email_validation_error);
    String passwordError = mContext.getString(R.string.login_password_validation_error);
    return new WaitingPasswordValidationErrors(
        ValidateUtil.validateEmail(authData.getEmail(), emailError),
        ValidateUtil.validateRequiredField(authData.getPassword(), passwordError));
  }

  @Override
  @NonNull
  public WaitingEmailValidationErrors getWaitingEmailValidationErrors() {
    return new WaitingEmailValidationErrors(ValidateUtil.validateEmail(mInteractor.getAuthData().getEmail(),
        mContext.getString(R.string.login_email_validation_error)));
  }

  @Override
  @NonNull
  public InitRegisterValidationErrors getInitRegisterValidationErrors() {
    AuthDataDomain authData = mInteractor.getAuthData();
    return new InitRegisterValidationErrors(validateRegisterPassword(authData.getPassword()));
  }

  @Override
  @NonNull
  public RegisterWaitingFieldsValidationErrors getRegisterWaitingFieldsValidationErrors() {
    AuthDataDomain authData = mInteractor.getAuthData();
    String requiredError = mContext.getString(R.string.error_validation_required_field);
    String privacyPolicyError = mContext.getString(R.string.register_invalid_accept_privacy_policy);
    // The privacy-policy entry is empty when the box is accepted and holds the error message
    // otherwise, matching the empty-means-valid rule of the other entries.
    return new RegisterWaitingFieldsValidationErrors(validateRegisterPassword(authData.getPassword()),
        ValidateUtil.validateRequiredField(authData.getFirstName(), requiredError),
        ValidateUtil.validateRequiredField(authData.getLastName(), requiredError),
        authData.getAcceptPrivacyPolicy() ? "" : privacyPolicyError);
  }

  @Override
  public void setState(@NonNull AuthState state) {
    // Transition order: exit the old state, swap, clear the disposables, then attach and enter the
    // new state. Subscriptions added through `addDisposableToDispose` before the switch are
    // cleared before the new state's `onEnter` can start its own work.
    mAuthState.onExit();
    mAuthState = state;
    clearDisposables();
    mAuthState.setOwner(this);
    mAuthState.onEnter(getMvpView());
  }

  /**
   * Same transition as `onResetPasswordClicked`; both start a fresh AuthResetPasswordState.
   */
  void onForgotPasswordClicked() {
    setState(new AuthResetPasswordState());
  }

  void setSamlSettings(@Nullable String samlUrl, boolean samlEnabled) {
    mSamlUrl = samlUrl;
    mSamlEnabled = samlEnabled;
  }

  @NonNull
  AuthState.StateType getStateType() {
    return mAuthState.getStateType();
  }

  void onRegistrationCompleteNotificationClosed() {
    mAuthState.forward();
  }

  /**
   * Does nothing unless SAML is enabled. When it is enabled, the URL passed on may still be null
   * if `setSamlSettings` received null.
   */
  void onSamlAuthClicked() {
    if (isSamlEnabled()) {
      getMvpView().navigateToLoginSamlView(mSamlUrl);
    }
  }

  void onLoginClicked() {
    // If validation fails, the errors are shown and the current state refreshes the view.
    // Otherwise a new AuthLoginState is entered.
    WaitingPasswordValidationErrors errors = getWaitingPasswordValidationErrors();
    if (errors.hasErrors()) {
      AuthView view = getMvpView();
      view.showWaitingPasswordValidationErrors(errors);
      mAuthState.invalidateView(view);
    } else {
      setState(new AuthLoginState());
    }
  }

  void onRegisterClicked() {
    // Same pattern as `onLoginClicked`, but checks the full registration fields before entering
    // AuthRegisterState.
    RegisterWaitingFieldsValidationErrors errors = getRegisterWaitingFieldsValidationErrors();
    if (errors.hasErrors()) {
      AuthView view = getMvpView();
      view.showRegisterWaitingFieldsErrors(errors);
      mAuthState.invalidateView(view);
    } else {
      setState(new AuthRegisterState());
    }
  }

  void onContinueClicked() {
    mAuthState.forward();
  }

  void onEmailFocused() {
    // Focusing the email field advances only from INIT; in every other state the focus is ignored.
    if (mAuthState.getStateType() == AuthState.StateType.INIT) {
      mAuthState.forward();
    }
  }

  void onResetPasswordClicked() {
    setState(new AuthResetPasswordState());
  }

  void onEmailClicked() {
    // Tapping the email frame and pressing back both delegate to the current state's `back`.
    mAuthState.back();
  }

  void onBackPressed() {
    mAuthState.back();
  }

  @NonNull
  String onEmailChanged(@NonNull String email) {
    // The value is stored first, so the state's `invalidateView` sees the new input. The returned
    // message is for the field itself, and empty means valid.
    mInteractor.setEmail(email);

    AuthView view = getMvpView();
    mAuthState.invalidateView(view);
    return ValidateUtil.validateEmail(email, mContext.getString(R.string.login_email_validation_error));
  }

  @NonNull
  String onPasswordChanged(@NonNull String password) {
    mInteractor.setPassword(password);

    AuthView view = getMvpView();
    mAuthState.invalidateView(view);
    // The password rule depends on the state. In TYPE_WAITING_PASSWORD any non-empty password
    // passes. In every other state the full registration rules apply, so a value with no
    // upper-case letter passes here but fails there once it also meets the length and alphanumeric
    // checks.
    if (mAuthState.getStateType() == AuthState.StateType.TYPE_WAITING_PASSWORD) {
      return ValidateUtil.validateRequiredField(password,
          mContext.getString(R.string.login_password_validation_error));
    } else {
      return validateRegisterPassword(password);
    }
  }

  @NonNull
  String onFirstNameChanged(@NonNull String value) {
    mInteractor.setFirstName(value);

    AuthView view = getMvpView();
    mAuthState.invalidateView(view);
    return ValidateUtil.validateRequiredField(value, mContext.getString(R.string.error_validation_required_field));
  }

  @NonNull
  String onLastNameChanged(@NonNull String value) {
    mInteractor.setLastName(value);

    AuthView view = getMvpView();
    mAuthState.invalidateView(view);
    return ValidateUtil.validateRequiredField(value, mContext.getString(R.string.error_validation_required_field));
  }

  void onPrivacyPolicyStatusChanged(boolean isChecked) {
    mInteractor.setPrivacyPolicyStatus(isChecked);

    AuthView view = getMvpView();
    mAuthState.invalidateView(view);
  }

  private void handleCheckEmailError(@NonNull Throwable e) {
    // A 404 means the email is unknown, so the registration flow starts. Any other error returns
    // to email entry and shows a network message, using the fallback string when none can be
    // extracted.
    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_NOT_FOUND, e)) {
      // user not found, suggest to register
      setState(new AuthInitRegisterState());
    } else {
      setState(new AuthWaitingEmailState());
      getMvpView().showError(NetworkUtil.getErrorMessage(e, mContext.getString(R.string.error_java_net_error)));
    }
  }

  private void handleRegisterError(@NonNull Throwable e) {
    // A failed sign-up is logged to analytics and Timber, and the user returns to the registration
    // fields with the error shown.
    mAnalyticsLogger.logSignUpEvent("AUTH_CMS", false);
    Timber.e(e);
    setState(new AuthRegisterWaitingFieldsState());
    getMvpView().showError(NetworkUtil.getErrorMessage(e, mContext.getString(R.string.error_java_net_error)));
  }

  private void handleSuccessResetPassword() {
    getMvpView().showResetPasswordSuccessNotification();
    // The state moves forward only after the success notification is shown.
    mAuthState.forward();
  }

  private void handleRegisterSuccess() {
    mAnalyticsLogger.logSignUpEvent("AUTH_CMS", true);
    mAuthState.forward();
  }

  private void handleErrorResetPassword(@NonNull Throwable e) {
    // The error message has already been shown by the `doOnError` in `resetPassword`, so this only
    // logs it and steps back.
    Timber.e(e);
    mAuthState.back();
  }

  @NonNull
  private String validateRegisterPassword(@Nullable String password) {
    String errorMessage = ValidateUtil.validateRequiredField(password,
        mContext.getString(R.string.error_validation_required_field));
    if (!errorMessage.isEmpty()) {
      return errorMessage;
    }

    errorMessage = ValidateUtil.validatePasswordLength(password,
        mContext.getString(R.string.error_password_too_short));
    if (!errorMessage.isEmpty()) {
      return errorMessage;
    }

    errorMessage = ValidateUtil.validatePasswordAlphanumeric(password,
        mContext.getString(R.string.error_password_non_alphanumeric));
    if (!errorMessage.isEmpty()) {
      return errorMessage;
    }

    errorMessage = ValidateUtil.validatePasswordUpperCase(password,
        mContext.getString(R.string.error_password_not_contains_upper_case));
    if (!errorMessage.isEmpty()) {
      return errorMessage;
    }

    return ValidateUtil.validatePasswordLowerCase(password,
        mContext.getString(R.string.error_password_not_contains_lower_case));
  }

  private void handleLoginSuccess(@NonNull UserDomain user) {
    AuthView view = getMvpView();
    view.hideKeyboard();

    // A user with a temporary password is sent to change it and the flow resets to INIT. Otherwise
    // `getClone` must succeed before navigation, and its failure is handled like a login error.
    if (user.hasTempPassword()) {
      view.navigateToChangePasswordView();
      setState(new AuthInitState());
    } else {
      addDisposableToDispose(
          mInteractor.getClone()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(clone -> navigateToCarousel(), this::handleLoginError));
    }
  }

  private void navigateToCarousel() {
    mAnalyticsLogger.logLoginEvent("AUTH_CMS", true);
    AuthView view = getMvpView();
    view.hideLoadingProgress();
    view.navigateToConferencesCarouselView();
  }

  private void handleLoginError(@NonNull Throwable e) {
    // A failed login is logged to analytics whether the failure came from `login` itself or from
    // the `getClone` step.
    mAnalyticsLogger.logLoginEvent("AUTH_CMS", false);
    Timber.e(e, "Login error");
    AuthView view = getMvpView();
    // A 400 is treated as wrong credentials: the state steps back and a warning is shown. Any
    // other error returns to the password step with a network message.
    if (NetworkUtil.isErrorWithHttpCode(HttpURLConnection.HTTP_BAD_REQUEST, e)) {
      mAuthState.back();
      view.showIncorrectCredentialsWarning();
    } else {
      setState(new AuthWaitingPasswordState());
      view.showError(NetworkUtil.getErrorMessage(e, mContext.getString(R.string.error_java_net_error)));
    }
  }
}
