/*
 * Builds a LoginSamlPresenter on each get call, pulling the context, interactor and analytics
 * logger from their providers at that moment rather than when the factory is made. create only
 * wraps the constructor, and the factory keeps no presenter, so each get returns a new instance
 * unless a caller caches it.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.modules.auth.domain.AuthInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSamlPresenter_Factory implements Factory<LoginSamlPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<AuthInteractor> interactorProvider;
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;

    public LoginSamlPresenter_Factory(Provider<Context> contextProvider,
                                      Provider<AuthInteractor> interactorProvider,
                                      Provider<AnalyticsLogger> analyticsLoggerProvider) {

        this.contextProvider = contextProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    @Override
    public LoginSamlPresenter get() {

        // Arguments are passed in the presenter constructor's order: context, interactor, then
        // analytics logger.
        return new LoginSamlPresenter(
                contextProvider.get(), interactorProvider.get(), analyticsLoggerProvider.get());
    }

    public static LoginSamlPresenter_Factory create(Provider<Context> contextProvider,
                                                    Provider<AuthInteractor> interactorProvider,
                                                    Provider<AnalyticsLogger> analyticsLoggerProvider) {

        return new LoginSamlPresenter_Factory(
                contextProvider, interactorProvider, analyticsLoggerProvider);
    }
}
