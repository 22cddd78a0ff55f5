/*
 * Dagger factory that builds a new BrowserPresenter from the Context supplied by contextProvider
 * on every get call; create simply wraps that Provider.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
  private final Provider<Context> contextProvider;

  public BrowserPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrowserPresenter get() {
    return new BrowserPresenter(contextProvider.get());
  }

  public static BrowserPresenter_Factory create(Provider<Context> contextProvider) {
    return new BrowserPresenter_Factory(contextProvider);
  }
}
