/*
 * Fills the injected fields of a RemoveEventOwnersFragment. The analytics logger is set through
 * the base-fragment injector and the presenter directly, with values read from the providers on
 * every injectMembers call.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveEventOwnersFragment_MembersInjector implements MembersInjector<RemoveEventOwnersFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<RemoveEventOwnersPresenter> mPresenterProvider;

  public RemoveEventOwnersFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveEventOwnersPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RemoveEventOwnersFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<RemoveEventOwnersPresenter> mPresenterProvider) {
    return new RemoveEventOwnersFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RemoveEventOwnersFragment instance) {
    // The base-class logger is set before this fragment's own presenter field.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      RemoveEventOwnersFragment instance, Object mPresenter) {
    // The parameter is typed Object and cast here, so anything other than a
    // RemoveEventOwnersPresenter throws ClassCastException.
    instance.mPresenter = (RemoveEventOwnersPresenter) mPresenter;
  }
}
