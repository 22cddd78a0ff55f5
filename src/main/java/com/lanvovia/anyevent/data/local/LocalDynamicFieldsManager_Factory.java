/*
 * Builds a LocalDynamicFieldsManager from the entity store provider and can reach its
 * package-private constructor because both are in the same package. Every get() asks the provider
 * again and returns a new manager. create is a static equivalent of the constructor.
 */
package com.lanvovia.anyevent.data.local;

import dagger.internal.Factory;

import io.requery.reactivex.ReactiveEntityStore;

import javax.inject.Provider;

public final class LocalDynamicFieldsManager_Factory implements Factory<LocalDynamicFieldsManager> {
  private final Provider<ReactiveEntityStore<Object>> aEntityStoreProvider;

  public LocalDynamicFieldsManager_Factory(Provider<ReactiveEntityStore<Object>> aEntityStoreProvider) {
    this.aEntityStoreProvider = aEntityStoreProvider;
  }

  @Override
  public LocalDynamicFieldsManager get() {
    return new LocalDynamicFieldsManager(aEntityStoreProvider.get());
  }

  public static LocalDynamicFieldsManager_Factory create(Provider<ReactiveEntityStore<Object>> aEntityStoreProvider) {
    return new LocalDynamicFieldsManager_Factory(aEntityStoreProvider);
  }
}
