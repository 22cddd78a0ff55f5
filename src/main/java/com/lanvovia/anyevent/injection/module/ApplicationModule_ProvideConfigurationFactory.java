/*
 * Supplies a requery Configuration built by ApplicationModule.provideConfiguration from an Android
 * Context. That Context is fetched from its provider on every get() call.
 */
package com.lanvovia.anyevent.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.requery.sql.Configuration;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConfigurationFactory
    implements Factory<Configuration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideConfigurationFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // The Context is resolved before the module runs. A null Configuration from the module raises
    // a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideConfiguration(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideConfigurationFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideConfigurationFactory(module, contextProvider);
  }
}
