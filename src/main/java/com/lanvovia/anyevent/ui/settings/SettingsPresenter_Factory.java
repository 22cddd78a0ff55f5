/*
 * Supplies SettingsPresenter instances to Dagger from a Context provider and a DataManager
 * provider. create and the constructor only store the two providers; nothing is taken from them
 * until get() runs.
 */
package com.lanvovia.anyevent.ui.settings;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SettingsPresenter from the current provider values.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public SettingsPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Both providers are read on every get(), so presenters share a context or DataManager only if
    // the providers return the same objects.
    return new SettingsPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new SettingsPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
