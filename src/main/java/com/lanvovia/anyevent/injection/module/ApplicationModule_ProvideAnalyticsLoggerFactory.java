/*
 * Supplies an AnalyticsLogger through Dagger's Factory interface by calling the module's
 * provideAnalyticsLogger with values pulled from two providers. It stores only the module and the
 * providers; the static create method does the same as the constructor.
 */
package com.lanvovia.anyevent.injection.module;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final ApplicationModule module;
  private final Provider<Context> aContextProvider;
  private final Provider<DataManager> aDataManagerProvider;
  public ApplicationModule_ProvideAnalyticsLoggerFactory(ApplicationModule module,
      Provider<Context> aContextProvider, Provider<DataManager>aDataManagerProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // Java evaluates arguments left to right, so on each get the Context is fetched before the
    // DataManager. A null result makes checkNotNull throw a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(module.provideAnalyticsLogger(aContextProvider.get(), aDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAnalyticsLoggerFactory create(ApplicationModule module,
      Provider<Context> aContextProvider, Provider<DataManager>aDataManagerProvider) {
    return new ApplicationModule_ProvideAnalyticsLoggerFactory(module, aContextProvider, aDataManagerProvider);
  }
}
