/*
 * Callbacks SplashPresenter uses to route the user to the credential auth screen, straight to SAML
 * login, to the dashboard, or to an error.
 */
package com.lanvovia.anyevent.ui.splash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.ui.base.MvpView;

interface SplashView extends MvpView {

    void navigateToAuthView(@Nullable String samlUrl, boolean isAllowLoginWithSaml, @Nullable String samlAuthLabel);

    void navigateToLoginSamlView(@NonNull String samlUrl);

    void navigateToDashboard();

    void showError(@NonNull String message);
}
