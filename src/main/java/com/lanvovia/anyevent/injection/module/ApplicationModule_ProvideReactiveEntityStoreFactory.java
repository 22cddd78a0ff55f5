/*
 * Supplies a requery ReactiveEntityStore by wrapping the EntityDataStore obtained from
 * storeProvider through ApplicationModule.provideReactiveEntityStore. The reactive store is
 * therefore layered on top of the plain entity store. Each get() resolves the underlying store
 * again before wrapping it.
 */
package com.lanvovia.anyevent.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.requery.reactivex.ReactiveEntityStore;
import io.requery.sql.EntityDataStore;

import javax.inject.Provider;

public final class ApplicationModule_ProvideReactiveEntityStoreFactory
    implements Factory<ReactiveEntityStore<Object>> {
  private final ApplicationModule module;

  private final Provider<EntityDataStore<Object>> storeProvider;

  public ApplicationModule_ProvideReactiveEntityStoreFactory(
      ApplicationModule module, Provider<EntityDataStore<Object>> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ReactiveEntityStore<Object> get() {
    // storeProvider.get() runs first, so any failure in building the plain store surfaces before
    // the module method is reached. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReactiveEntityStore(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideReactiveEntityStoreFactory create(
      ApplicationModule module, Provider<EntityDataStore<Object>> storeProvider) {
    return new ApplicationModule_ProvideReactiveEntityStoreFactory(module, storeProvider);
  }
}
