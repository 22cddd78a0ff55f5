/*
 * Sets a NoteEventsDialogFragment's mPresenter from a provider, so the fragment must call
 * injection before using it. injectMPresenter takes an Object and casts it, so a value of any
 * other type throws a ClassCastException.
 */
package com.lanvovia.anyevent.ui.notes.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteEventsDialogFragment_MembersInjector
    implements MembersInjector<NoteEventsDialogFragment> {
  private Provider<NoteEventsPresenter> mPresenterProvider;

  public NoteEventsDialogFragment_MembersInjector(
      Provider<NoteEventsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NoteEventsDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(NoteEventsDialogFragment instance, Object mPresenter) {
    instance.mPresenter = (NoteEventsPresenter) mPresenter;
  }
}
