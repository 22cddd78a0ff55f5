package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new presenter from the current context and data manager.
 */
public final class AddEventToAgendaPresenter_Factory implements Factory<AddEventToAgendaPresenter> {
  private Provider<Context> aContextProvider;

  private Provider<DataManager> aDataManagerProvider;

  @Override
  public AddEventToAgendaPresenter get() {
    return new AddEventToAgendaPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static AddEventToAgendaPresenter newAddEventToAgendaPresenter(
      Context aContext, DataManager aDataManager) {
    return new AddEventToAgendaPresenter(aContext, aDataManager);
  }
}
