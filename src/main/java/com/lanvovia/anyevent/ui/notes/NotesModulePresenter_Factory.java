/*
 * Builds NotesModulePresenter instances for Dagger. The static create wraps the two providers.
 * Each get asks both providers for a Context and a DataManager and constructs a new presenter, so
 * this factory caches no instance itself.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesModulePresenter_Factory implements Factory<NotesModulePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NotesModulePresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotesModulePresenter get() {
    return new NotesModulePresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static NotesModulePresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new NotesModulePresenter_Factory(contextProvider, dataManagerProvider);
  }
}
