/*
 * Creates NoteEditPresenter instances for Dagger. Each get call fetches a Context, a DataManager
 * and an AnalyticsLogger from the providers and builds a new presenter, so every call returns a
 * separate instance. create is a static shortcut for the constructor, and the providers are held
 * unchanged.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteEditPresenter_Factory implements Factory<NoteEditPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public NoteEditPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * The providers are read on each call, not when the factory is built.
   */
  @Override
  public NoteEditPresenter get() {
    return new NoteEditPresenter(
        contextProvider.get(), dataManagerProvider.get(), analyticsLoggerProvider.get());
  }

  public static NoteEditPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new NoteEditPresenter_Factory(
        contextProvider, dataManagerProvider, analyticsLoggerProvider);
  }
}
