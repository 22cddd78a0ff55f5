/*
 * Starting state of the auth flow. It drops stored auth data through the owner and resets the view
 * to its first look: logo, an empty enabled email field and a disabled Continue. Forward goes to
 * email entry, and back leaves the flow through owner.exit().
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthInitState extends AuthBaseState {

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);

        // Runs before the fields are cleared, so the owner's data and the view fields both start
        // empty.
        getOwner().clearAuthData();
        if (getOwner().isSamlEnabled()) {
            view.showLoginWithSso();
        } else {
            view.hideLoginWithSso();
        }
        view.showLogo();
        view.setContinueUiControlEnabled(false);
        view.hideForgotPassword();
        view.hideToolbar();
        view.hidePasswordInput();

        view.setEmailEnabled(true);
        view.showContinueUiControl();
        view.setLoginUiControlEnabled(false);
        view.showContinueUiControl();
        view.hideLoginUiControl();
        view.hideRegisterUiControl();
        view.hideFirstNameInput();
        view.hideLastNameInput();
        view.hidePrivacyPolicyUiControl();
        view.hideKeyboard();

        view.clearEmail();
        view.clearPassword();
        view.clearFirstName();
        view.clearLastName();
        view.showPoweredLabel();
        view.setEmailIMeOptions(EditorInfo.IME_ACTION_DONE);
        view.hidePassword();
    }

    @Override
    public void forward() {
        getOwner().setState(new AuthWaitingEmailState());
    }

    /**
     * Back here leaves the flow itself instead of switching to another state.
     */
    @Override
    public void back() {
        super.back();
        getOwner().exit();
    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.INIT;
    }
}
