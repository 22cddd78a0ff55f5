/*
 * Declares the auth operations the domain layer depends on, each returning an RxJava type:
 * resetPassword a Maybe of success details, register, login and loginSaml a Single of the
 * signed-in user, and logout and checkEmail a Completable that signals only completion or failure.
 */
package com.lanvovia.anyevent.modules.auth.domain;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.RegisterRequestDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.ResetPasswordDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.SuccessDetailDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.UserDomain;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface AuthRepository {
    @NonNull
    Maybe<SuccessDetailDomain> resetPassword(@NonNull ResetPasswordDataDomain resetPasswordDataDomain);

    @NonNull
    Single<UserDomain> register(@NonNull RegisterRequestDomain registerRequestDomain);

    @NonNull
    Single<UserDomain> login(@NonNull LoginDataDomain loginDataDomain);

    @NonNull
    Single<UserDomain> loginSaml(@NonNull String token);

    @NonNull
    Completable logout();

    @NonNull
    Completable checkEmail(@NonNull String emailDomain);

}
