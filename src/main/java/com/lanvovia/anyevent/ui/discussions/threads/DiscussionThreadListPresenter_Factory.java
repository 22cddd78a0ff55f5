/*
 * Supplies DiscussionThreadListPresenter instances for dependency injection: get reads a Context
 * and a DataManager from the two stored providers on every call and passes them to a new
 * presenter, so each call returns a distinct object.
 */
package com.lanvovia.anyevent.ui.discussions.threads;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionThreadListPresenter_Factory implements Factory<DiscussionThreadListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DiscussionThreadListPresenter_Factory(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DiscussionThreadListPresenter get() {
    return new DiscussionThreadListPresenter(contextProvider.get(), dataManagerProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved from them until get is called.
   */
  public static DiscussionThreadListPresenter_Factory create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new DiscussionThreadListPresenter_Factory(contextProvider, dataManagerProvider);
  }
}
