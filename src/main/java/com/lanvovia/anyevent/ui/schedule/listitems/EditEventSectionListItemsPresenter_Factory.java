/*
 * Dagger factory that builds the edit-tab presenter from a context and a data manager. get() pulls
 * a value from each provider and constructs a new presenter on every call, and the static method
 * builds one from values the caller already has.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditEventSectionListItemsPresenter_Factory implements Factory<EditEventSectionListItemsPresenter> {
  private Provider<Context> contextProvider;

  private Provider<DataManager> dataManagerProvider;

  public EditEventSectionListItemsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditEventSectionListItemsPresenter get() {
    return new EditEventSectionListItemsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static EditEventSectionListItemsPresenter newEditEventSectionListItemsPresenter(
      Context context, DataManager dataManager) {
    return new EditEventSectionListItemsPresenter(context, dataManager);
  }
}
