/*
 * Password-reset state. It shows the sign-in layout, hides the keyboard and asks the owner to
 * reset the password. Forward and back act the same: both return to password entry and hide the
 * keyboard again.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthResetPasswordState extends AuthBaseState {

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.RESET_PASSWORD;
    }

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);
        AuthOwner owner = getOwner();
        if (owner.isSamlEnabled()) {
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
        view.hideKeyboard();
        // Called last, after the keyboard is hidden and the layout is set.
        owner.resetPassword();
    }

    @Override
    public void forward() {
        super.forward();
        AuthOwner owner = getOwner();
        // The keyboard is hidden after setState; AuthWaitingPasswordState.onEnter makes the
        // password focusable and never hides the keyboard itself.
        owner.setState(new AuthWaitingPasswordState());
        owner.getMvpView().hideKeyboard();
    }

    @Override
    public void back() {
        super.back();
        AuthOwner owner = getOwner();
        // Same steps as forward, so leaving this state lands on password entry either way.
        owner.setState(new AuthWaitingPasswordState());
        owner.getMvpView().hideKeyboard();
    }
}
