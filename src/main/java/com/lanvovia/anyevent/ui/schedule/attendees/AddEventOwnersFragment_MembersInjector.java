/*
 * Fills an AddEventOwnersFragment's fields: first the analytics logger through the base fragment's
 * injector, then the owners presenter directly. Both providers are asked again on every
 * injectMembers call.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEventOwnersFragment_MembersInjector
    implements MembersInjector<AddEventOwnersFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<AddEventOwnersPresenter> mPresenterProvider;

  public AddEventOwnersFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<AddEventOwnersPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public void injectMembers(AddEventOwnersFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      AddEventOwnersFragment instance, Object mPresenter) {
    // The argument is cast from Object, so a presenter of another type fails with
    // ClassCastException.
    instance.mPresenter = (AddEventOwnersPresenter) mPresenter;
  }
}
