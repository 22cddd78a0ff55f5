/*
 * Fills the injected fields of a RemoveEventAttendeesFragment. The analytics logger is set through
 * the shared base-fragment injector and the presenter directly, with a fresh value taken from each
 * provider on every injectMembers call.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveEventAttendeesFragment_MembersInjector implements MembersInjector<RemoveEventAttendeesFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<RemoveEventAttendeesPresenter> mPresenterProvider;

  public RemoveEventAttendeesFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveEventAttendeesPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemoveEventAttendeesFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveEventAttendeesPresenter> mPresenterProvider) {
    return new RemoveEventAttendeesFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RemoveEventAttendeesFragment instance) {
    // The base class's logger field is filled first, then this fragment's own presenter field.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      RemoveEventAttendeesFragment instance, Object mPresenter) {
    // The parameter is typed Object and cast here, so passing anything but a
    // RemoveEventAttendeesPresenter throws ClassCastException.
    instance.mPresenter = (RemoveEventAttendeesPresenter) mPresenter;
  }
}
