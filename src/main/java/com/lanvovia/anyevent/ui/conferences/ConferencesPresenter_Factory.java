/*
 * Dagger factory that builds a new ConferencesPresenter on each get call. It pulls every
 * dependency from its Provider at that moment, not when the factory is constructed, so scoping is
 * left to the providers. create is a static equivalent of the constructor.
 */
package com.lanvovia.anyevent.ui.conferences;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.auth.domain.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConferencesPresenter_Factory implements Factory<ConferencesPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  private final Provider<AuthRepository> aAuthRepositoryProvider;

  private final Provider<AnalyticsLogger> aAnalyticsLoggerProvider;

  public ConferencesPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider,
      Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
    this.aAuthRepositoryProvider = aAuthRepositoryProvider;
    this.aAnalyticsLoggerProvider = aAnalyticsLoggerProvider;
  }

  /**
   * The arguments must follow the presenter constructor's order: context, data manager, auth
   * repository, analytics logger.
   */
  @Override
  public ConferencesPresenter get() {
    return new ConferencesPresenter(
        aContextProvider.get(),
        aDataManagerProvider.get(),
        aAuthRepositoryProvider.get(),
        aAnalyticsLoggerProvider.get());
  }

  public static ConferencesPresenter_Factory create(
      Provider<Context> aContextProvider,
      Provider<DataManager> aDataManagerProvider,
      Provider<AuthRepository> aAuthRepositoryProvider,
      Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
    return new ConferencesPresenter_Factory(
        aContextProvider,
        aDataManagerProvider,
        aAuthRepositoryProvider,
        aAnalyticsLoggerProvider);
  }
}
