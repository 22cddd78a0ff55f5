/*
 * Builds NotesPresenter instances for Dagger. The static create wraps the two providers. Each get
 * obtains a Context and a DataManager from them and constructs a new presenter, so this factory
 * holds no instance of its own.
 */
package com.lanvovia.anyevent.ui.notes;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotesPresenter_Factory implements Factory<NotesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NotesPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotesPresenter get() {
    return new NotesPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static NotesPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new NotesPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
