/*
 * Registration step that shows the first and last name inputs and the privacy-policy control. The
 * email is locked and the password is shown but not focusable. The register control is enabled
 * only while the owner's field validation reports no errors. Back returns to email entry, and
 * forward is not overridden here.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.auth.presentation.RegisterWaitingFieldsValidationErrors;

public class AuthRegisterWaitingFieldsState extends AuthBaseState {

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);
        view.hideLoginWithSso();
        view.showCreateAccountToolbar();
        view.showFirstNameInput();
        view.showLastNameInput();
        view.showPrivacyPolicyUiControl();
        view.showRegisterUiControl();
        view.hideContinueUiControl();
        view.hideLoginUiControl();
        view.setEmailEnabled(false);
        // The password belongs to the init-register step; here focus goes to the first name
        // instead.
        view.setPasswordFocusable(false);
        view.showPasswordInput();
        view.hidePoweredLabel();
        view.setEmailIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setPasswordIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setFirstNameIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setLastNameIMeOptions(EditorInfo.IME_ACTION_DONE);
        view.setFirstNameFocusable(true);
    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.TYPE_REGISTER_WAITING_FIELDS;
    }

    @Override
    public void back() {
        super.back();
        // Back skips the init-register step and goes straight to email entry.
        getOwner().setState(new AuthWaitingEmailState());
    }

    @Override
    public void invalidateView(@NonNull AuthView view) {
        super.invalidateView(view);

        AuthOwner owner = getOwner();

        RegisterWaitingFieldsValidationErrors errors = owner.getRegisterWaitingFieldsValidationErrors();

        // For example, hasErrors() returning false enables the register control, and any error
        // disables it.
        owner.getMvpView().setRegisterUiControlEnabled(!errors.hasErrors());
    }
}
