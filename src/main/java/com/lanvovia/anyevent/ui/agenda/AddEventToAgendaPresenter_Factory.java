/*
 * Dagger Factory that builds an AddEventToAgendaPresenter from a Context provider and a
 * DataManager provider; create wraps the providers, and newAddEventToAgendaPresenter builds one
 * straight from given instances.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEventToAgendaPresenter_Factory implements Factory<AddEventToAgendaPresenter> {
  private Provider<Context> aContextProvider;

  private Provider<DataManager> aDataManagerProvider;

  public AddEventToAgendaPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AddEventToAgendaPresenter get() {
    // Each get() asks both providers again and builds a new presenter; any reuse depends on how
    // the providers are scoped.
    return new AddEventToAgendaPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AddEventToAgendaPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new AddEventToAgendaPresenter_Factory(aContextProvider, aDataManagerProvider);
  }

  public static AddEventToAgendaPresenter newAddEventToAgendaPresenter(
      Context aContext, DataManager aDataManager) {
    return new AddEventToAgendaPresenter(aContext, aDataManager);
  }
}
