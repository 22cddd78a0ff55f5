/*
 * Builds DashboardModulesPresenter instances for Dagger's Factory interface, taking the Context,
 * DataManager and WebLinkRepository from three Providers given at construction.
 */
package com.lanvovia.anyevent.ui.dashboard;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardModulesPresenter_Factory
    implements Factory<DashboardModulesPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<WebLinkRepository> webLinkRepositoryProvider;

  public DashboardModulesPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WebLinkRepository> webLinkRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.webLinkRepositoryProvider = webLinkRepositoryProvider;
  }

  @Override
  public DashboardModulesPresenter get() {
    // Each call reads the providers again and returns a new presenter, so nothing is cached here.
    return new DashboardModulesPresenter(
        contextProvider.get(), dataManagerProvider.get(), webLinkRepositoryProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static DashboardModulesPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<WebLinkRepository> webLinkRepositoryProvider) {
    return new DashboardModulesPresenter_Factory(
        contextProvider, dataManagerProvider, webLinkRepositoryProvider);
  }
}
