/*
 * First registration step. The email is locked, and the password field is shown and focusable.
 * Continue stays disabled until the owner's init-register validation reports no errors. Forward
 * moves to the name-fields step, and back returns to email entry.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.auth.presentation.InitRegisterValidationErrors;

public class AuthInitRegisterState extends AuthBaseState {

    @Override
    public void onEnter(@NonNull AuthView view) {
        super.onEnter(view);

        view.hideLoginWithSso();
        view.clearPassword();
        view.clearFirstName();
        view.clearLastName();
        view.showCreateAccountToolbar();
        view.hideLoginUiControl();
        // Stays disabled until invalidateView finds no validation errors.
        view.setContinueUiControlEnabled(false);
        view.setEmailEnabled(false);
        view.showPasswordInput();


        view.showContinueUiControl();
        view.hideKeyboard();
        view.setPasswordFocusable(true);
        view.hidePoweredLabel();
        // Only the password takes focus here; the name inputs belong to the next step.
        view.setFirstNameFocusable(false);
        view.setEmailFocusable(false);

        view.setEmailIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setPasswordIMeOptions(EditorInfo.IME_ACTION_DONE);

    }

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.TYPE_INIT_REGISTER;
    }

    @Override
    public void forward() {
        getOwner().setState(new AuthRegisterWaitingFieldsState());
    }

    /**
     * Back skips the initial state and returns to email entry, whose onEnter clears the password
     * again.
     */
    @Override
    public void back() {
        super.back();
        getOwner().setState(new AuthWaitingEmailState());
    }

    @Override
    public void invalidateView(@NonNull AuthView view) {
        super.invalidateView(view);

        AuthOwner owner = getOwner();

        InitRegisterValidationErrors errors = owner.getInitRegisterValidationErrors();

        // For example, errors.hasErrors() returning true gives setContinueUiControlEnabled(false).
        owner.getMvpView().setContinueUiControlEnabled(!errors.hasErrors());
    }
}
