/*
 * Creates FilterEditorPresenter instances for injection. Each get call builds a new presenter with
 * the context the provider supplies at that moment.
 */
package com.lanvovia.anyevent.ui.editors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterEditorPresenter_Factory implements Factory<FilterEditorPresenter> {
  private final Provider<Context> aContextProvider;

  public FilterEditorPresenter_Factory(Provider<Context> aContextProvider) {
    this.aContextProvider = aContextProvider;
  }

  @Override
  public FilterEditorPresenter get() {
    return new FilterEditorPresenter(aContextProvider.get());
  }

  public static FilterEditorPresenter_Factory create(Provider<Context> aContextProvider) {
    return new FilterEditorPresenter_Factory(aContextProvider);
  }
}
