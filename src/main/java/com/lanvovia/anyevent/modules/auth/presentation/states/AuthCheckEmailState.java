/*
 * Screen state shown while an entered email is being checked. It keeps the email step's layout,
 * makes the email field submit with Done, and then asks the owner to run the check.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthCheckEmailState extends AuthBaseState {

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);
        // The owner's SAML setting decides whether the SSO button shows, as in the other sign-in
        // states.
        if (getOwner().isSamlEnabled()) {
            view.showLoginWithSso();
        } else {
            view.hideLoginWithSso();
        }
        view.hideLogo();
        view.showSignUpToolbar();
        view.hidePasswordInput();

        view.hideForgotPassword();
        view.setEmailEnabled(true);
        view.clearPassword();

        view.showContinueUiControl();
        view.hideLoginUiControl();
        view.hideRegisterUiControl();
        view.hideFirstNameInput();
        view.hideLastNameInput();
        view.hidePrivacyPolicyUiControl();
        view.hidePoweredLabel();

        view.setEmailIMeOptions(EditorInfo.IME_ACTION_DONE);

        // Runs last, so the view is fully set up before the check starts.
        getOwner().checkEmail();
    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.TYPE_CHECK_EMAIL;
    }
}
