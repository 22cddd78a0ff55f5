/*
 * Sets the presenter field of NoteTagsDialogFragment. injectMembers fetches one presenter per call
 * from the provider and hands it to injectMPresenter.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteTagsDialogFragment_MembersInjector implements MembersInjector<NoteTagsDialogFragment> {
  private Provider<NoteTagsPresenter> mPresenterProvider;

  public NoteTagsDialogFragment_MembersInjector(
      Provider<NoteTagsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NoteTagsDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value of another type fails with ClassCastException.
   */
  public static void injectMPresenter(NoteTagsDialogFragment instance, Object mPresenter) {
    instance.mPresenter = (NoteTagsPresenter) mPresenter;
  }
}
