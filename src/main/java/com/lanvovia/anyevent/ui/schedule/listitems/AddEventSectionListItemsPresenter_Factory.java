/*
 * Creates AddEventSectionListItemsPresenter instances from a Context provider and a DataManager
 * provider. get() builds a new presenter on every call from fresh provider values, while the
 * static newAddEventSectionListItemsPresenter builds one from values passed in directly.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEventSectionListItemsPresenter_Factory implements Factory<AddEventSectionListItemsPresenter> {
  private Provider<Context> contextProvider;

  private Provider<DataManager> dataManagerProvider;

  public AddEventSectionListItemsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static AddEventSectionListItemsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new AddEventSectionListItemsPresenter_Factory(contextProvider, dataManagerProvider);
  }

  @Override
  public AddEventSectionListItemsPresenter get() {  
    return new AddEventSectionListItemsPresenter(
        contextProvider.get(), dataManagerProvider.get());
  }

  public static AddEventSectionListItemsPresenter newAddEventSectionListItemsPresenter(
      Context context, DataManager dataManager) {  
    return new AddEventSectionListItemsPresenter(
        context, dataManager);
  }
}
