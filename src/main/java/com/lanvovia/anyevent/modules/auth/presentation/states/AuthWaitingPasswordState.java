/*
 * Password-entry step. The email is locked, the password is shown and focusable, and the
 * forgot-password link and login control are visible. The login control is enabled only while the
 * owner's password validation reports no errors. Back clears the password and returns to email
 * entry, and forward is not overridden here.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.auth.presentation.WaitingPasswordValidationErrors;

public class AuthWaitingPasswordState extends AuthBaseState {

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.TYPE_WAITING_PASSWORD;
    }

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);
        if (getOwner().isSamlEnabled()) {
            view.showLoginWithSso();
        } else {
            view.hideLoginWithSso();
        }
        view.showPasswordInput();
        view.setEmailEnabled(false);
        view.showForgotPassword();
        view.showLoginUiControl();
        view.hideContinueUiControl();
        view.showLoginUiControl();
        view.showSignInToolbar();
        view.hideRegisterUiControl();
        view.hideFirstNameInput();
        view.hideLastNameInput();
        view.hidePrivacyPolicyUiControl();
        view.hidePoweredLabel();

        view.setEmailIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setPasswordIMeOptions(EditorInfo.IME_ACTION_DONE);

        // Focus moves from the locked email to the password field.
        view.setEmailFocusable(false);
        view.setPasswordFocusable(true);
    }

    @Override
    public void back() {
        super.back();
        AuthOwner owner = getOwner();
        AuthView mvpView = owner.getMvpView();
        // Clears the password and hides the login control through the owner's view before
        // switching, so neither carries over into email entry.
        mvpView.clearPassword();
        mvpView.hideLoginUiControl();
        owner.setState(new AuthWaitingEmailState());
    }

    @Override
    public void invalidateView(@NonNull AuthView view) {
        super.invalidateView(view);

        AuthOwner owner = getOwner();

        WaitingPasswordValidationErrors errors = owner.getWaitingPasswordValidationErrors();

        // For example, hasErrors() returning true disables the login control until the password
        // passes validation.
        owner.getMvpView().setLoginUiControlEnabled(!errors.hasErrors());
    }
}
