/*
 * Dagger factory that builds a new CalendarListPresenter from the context provider on every get
 * call.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarListPresenter_Factory implements Factory<CalendarListPresenter> {
  private final Provider<Context> contextProvider;

  public CalendarListPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CalendarListPresenter get() {
    return new CalendarListPresenter(contextProvider.get());
  }

  /**
   * Only wraps the provider; no context is read until get is called.
   */
  public static CalendarListPresenter_Factory create(Provider<Context> contextProvider) {
    return new CalendarListPresenter_Factory(contextProvider);
  }
}
