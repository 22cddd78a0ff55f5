/*
 * Dagger factory for the edit-profile presenter: it holds one provider for the context and one for
 * the data manager, and asks both each time a presenter is built.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public EditProfilePresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Each get call builds a new presenter; nothing is cached here.
    return new EditProfilePresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static EditProfilePresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    // Static equivalent of the constructor.
    return new EditProfilePresenter_Factory(contextProvider, dataManagerProvider);
  }
}
