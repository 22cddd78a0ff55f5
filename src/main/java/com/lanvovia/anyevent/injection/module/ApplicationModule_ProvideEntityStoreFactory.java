/*
 * Supplies a requery EntityDataStore by resolving a Configuration from its provider and passing it
 * to ApplicationModule.provideEntityStore. Every get() re-resolves the configuration and calls the
 * module again. Sharing one store therefore depends on how the provider of this factory is
 * wrapped.
 */
package com.lanvovia.anyevent.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEntityStoreFactory
    implements Factory<EntityDataStore<Object>> {
  private final ApplicationModule module;

  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvideEntityStoreFactory(
      ApplicationModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public EntityDataStore<Object> get() {
    // A null store from the module stops here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideEntityStore(configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideEntityStoreFactory create(
      ApplicationModule module, Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvideEntityStoreFactory(module, configurationProvider);
  }
}
