/*
 * Builds an AttendeeRepositoryImpl for Dagger. Each get() asks the stored provider for a
 * LocalDynamicFieldsManager and wraps it in a new repository, so two calls give two repositories;
 * whether they share a manager is up to the provider. create is a static shortcut for the
 * constructor.
 */
package com.lanvovia.anyevent.data;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeeRepositoryImpl_Factory implements Factory<AttendeeRepositoryImpl> {
  private final Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider;

  public AttendeeRepositoryImpl_Factory(
      Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider) {
    this.localDynamicFieldsManagerProvider = localDynamicFieldsManagerProvider;
  }

  @Override
  public AttendeeRepositoryImpl get() {
    return new AttendeeRepositoryImpl(localDynamicFieldsManagerProvider.get());
  }

  public static AttendeeRepositoryImpl_Factory create(
      Provider<LocalDynamicFieldsManager> localDynamicFieldsManagerProvider) {
    return new AttendeeRepositoryImpl_Factory(localDynamicFieldsManagerProvider);
  }
}
