/*
 * Creates a new BaseConferencePresenter on each get, using a context and data manager taken from
 * the two providers at that moment. The factory keeps no instance, so any reuse of one presenter
 * has to come from an enclosing scope.
 */
package com.lanvovia.anyevent.ui.base;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseConferencePresenter_Factory
    implements Factory<BaseConferencePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public BaseConferencePresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BaseConferencePresenter get() {
    return new BaseConferencePresenter(
        contextProvider.get(), dataManagerProvider.get());
  }

  public static BaseConferencePresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new BaseConferencePresenter_Factory(contextProvider, dataManagerProvider);
  }
}
