/*
 * Holds the values the UI collects through the setters in one AuthDataDomain and builds request
 * models from them for AuthRepository. resetPassword, register, login and checkEmail read the held
 * values at call time, so the needed fields must be set before calling them. clearAuthData starts
 * over with a fresh empty AuthDataDomain, while loginSaml and getClone do not touch the held data.
 */
package com.lanvovia.anyevent.modules.auth.domain;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Clone;
import com.lanvovia.anyevent.modules.auth.domain.model.AuthDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.RegisterRequestDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.ResetPasswordDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.SuccessDetailDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.UserDomain;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public class AuthInteractor {
    private AuthRepository mRepository;
    private DataManager mDataManager;
    /**
     * Mutable state shared by all request builders below; clearAuthData replaces the whole object
     * rather than resetting fields one by one.
     */
    private AuthDataDomain mAuthDataDomain = new AuthDataDomain();

    AuthInteractor(@NonNull AuthRepository repository, @NonNull DataManager dataManager) {
        mRepository = repository;
        mDataManager = dataManager;
    }

    public @NonNull
    Maybe<SuccessDetailDomain> resetPassword() {
        ResetPasswordDataDomain resetPasswordData = new ResetPasswordDataDomain(mAuthDataDomain.getEmail());

        return mRepository.resetPassword(resetPasswordData);
    }

    public @NonNull
    Single<UserDomain> register() {
        // The one stored password is passed as both password and retyped password, so the two
        // password fields of the register request always carry the same value.
        RegisterRequestDomain registerRequestDomain = new RegisterRequestDomain(
                mAuthDataDomain.getFirstName(), mAuthDataDomain.getLastName(),
                mAuthDataDomain.getEmail(), mAuthDataDomain.getPassword(),
                mAuthDataDomain.getPassword());

        return mRepository.register(registerRequestDomain);
    }

    public @NonNull
    Single<UserDomain> login() {
        LoginDataDomain loginDataDomain = new LoginDataDomain(mAuthDataDomain.getEmail(),
                mAuthDataDomain.getPassword());

        return mRepository.login(loginDataDomain);
    }

    public @NonNull
    Single<UserDomain> loginSaml(@NonNull String token) {
        return mRepository.loginSaml(token);
    }

    public Maybe<Clone> getClone() {
        // Always calls DataManager.getClone with the flag set to true.
        return mDataManager.getClone(true);
    }

    public @NonNull
    Completable checkEmail() {
        return mRepository.checkEmail(mAuthDataDomain.getEmail());
    }

    public void setEmail(@NonNull String dstEmail) {
        mAuthDataDomain.setEmail(dstEmail);
    }

    public void setPassword(@NonNull String dstPassword) {
        mAuthDataDomain.setPassword(dstPassword);
    }

    public void setFirstName(@NonNull String dstFirstName) {
        mAuthDataDomain.setFirstName(dstFirstName);
    }

    public void setLastName(@NonNull String dstLastName) {
        mAuthDataDomain.setLastName(dstLastName);
    }

    public void setPrivacyPolicyStatus(boolean acceptPrivacyPolicy) {
        mAuthDataDomain.setAcceptPrivacyPolicy(acceptPrivacyPolicy);
    }

    public @NonNull
    AuthDataDomain getAuthData() {
        // Hands back what makeCopy produces from the held data rather than the field itself.
        return mAuthDataDomain.makeCopy(mAuthDataDomain);
    }

    public void clearAuthData() {
        mAuthDataDomain = new AuthDataDomain();
    }
}
