/*
 * Shared base for the auth screen states shown here, binding BaseState to AuthView and AuthOwner.
 * It also has a factory that turns a saved StateType back into a fresh state object. Each state
 * class sets up the view in onEnter and moves on by asking the owner to setState a new instance.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.base.presentation.BaseState;

public abstract class AuthBaseState extends BaseState<AuthView, AuthOwner> implements AuthState {


    /**
     * Always builds a new instance, so no state object is shared between calls. Null maps to the
     * initial state, and so does any type with no case of its own:
     * createAuthState(REGISTER_COMPLETE) reaches default and yields an AuthInitState.
     */
    @NonNull
    public static AuthState createAuthState(@Nullable StateType state) {

        if (state == null) {
            return new AuthInitState();
        }

        switch (state) {
            case INIT:
                return new AuthInitState();
            case TYPE_CHECK_EMAIL:
                return new AuthCheckEmailState();
            case TYPE_INIT_REGISTER:
                return new AuthInitRegisterState();
            case LOGIN:
                return new AuthLoginState();
            case REGISTER:
                return new AuthRegisterState();
            case TYPE_REGISTER_WAITING_FIELDS:
                return new AuthRegisterWaitingFieldsState();
            case RESET_PASSWORD:
                return new AuthResetPasswordState();
            case TYPE_WAITING_EMAIL:
                return new AuthWaitingEmailState();
            case TYPE_WAITING_PASSWORD:
                return new AuthWaitingPasswordState();
            default:
                return new AuthInitState();

        }
    }


}
