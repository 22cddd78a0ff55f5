/*
 * Launch screen that decides where the user goes first. After injection it hands control to
 * SplashPresenter, which checks the stored access token and, when needed, fetches auth settings.
 * The presenter then calls back one of the navigation methods or showError. Each navigation starts
 * the next screen without a transition and finishes this one, so the splash does not remain in the
 * back stack.
 */
package com.lanvovia.anyevent.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.lanvovia.anyevent.modules.auth.presentation.AuthActivity;
import com.lanvovia.anyevent.modules.auth.presentation.LoginSamlActivity;
import com.lanvovia.anyevent.ui.base.BaseActivity;
import com.lanvovia.anyevent.ui.dashboard.DashboardActivity;
import com.tipmedcom.cony.mobile.R;

public class SplashActivity extends BaseActivity implements SplashView {

    SplashPresenter mPresenter;

    public static Intent getStartIntent(@NonNull Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Clearing the task and starting a new one leaves the splash as the only activity, so Back
        // cannot return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection must come first because mPresenter is null until the component fills it.
        // attachView must also precede checkAccessToken so the presenter's callbacks find a view.
        getActivityComponent().inject(this);
        mPresenter.attachView(this);

        mPresenter.checkAccessToken();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAnalyticsLogger.logViewScreen("Splash", null);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super drops the presenter's reference to this activity, so results that
        // arrive later are not delivered to a destroyed screen.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void navigateToAuthView(@Nullable String samlUrl, boolean isAllowLoginWithSaml, @Nullable String samlAuthLabel) {
        startActivityWithoutAnimation(AuthActivity.getStartIntent(this, samlUrl, isAllowLoginWithSaml, samlAuthLabel));
    }

    @Override
    public void navigateToLoginSamlView(@NonNull String samlUrl) {
        startActivityWithoutAnimation(LoginSamlActivity.getStartIntent(this, samlUrl, false));
    }

    @Override
    public void navigateToDashboard() {
        startActivityWithoutAnimation(DashboardActivity.getStartIntent(this, false));
    }

    @Override
    public void showError(@NonNull String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .create()
                .show();
    }

    private void startActivityWithoutAnimation(@NonNull Intent intent) {
        overridePendingTransition(0, 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_without_toolbar;
    }

    @Override
    protected boolean needCheckAccessToken() {
        // Returns false for this screen, which checks the token itself through the presenter in
        // onCreate.
        return false;
    }

    @Override
    protected boolean needCheckTempPassword() {
        return false;
    }

    @Override
    protected int getThemeId() {
        return R.style.SplashTheme;
    }
}
