/*
 * Builds WebLinkListInteractor instances for Dagger from two providers, one for the repository and
 * one for the data manager. Each get() call asks both providers again and wraps their values in a
 * new interactor, so whether instances are shared depends only on what the providers return.
 * create() is a static shortcut to the constructor.
 */
package com.lanvovia.anyevent.modules.weblinks.domain;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebLinkListInteractor_Factory implements Factory<WebLinkListInteractor> {
  private final Provider<WebLinkRepository> aRepositoryProvider;

  private final Provider<DataManager> aDataManagerProvider;

  public WebLinkListInteractor_Factory(
      Provider<WebLinkRepository> aRepositoryProvider,
      Provider<DataManager> aDataManagerProvider) {
    this.aRepositoryProvider = aRepositoryProvider;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public WebLinkListInteractor get() {
    // Arguments are passed in the interactor constructor's order: the repository first, then the
    // data manager.
    return new WebLinkListInteractor(aRepositoryProvider.get(), aDataManagerProvider.get());
  }

  public static WebLinkListInteractor_Factory create(
      Provider<WebLinkRepository> aRepositoryProvider,
      Provider<DataManager> aDataManagerProvider) {
    return new WebLinkListInteractor_Factory(aRepositoryProvider, aDataManagerProvider);
  }
}
