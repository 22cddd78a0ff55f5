/*
 * The change-password screen implements this contract so its presenter can show or hide
 * instructions and progress, report general or per-field password errors, and move to the
 * dashboard, to the splash screen or close.
 */
package com.lanvovia.anyevent.ui.profile;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.modules.base.presentation.BaseViewState;
import com.lanvovia.anyevent.ui.base.MvpView;

interface ChangePasswordView
        extends BaseViewState.ErrorsSupport,
        BaseViewState.ProgressSupport,
        MvpView {

    void showInstructions();

    void hideInstructions();

    @Override
    void showLoadingProgress();

    @Override
    void hideLoadingProgress();

    @Override
    void showError(@NonNull String message);

    void showCurrentPasswordError(@NonNull String message);

    void showNewPasswordError(@NonNull String message);

    void navigateToDashboardView();

    void navigateToSplashView();

    void close();
}
