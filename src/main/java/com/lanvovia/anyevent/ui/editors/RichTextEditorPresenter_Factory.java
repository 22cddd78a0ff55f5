/*
 * Creates RichTextEditorPresenter instances for injection. Each get call returns a new presenter
 * built with the context the provider gives at that moment.
 */
package com.lanvovia.anyevent.ui.editors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichTextEditorPresenter_Factory implements Factory<RichTextEditorPresenter> {
  private final Provider<Context> aContextProvider;

  public RichTextEditorPresenter_Factory(Provider<Context> aContextProvider) {
    this.aContextProvider = aContextProvider;
  }

  @Override
  public RichTextEditorPresenter get() {
    return new RichTextEditorPresenter(aContextProvider.get());
  }

  public static RichTextEditorPresenter_Factory create(Provider<Context> aContextProvider) {
    return new RichTextEditorPresenter_Factory(aContextProvider);
  }
}
