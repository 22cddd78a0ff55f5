/*
 * Commands LoginSamlPresenter sends to its screen for progress, errors and moving on after login;
 * none return a value.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

public interface LoginSamlView extends MvpView {

    void navigateToConferencesCarousel();

    void showError(@NonNull String errorMessage);

    void showLoadingProgress(@NonNull String title, @NonNull String message);

    void hideLoadingProgress();

}
