/*
 * Builds a new ResourceFeedbackPresenter on every get call, pulling a Context and a DataManager
 * from their providers at that moment rather than at construction. create is a static shortcut for
 * the constructor.
 */
package com.lanvovia.anyevent.ui.resources;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceFeedbackPresenter_Factory implements Factory<ResourceFeedbackPresenter> {
  /**
   * Providers are stored rather than resolved, so each presenter receives the values current when
   * get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ResourceFeedbackPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResourceFeedbackPresenter get() {
    return new ResourceFeedbackPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  public static ResourceFeedbackPresenter_Factory create(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ResourceFeedbackPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
