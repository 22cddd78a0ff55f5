/*
 * Sets the presenter on a SetupEventReminderDialogFragment: injectMembers takes one instance from
 * the provider given to the constructor and passes it to injectMPresenter, which writes the
 * fragment's mPresenter field directly.
 */
package com.lanvovia.anyevent.ui.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupEventReminderDialogFragment_MembersInjector
    implements MembersInjector<SetupEventReminderDialogFragment> {
  private Provider<SetupEventReminderPresenter> mPresenterProvider;

  public SetupEventReminderDialogFragment_MembersInjector(
      Provider<SetupEventReminderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public void injectMembers(SetupEventReminderDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SetupEventReminderDialogFragment instance, Object mPresenter) {
    // The argument is typed Object and cast, so an object of another type fails here with
    // ClassCastException.
    instance.mPresenter = (SetupEventReminderPresenter) mPresenter;
  }
}
