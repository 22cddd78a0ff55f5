/*
 * Supplies PlacePresenter instances for injection. Each get call builds a new presenter from the
 * context the provider returns at that moment, and no instance is cached here.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacePresenter_Factory implements Factory<PlacePresenter> {
  private final Provider<Context> aContextProvider;

  public PlacePresenter_Factory(Provider<Context> aContextProvider) {  
    this.aContextProvider = aContextProvider;
  }

  @Override
  public PlacePresenter get() {  
    return new PlacePresenter(aContextProvider.get());
  }

  public static PlacePresenter_Factory create(Provider<Context> aContextProvider) {  
      return new PlacePresenter_Factory(aContextProvider);
  }
}
