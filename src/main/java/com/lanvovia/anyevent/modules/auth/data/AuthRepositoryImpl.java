/*
 * Implements AuthRepository by calling the remote data manager, storing results through the local
 * data manager and converting models with AuthMapper. Login and register first obtain a token,
 * save it, then request the current user; getUserDomainSingle marks that user as synced, stores it
 * as the current user and maps it to UserDomain. Every chain except checkEmail routes failures
 * through handleAuthError, which clears the local session on an HTTP 4xx before re-emitting the
 * same error.
 */
package com.lanvovia.anyevent.modules.auth.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.mapper.UserMapper;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;
import com.lanvovia.anyevent.modules.auth.domain.model.LoginDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.RegisterRequestDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.ResetPasswordDataDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.SuccessDetailDomain;
import com.lanvovia.anyevent.modules.auth.domain.model.UserDomain;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.models.TokenInfo;
import com.syrerel.api.models.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import timber.log.Timber;

public class AuthRepositoryImpl implements AuthRepository {
    private RemoteDataManager mRemoteDataManager;
    private LocalDataManager mLocalDataManager;

    public AuthRepositoryImpl(@NonNull RemoteDataManager remoteDataManager, @NonNull LocalDataManager localDataManager) {
        mRemoteDataManager = remoteDataManager;
        mLocalDataManager = localDataManager;
    }

    @NonNull
    @Override
    public Maybe<SuccessDetailDomain> resetPassword(@NonNull ResetPasswordDataDomain resetPasswordDataDomain) {
        // handleAuthError returns a Single, so it is turned into a Maybe here; a 4xx still
        // triggers a local logout and then errors.
        return mRemoteDataManager.resetPassword(AuthMapper.mapResetPasswordDataToApi(resetPasswordDataDomain))
                .map(AuthMapper::mapSuccessDetailFromApi)
                .onErrorResumeNext((Throwable error) -> this.<SuccessDetailDomain>handleAuthError(error).toMaybe());
    }

    @NonNull
    @Override
    public Single<UserDomain> register(@NonNull RegisterRequestDomain registerRequestDomain) {

        return getUserDomainSingle(
                mRemoteDataManager.register(AuthMapper.mapRegisterRequestToApi(registerRequestDomain))
                        .flatMap(tokenInfo -> {
                            // handleToken runs before getCurrentUser is called, so the token is
                            // already stored when the user request is made.
                            handleToken(tokenInfo);

                            return mRemoteDataManager.getCurrentUser();
                        })
        );
    }

    @NonNull
    @Override
    public Single<UserDomain> login(@NonNull LoginDataDomain loginDataDomain) {

        return getUserDomainSingle(
                mRemoteDataManager.login(AuthMapper.mapLoginDataToApi(loginDataDomain))
                        .flatMap(tokenInfo -> {
                            handleToken(tokenInfo);

                            return mRemoteDataManager.getCurrentUser();
                        })
        );
    }

    @NonNull
    @Override
    public Single<UserDomain> loginSaml(@NonNull String token) {
        // The token is saved as soon as loginSaml is called, not when the returned Single is
        // subscribed, so it is stored even if the Single is never subscribed.
        handleToken(new TokenInfo().key(token));

        return getUserDomainSingle(
                mRemoteDataManager.getCurrentUser()
        );
    }

    @NonNull
    @Override
    public Completable logout() {
        // Local logout runs only after the remote logout completes; a failure in either step
        // clears the local session only when it is a 4xx, via handleAuthError.
        return mRemoteDataManager.logout()
                .andThen(mLocalDataManager.logout())
                .onErrorResumeNext(error -> handleAuthError(error).ignoreElement());
    }

    @NonNull
    @Override
    public Completable checkEmail(@NonNull String emailDomain) {
        return mRemoteDataManager.checkEmail(emailDomain);
    }

    private @NonNull
    Single<UserDomain> getUserDomainSingle(@NonNull Maybe<User> userMaybe) {
        // If the Maybe completes empty, RxJava's flatMapSingle emits NoSuchElementException, which
        // then passes through handleAuthError like any other failure.
        return userMaybe
                .map(this::handleUser)
                .flatMapSingle(mLocalDataManager::setCurrentUser)
                .map(AuthMapper::mapUserFromEntity)
                .onErrorResumeNext(this::handleAuthError);
    }

    private @NonNull
    <T> Single<T> handleAuthError(@NonNull Throwable error) {
        // Only 4xx responses clear the local session, and the original error is still emitted once
        // that logout completes, so callers see the failure either way; any other error passes
        // through unchanged.
        if (NetworkUtil.isHttpStatusCode4xx(error)) {
            return mLocalDataManager.logout()
                    .andThen(Single.error((error)));
        }
        return Single.error(error);
    }

    private void handleToken(@NonNull TokenInfo tokenInfo) {
        String token = tokenInfo.getKey();

        // Only the receipt is logged; the token value itself is not written to the log.
        Timber.d("Access token received");

        mLocalDataManager.saveAccessToken(token);
    }

    private @NonNull
    com.lanvovia.anyevent.data.model.User handleUser(@NonNull User remoteUser) {
        com.lanvovia.anyevent.data.model.User entityUser = UserMapper.mapToModel(remoteUser);

        // The user has just come from the server, so any local avatar file reference is dropped
        // and the record is flagged as synced before it is stored.
        entityUser.setAvatarFile(null);
        entityUser.setSynced(true);

        return entityUser;
    }
}
