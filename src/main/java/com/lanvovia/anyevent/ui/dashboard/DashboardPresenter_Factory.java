/*
 * Builds a new DashboardPresenter on each get call, taking the Context and DataManager from their
 * providers at that moment rather than at construction. The static create method only forwards to
 * the constructor.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DashboardPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DashboardPresenter get() {
    return new DashboardPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static DashboardPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new DashboardPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
