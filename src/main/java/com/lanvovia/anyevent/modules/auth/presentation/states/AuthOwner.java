/*
 * Callbacks the auth states need from whatever drives them. They cover actions started from
 * onEnter or back, the SAML flag that decides SSO visibility, and per-step validation results that
 * invalidateView reads to enable buttons.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.auth.presentation.InitRegisterValidationErrors;
import com.lanvovia.anyevent.modules.auth.presentation.RegisterWaitingFieldsValidationErrors;
import com.lanvovia.anyevent.modules.auth.presentation.WaitingEmailValidationErrors;
import com.lanvovia.anyevent.modules.auth.presentation.WaitingPasswordValidationErrors;
import com.lanvovia.anyevent.modules.base.presentation.StateContract;

public interface AuthOwner extends StateContract.Owner<AuthView, AuthState> {

    void checkEmail();

    void register();

    /**
     * Called by AuthInitState.onEnter before the view fields are cleared.
     */
    void clearAuthData();

    boolean isSamlEnabled();

    /**
     * Non-null, so invalidateView calls hasErrors() with no null check; the same holds for the
     * other validation getters.
     */
    @NonNull
    WaitingEmailValidationErrors getWaitingEmailValidationErrors();

    @NonNull
    InitRegisterValidationErrors getInitRegisterValidationErrors();

    @NonNull
    RegisterWaitingFieldsValidationErrors getRegisterWaitingFieldsValidationErrors();

    @NonNull
    WaitingPasswordValidationErrors getWaitingPasswordValidationErrors();

    void login();

    void resetPassword();

    /**
     * Called from AuthInitState.back to leave the flow.
     */
    void exit();
}
