/*
 * Dagger factory for AuthPresenter. It holds one provider for each constructor argument and builds
 * the presenter from them.
 */
package com.lanvovia.anyevent.modules.auth.presentation;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.modules.auth.domain.AuthInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthInteractor> interactorProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public AuthPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<AuthInteractor> interactorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public AuthPresenter get() {
    // Builds a new AuthPresenter on every call, reading each provider at that moment; this factory
    // does no caching.
    return new AuthPresenter(contextProvider.get(), interactorProvider.get(), analyticsLoggerProvider.get());
  }

  public static AuthPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<AuthInteractor> interactorProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new AuthPresenter_Factory(contextProvider, interactorProvider, analyticsLoggerProvider);
  }
}
