/*
 * Supplies DiscussionThreadPresenter instances for injection. The two providers are held from
 * construction on, and create is a static shorthand for the constructor.
 */
package com.lanvovia.anyevent.ui.discussions.thread;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionThreadPresenter_Factory implements Factory<DiscussionThreadPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public DiscussionThreadPresenter_Factory(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    this.aContextProvider = aContextProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public DiscussionThreadPresenter get() {
    // Each call builds a new presenter, asking both providers for their values at that moment.
    return new DiscussionThreadPresenter(aContextProvider.get(), aDataManagerProvider.get());
  }

  public static DiscussionThreadPresenter_Factory create(
      Provider<Context> aContextProvider, Provider<DataManager> aDataManagerProvider) {
    return new DiscussionThreadPresenter_Factory(aContextProvider, aDataManagerProvider);
  }
}
