/*
 * Final registration state. It keeps the registration layout and shows a registration-complete
 * notification instead of starting an owner action. Both forward and back leave the auth flow by
 * navigating to the conferences carousel rather than switching state.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.view.inputmethod.EditorInfo;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;

public class AuthRegisterCompleteState extends AuthBaseState {

    @NonNull
    @Override
    public StateType getStateType() {
        return StateType.REGISTER_COMPLETE;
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
        view.setEmailIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setPasswordIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setFirstNameIMeOptions(EditorInfo.IME_ACTION_NEXT);
        view.setLastNameIMeOptions(EditorInfo.IME_ACTION_DONE);

        // Unlike AuthRegisterState, this onEnter calls no owner action; it only notifies the user.
        view.showRegistrationCompleteNotification();
    }

    @Override
    public void forward() {
        super.forward();
        getOwner().getMvpView().navigateToConferencesCarouselView();
    }

    @Override
    public void back() {
        super.back();
        // Back also goes to the carousel, so no earlier auth step is re-entered from here.
        getOwner().getMvpView().navigateToConferencesCarouselView();
    }
}
