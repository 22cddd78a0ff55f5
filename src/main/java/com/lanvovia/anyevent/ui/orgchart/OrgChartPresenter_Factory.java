/*
 * Supplies OrgChartPresenter instances for Dagger. It holds providers for the Context and the
 * DataManager, and get() takes a value from each to construct a new presenter on every call.
 * create is a static shortcut for the constructor.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgChartPresenter_Factory implements Factory<OrgChartPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public OrgChartPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public OrgChartPresenter get() {
    return new OrgChartPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static OrgChartPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new OrgChartPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
