/*
 * Fills the two injected fields of an AddEventAttendeesFragment. The analytics logger is set
 * through the base fragment's injector and the add-attendees presenter is set directly. Each
 * injectMembers call asks both providers again, and create is a static shortcut for the
 * constructor.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEventAttendeesFragment_MembersInjector
    implements MembersInjector<AddEventAttendeesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AddEventAttendeesPresenter> mPresenterProvider;

  public AddEventAttendeesFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AddEventAttendeesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddEventAttendeesFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AddEventAttendeesPresenter> mPresenterProvider) {
    return new AddEventAttendeesFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  public void injectMembers(AddEventAttendeesFragment instance) {
    // The logger field belongs to the base fragment, so that injector's static setter writes it.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AddEventAttendeesFragment instance, Object mPresenter) {
    // The argument is typed Object and cast, so a presenter of another type fails here with
    // ClassCastException.
    instance.mPresenter = (AddEventAttendeesPresenter) mPresenter;
  }
}
