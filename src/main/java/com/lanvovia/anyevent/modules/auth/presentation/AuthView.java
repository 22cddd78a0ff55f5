/*
 * Declares the commands an authentication presenter can send to its screen: leaving it, choosing a
 * toolbar, showing, hiding, clearing, enabling and focusing the name, email and password inputs,
 * and toggling the login, continue, register, SSO and privacy-policy controls. It also covers
 * progress, error, validation and notification display. Every method returns void, so a caller
 * only pushes state into the view and never reads anything back from it.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

public interface AuthView extends MvpView {

    void close();

    void navigateToConferencesCarouselView();

    void navigateToChangePasswordView();

    void navigateToLoginSamlView(@NonNull String samlUrl);

    void showSignUpToolbar();

    void showCreateAccountToolbar();

    void showSignInToolbar();

    void clearEmail();

    void clearPassword();

    void setEmailEnabled(boolean isEnabled);

    void setEmailFocusable(boolean isFocusable);

    void setPasswordFocusable(boolean isFocusable);

    void showPasswordInput();

    void hidePasswordInput();

    void showForgotPassword();

    void hideForgotPassword();

    void setEmailIMeOptions(int imeOptions);

    void setPasswordIMeOptions(int imeOptions);

    void setLoginUiControlEnabled(boolean isEnabled);

    void showLoginUiControl();

    void hideLoginUiControl();

    void showContinueUiControl();

    void hideContinueUiControl();

    void setContinueUiControlEnabled(boolean enabled);

    void setRegisterUiControlEnabled(boolean isEnabled);

    void showRegisterUiControl();

    void hideRegisterUiControl();

    void showLogo();

    void hideLogo();

    void showPoweredLabel();

    void hidePoweredLabel();

    void hideToolbar();

    /**
     * The caller formats the message before passing it, so an implementation shows the text as
     * given.
     */
    void showError(@NonNull String errorMessage);

    /**
     * Both strings are required, and pairing with hideLoadingProgress is up to the caller.
     */
    void showLoadingProgress(@NonNull String title, @NonNull String message);

    void hideLoadingProgress();

    void clearFirstName();

    void setFirstNameFocusable(boolean isFocusable);

    void showFirstNameInput();

    void hideFirstNameInput();

    void setFirstNameIMeOptions(int imeOptions);

    void clearLastName();

    void showLastNameInput();

    void hideLastNameInput();

    void setLastNameIMeOptions(int imeOptions);

    void showIncorrectCredentialsWarning();

    /**
     * The errors object arrives whole, so an implementation picks out the fields it shows.
     */
    void showWaitingPasswordValidationErrors(@NonNull WaitingPasswordValidationErrors errors);

    void showRegisterWaitingFieldsErrors(@NonNull RegisterWaitingFieldsValidationErrors errors);

    void showResetPasswordSuccessNotification();

    void showRegistrationCompleteNotification();

    void hidePassword();

    void hideLoginWithSso();

    void showLoginWithSso();

    void hideKeyboard();

    void showPrivacyPolicyUiControl();

    void hidePrivacyPolicyUiControl();
}
