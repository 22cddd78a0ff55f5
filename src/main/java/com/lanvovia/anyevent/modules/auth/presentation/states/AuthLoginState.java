/*
 * Sign-in state entered to perform the login. It shows the locked email with the password field,
 * the login control and the forgot-password link, then asks the owner to log in. Back returns to
 * password entry, and forward is not overridden here.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthLoginState extends AuthBaseState {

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

        // Called after the view is set up, so the sign-in layout is in place while the login runs.
        owner.login();
    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.LOGIN;
    }

    @Override
    public void back() {
        super.back();
        getOwner().setState(new AuthWaitingPasswordState());
    }
}
