/*
 * Supplies DiscussionThreadSettingsPresenter instances for dependency injection from a context
 * provider and a data-manager provider.
 */
package com.lanvovia.anyevent.ui.discussions.thread.settings;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionThreadSettingsPresenter_Factory implements Factory<DiscussionThreadSettingsPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public DiscussionThreadSettingsPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public DiscussionThreadSettingsPresenter get() {
    // Each call builds a new presenter from values just obtained from both providers.
    return new DiscussionThreadSettingsPresenter(
        aContextProvider.get(), aDataManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static DiscussionThreadSettingsPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new DiscussionThreadSettingsPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
