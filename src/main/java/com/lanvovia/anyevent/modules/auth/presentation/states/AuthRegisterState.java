/*
 * Registration-in-progress state. It keeps the name, password and privacy-policy layout of the
 * fields step and asks the owner to register. Forward moves to the completion state, and back
 * returns to the fields step so the fields can be edited.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthRegisterState extends AuthBaseState {

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.REGISTER;
    }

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
        view.showPasswordInput();
        view.hidePoweredLabel();
        // The keyboard action steps through email, password, first name and last name, with Done
        // on the last name.
        view.setEmailIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setPasswordIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setFirstNameIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setLastNameIMeOptions(EditorInfo.IME_ACTION_DONE);
        // Runs after all view setup, so the form is on screen when registration starts.
        getOwner().register();
    }

    @Override
    public void forward() {
        super.forward();
        getOwner().setState(new AuthRegisterCompleteState());
    }

    @Override
    public void back() {
        super.back();
        getOwner().setState(new AuthRegisterWaitingFieldsState());
    }
}
