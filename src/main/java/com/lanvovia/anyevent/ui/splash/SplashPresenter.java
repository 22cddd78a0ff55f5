/*
 * Decides the first screen from the stored access token and the server's auth settings.
 * checkAccessToken either goes straight to the dashboard or starts an asynchronous settings fetch.
 * The fetch's result or error arrives on the main thread and becomes one navigation call or an
 * error message on the attached SplashView.
 */
package com.lanvovia.anyevent.ui.splash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseRxPresenter;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.tipmedcom.cony.mobile.R;
import com.syrerel.api.models.CloneAuthSettings;
import com.syrerel.api.models.SAMLIdentityProviderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import timber.log.Timber;

class SplashPresenter extends BaseRxPresenter<SplashView> {

    private DataManager mDataManager;

    SplashPresenter(Context context, @NonNull DataManager dataManager) {
        super(context);
        mDataManager = dataManager;
    }

    void checkAccessToken() {
        // TextUtils.isEmpty treats both null and "" as no token, so either case triggers the
        // settings fetch.
        if (TextUtils.isEmpty(mDataManager.getAccessToken())) {
            getAuthSettings();
        } else if (isViewAttached()) {
            // navigate to dashboard view
            getMvpView().navigateToDashboard();
        }
    }

    private void getAuthSettings() {
        addDisposableToDispose(mDataManager.getCloneSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleAuthSettings,
                        this::handleError
                ));
    }

    private void handleAuthSettings(@NonNull CloneAuthSettings cloneAuthSettings) {
        if (isViewAttached()) {
            SplashView splashView = getMvpView();

            List<String> authTypes = cloneAuthSettings.getAuthTypes();
            SAMLIdentityProviderInfo samlIdentityProviderInfo = cloneAuthSettings.getSaml();
            String samlAuthLabel = cloneAuthSettings.getSamlAuthLabel();

            String samlUrl = samlIdentityProviderInfo != null ? samlIdentityProviderInfo.getUrl() : null;

            // Example: types ["django", "saml"] with a SAML URL open the auth view with SAML
            // allowed. ["django"] alone opens it with SAML off. ["saml"] with a URL goes straight
            // to SAML login. Without "django" and without a URL, the error is shown.
            if (authTypes.contains("django")) {
                boolean isAllowLoginWithSaml = authTypes.contains("saml") && samlUrl != null;
                splashView.navigateToAuthView(samlUrl, isAllowLoginWithSaml, samlAuthLabel);
            } else {
                if (samlUrl == null) {
                    splashView.showError(mContext.getString(R.string.splash_saml_error));
                } else {
                    splashView.navigateToLoginSamlView(samlUrl);
                }
            }
        }
    }

    private void handleError(@NonNull Throwable e) {
        Timber.e(e);
        if (isViewAttached()) {
            // A generic network-error string is passed along with the throwable when building the
            // message shown to the user.
            getMvpView().showError(NetworkUtil.getErrorMessage(e, mContext.getString(R.string.error_java_net_error)));
        }
    }
}
