/*
 * Builds a new NoteTagsPresenter on each get call, using the Context the provider supplies at that
 * moment.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteTagsPresenter_Factory implements Factory<NoteTagsPresenter> {
  private final Provider<Context> contextProvider;

  public NoteTagsPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NoteTagsPresenter get() {
    return new NoteTagsPresenter(contextProvider.get());
  }

  /**
   * Wraps the provider without building a presenter.
   */
  public static NoteTagsPresenter_Factory create(Provider<Context> contextProvider) {
    return new NoteTagsPresenter_Factory(contextProvider);
  }
}
