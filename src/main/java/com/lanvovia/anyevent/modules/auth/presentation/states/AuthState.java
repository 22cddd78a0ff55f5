/*
 * Contract for one auth step. On top of StateContract.State it exposes a StateType, which
 * createAuthState uses to rebuild an equivalent state.
 */
package com.lanvovia.anyevent.modules.auth.presentation.states;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.auth.presentation.AuthView;
import com.lanvovia.anyevent.modules.base.presentation.StateContract;

public interface AuthState extends StateContract.State<AuthView, AuthOwner> {

    enum StateType {
        INIT,
        TYPE_WAITING_EMAIL,
        TYPE_CHECK_EMAIL,
        TYPE_INIT_REGISTER,
        TYPE_REGISTER_WAITING_FIELDS,
        TYPE_WAITING_PASSWORD,
        LOGIN,
        RESET_PASSWORD,
        REGISTER,
        /**
         * The factory has no case for this value, so it is rebuilt as AuthInitState.
         */
        REGISTER_COMPLETE
    }

    @NonNull
    StateType getStateType();

}
