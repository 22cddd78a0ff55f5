/*
 * Builds a new SetupEventReminderPresenter on every get call, using the Context and DataManager
 * its two providers return at that moment. create is a static shortcut for the constructor.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupEventReminderPresenter_Factory
    implements Factory<SetupEventReminderPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public SetupEventReminderPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  /**
   * Nothing is cached, so two get calls return two separate presenters.
   */
  @Override
  public SetupEventReminderPresenter get() {
    return new SetupEventReminderPresenter(
        aContextProvider.get(), aDataManagerProvider.get());
  }

  public static SetupEventReminderPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new SetupEventReminderPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
