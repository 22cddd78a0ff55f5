/*
 * Creates NoteEventsPresenter instances for dependency injection, taking a Context and a
 * DataManager from their providers on each get call. Every call therefore yields a new presenter
 * rather than a shared one.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteEventsPresenter_Factory implements Factory<NoteEventsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public NoteEventsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NoteEventsPresenter get() {
    return new NoteEventsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Only wraps the two providers; no presenter is built until get is called.
   */
  public static NoteEventsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new NoteEventsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
