/*
 * Builds WebLinkListPresenter instances for Dagger from a context provider and an interactor
 * provider. Each get() call asks both providers again and passes their values to a new presenter.
 * create() is a static shortcut to the constructor.
 */
package com.lanvovia.anyevent.modules.weblinks.presentation;

import android.content.Context;

import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkListInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebLinkListPresenter_Factory implements Factory<WebLinkListPresenter> {
  private final Provider<Context> aContextProvider;

  private final Provider<WebLinkListInteractor> aInteractorProvider;

  public WebLinkListPresenter_Factory(
      Provider<Context> aContextProvider,
      Provider<WebLinkListInteractor> aInteractorProvider) {
    this.aContextProvider = aContextProvider;
    this.aInteractorProvider = aInteractorProvider;
  }

  @Override
  public WebLinkListPresenter get() {
    // Arguments follow the presenter constructor: the context first, then the interactor.
    return new WebLinkListPresenter(aContextProvider.get(), aInteractorProvider.get());
  }

  public static WebLinkListPresenter_Factory create(
      Provider<Context> aContextProvider,
      Provider<WebLinkListInteractor> aInteractorProvider) {
    return new WebLinkListPresenter_Factory(aContextProvider, aInteractorProvider);
  }
}
