/*
 * Implements every AuthView command as an empty method, so an object of this class can be held
 * wherever an AuthView is expected and each call on it is silently dropped. A presenter holding it
 * can keep issuing view commands without null checks: nothing is stored, nothing is drawn, no
 * exception is thrown, and arguments are ignored, including a null passed despite the @NonNull
 * marks. Because no field exists, show and hide calls may come in any order or count.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.support.annotation.NonNull;

public class EmptyAuthView implements AuthView {

    /**
     * Finishes nothing and gives no signal back, so a caller that expects the screen to go away
     * sees no effect.
     */
    @Override
    public void close() {

    }

    /**
     * No screen is started, so a successful sign-in routed here leaves the user where they are.
     */
    @Override
    public void navigateToConferencesCarouselView() {

    }

    @Override
    public void navigateToChangePasswordView() {

    }

    /**
     * The URL is discarded, so no SAML screen opens.
     */
    @Override
    public void navigateToLoginSamlView(@NonNull String samlUrl) {

    }

    @Override
    public void showSignUpToolbar() {

    }

    @Override
    public void showCreateAccountToolbar() {

    }

    @Override
    public void showSignInToolbar() {

    }

    @Override
    public void clearEmail() {

    }

    @Override
    public void clearPassword() {

    }

    /**
     * Enable and focus flags are not remembered; a later query of the real widgets would not
     * reflect these calls.
     */
    @Override
    public void setEmailEnabled(boolean isEnabled) {

    }

    @Override
    public void setEmailFocusable(boolean isFocusable) {

    }

    @Override
    public void setPasswordFocusable(boolean isFocusable) {

    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void hidePasswordInput() {

    }

    @Override
    public void showForgotPassword() {

    }

    @Override
    public void hideForgotPassword() {

    }

    @Override
    public void setEmailIMeOptions(int imeOptions) {

    }

    @Override
    public void setPasswordIMeOptions(int imeOptions) {

    }

    @Override
    public void setLoginUiControlEnabled(boolean isEnabled) {

    }

    @Override
    public void showLoginUiControl() {

    }

    @Override
    public void hideLoginUiControl() {

    }

    @Override
    public void showContinueUiControl() {

    }

    @Override
    public void hideContinueUiControl() {

    }

    @Override
    public void setContinueUiControlEnabled(boolean enabled) {

    }

    @Override
    public void setRegisterUiControlEnabled(boolean isEnabled) {

    }

    @Override
    public void showRegisterUiControl() {

    }

    @Override
    public void hideRegisterUiControl() {

    }

    @Override
    public void showLogo() {

    }

    @Override
    public void hideLogo() {

    }

    @Override
    public void showPoweredLabel() {

    }

    @Override
    public void hidePoweredLabel() {

    }

    @Override
    public void hideToolbar() {

    }

    /**
     * The message is dropped without logging, so errors reported while this object is in place
     * leave no visible trace.
     */
    @Override
    public void showError(@NonNull String errorMessage) {

    }

    /**
     * Showing progress does nothing here, so a missing hideLoadingProgress afterwards leaves no
     * dialog behind.
     */
    @Override
    public void showLoadingProgress(@NonNull String title, @NonNull String message) {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void clearFirstName() {

    }

    @Override
    public void setFirstNameFocusable(boolean isFocusable) {

    }

    @Override
    public void showFirstNameInput() {

    }

    @Override
    public void hideFirstNameInput() {

    }

    @Override
    public void setFirstNameIMeOptions(int imeOptions) {

    }

    @Override
    public void clearLastName() {

    }

    @Override
    public void showLastNameInput() {

    }

    @Override
    public void hideLastNameInput() {

    }

    @Override
    public void setLastNameIMeOptions(int imeOptions) {

    }

    @Override
    public void showIncorrectCredentialsWarning() {

    }

    /**
     * The validation errors object is never read, so none of its fields need to be filled for this
     * call.
     */
    @Override
    public void showWaitingPasswordValidationErrors(@NonNull WaitingPasswordValidationErrors errors) {

    }

    /**
     * The registration errors are ignored in the same way.
     */
    @Override
    public void showRegisterWaitingFieldsErrors(@NonNull RegisterWaitingFieldsValidationErrors errors) {

    }

    @Override
    public void showResetPasswordSuccessNotification() {

    }

    @Override
    public void showRegistrationCompleteNotification() {

    }

    @Override
    public void hidePassword() {

    }

    @Override
    public void hideLoginWithSso() {

    }

    @Override
    public void showLoginWithSso() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void showPrivacyPolicyUiControl() {

    }

    /**
     * Like the others it keeps no state, so the last call of any show or hide pair has no lasting
     * effect.
     */
    @Override
    public void hidePrivacyPolicyUiControl() {

    }
}
