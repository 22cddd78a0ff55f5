/*
 * Email-entry step. The password field is hidden and emptied, the email field is enabled and
 * focusable, and Continue follows the owner's email validation. Forward moves to the email check,
 * and back returns to the initial state, which clears all fields.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.auth.presentation.WaitingEmailValidationErrors;

public class AuthWaitingEmailState extends AuthBaseState {

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);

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
        // Emptying the password here means that returning from password entry leaves no old
        // password in the field.
        view.clearPassword();
        view.setEmailFocusable(true);

        view.showContinueUiControl();
        view.setLoginUiControlEnabled(false);
        view.hideLoginUiControl();
        view.hideRegisterUiControl();
        view.hideFirstNameInput();
        view.hideLastNameInput();
        view.hidePrivacyPolicyUiControl();
        view.hidePoweredLabel();

        view.setEmailIMeOptions(EditorInfo.IME_ACTION_DONE);

        view.hidePassword();
    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.TYPE_WAITING_EMAIL;
    }

    @Override
    public void forward() {
        // Goes to AuthCheckEmailState, whose onEnter starts the owner's email check.
        getOwner().setState(new AuthCheckEmailState());
    }

    @Override
    public void back() {
        super.back();
        getOwner().setState(new AuthInitState());
    }

    @Override
    public void invalidateView(@NonNull AuthView view) {
        super.invalidateView(view);

        AuthOwner owner = getOwner();

        WaitingEmailValidationErrors errors = owner.getWaitingEmailValidationErrors();

        // Continue is enabled only when hasErrors() is false; for example, an error result gives
        // setContinueUiControlEnabled(false).
        owner.getMvpView().setContinueUiControlEnabled(!errors.hasErrors());
    }
}
