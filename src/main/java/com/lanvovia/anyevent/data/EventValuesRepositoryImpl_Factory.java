/*
 * Builds an EventValuesRepositoryImpl for Dagger. Each get() takes a manager from the stored
 * provider and wraps it in a new repository; create is a static shortcut for the constructor.
 */
package com.lanvovia.anyevent.data;

import com.lanvovia.anyevent.data.local.LocalDynamicFieldsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventValuesRepositoryImpl_Factory
    implements Factory<EventValuesRepositoryImpl> {
  private final Provider<LocalDynamicFieldsManager> fieldsManagerProvider;

  public EventValuesRepositoryImpl_Factory(
      Provider<LocalDynamicFieldsManager> fieldsManagerProvider) {
    this.fieldsManagerProvider = fieldsManagerProvider;
  }

  @Override
  public EventValuesRepositoryImpl get() {
    return new EventValuesRepositoryImpl(fieldsManagerProvider.get());
  }

  public static EventValuesRepositoryImpl_Factory create(
      Provider<LocalDynamicFieldsManager> fieldsManagerProvider) {
    return new EventValuesRepositoryImpl_Factory(fieldsManagerProvider);
  }
}
