/*
 * Dagger members injector for AttendeeListActivity. It holds one Provider for each injected field,
 * and injectMembers takes a value from each provider and assigns it: first the fields of the base
 * activities through their injectors, then the activity's own presenter.
 */
package com.lanvovia.anyevent.ui.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeListActivity_MembersInjector implements MembersInjector<AttendeeListActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * This provider has no type argument, so its value goes to the base conference injector as a
   * plain Object.
   */
  private Provider mConferencePresenterProvider;

  private Provider<AttendeeListPresenter> mPresenterProvider;

  public AttendeeListActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<AttendeeListPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AttendeeListActivity instance) {
    // Base-class fields are filled before the activity's own mPresenter.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-visible mPresenter field directly; it casts from Object, so a value of
   * another type fails with ClassCastException.
   */
  public static void injectMPresenter(AttendeeListActivity instance, Object mPresenter) {
    instance.mPresenter = (AttendeeListPresenter) mPresenter;
  }
}
