/*
 * Runs a SAML login on behalf of a LoginSamlView. login shows progress and calls the interactor's
 * loginSaml with the key. When that completes, handleLoginSuccess fetches getClone, and only when
 * that also succeeds is a successful login logged and the view sent on. An error from either step
 * goes to handleLoginError, which logs a failed login, hides progress and shows a message. Both
 * subscriptions are registered with addDisposableToDispose, and each view call is guarded by
 * isViewAttached because results can arrive after the screen is gone.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.modules.auth.domain.AuthInteractor;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.tipmedcom.cony.mobile.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginSamlPresenter extends BaseRxPresenter<LoginSamlView>{

    private AuthInteractor mInteractor;

    private final AnalyticsLogger mAnalyticsLogger;

    public LoginSamlPresenter(Context context, @NonNull AuthInteractor interactor, @NonNull AnalyticsLogger analyticsLogger) {
        super(context);
        mInteractor = interactor;
        mAnalyticsLogger = analyticsLogger;
    }

    public void login(@NonNull String samlKey) {

        if (isViewAttached()) {
            getMvpView().showLoadingProgress(mContext.getString(R.string.login_title_loading),
                    mContext.getString(R.string.login_msg_loading));
        }

        // ignoreElement drops the login result so only completion or error matters; observeOn
        // moves the callbacks to the main thread because they touch the view.
        addDisposableToDispose(mInteractor.loginSaml(samlKey)
                .ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> handleLoginSuccess(),
                        error -> handleLoginError(error))
        );
    }

    private void handleLoginSuccess() {

        addDisposableToDispose(mInteractor.getClone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clone -> {
                    // Logged before the attach check, so analytics record the success even if the
                    // screen was closed meanwhile.
                    mAnalyticsLogger.logLoginEvent("AUTH_SAML", true);
                    if (isViewAttached()) {
                        final LoginSamlView view = getMvpView();
                        view.navigateToConferencesCarousel();
                        view.hideLoadingProgress();
                    }
                }, error -> handleLoginError(error))
        );
    }

    private void handleLoginError(@NonNull Throwable error) {
        mAnalyticsLogger.logLoginEvent("AUTH_SAML", false);
        Timber.e(error, "Login error");

        if (isViewAttached()){
            final LoginSamlView view = getMvpView();
            view.hideLoadingProgress();
            // A generic network error string is supplied as the fallback when no better message
            // comes from the error.
            String errorMessage = NetworkUtil.getErrorMessage(error, mContext.getString(R.string.error_java_net_error));
            view.showError(errorMessage);
        }
    }
}
