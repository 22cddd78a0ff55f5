/*
 * Builds a ListItemRepositoryImpl for Dagger. Each get() asks the stored provider for a
 * LocalDynamicFieldsManager and wraps it in a new repository, so sharing a manager depends on the
 * provider. create is a static shortcut for the constructor.
 */
package com.lanvovia.anyevent.data;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListItemRepositoryImpl_Factory
    implements Factory<ListItemRepositoryImpl> {
  private final Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider;

  public ListItemRepositoryImpl_Factory(
      Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider) {
    this.localDynamicFieldsManagerProvider = localDynamicFieldsManagerProvider;
  }

  @Override
  public ListItemRepositoryImpl get() {
    return new ListItemRepositoryImpl(localDynamicFieldsManagerProvider.get());
  }

  public static ListItemRepositoryImpl_Factory create(
      Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider) {
    return new ListItemRepositoryImpl_Factory(localDynamicFieldsManagerProvider);
  }
}
