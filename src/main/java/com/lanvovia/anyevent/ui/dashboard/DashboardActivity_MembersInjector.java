/*
 * Fills DashboardActivity's injected fields from six providers, taking a fresh value from each
 * provider on every injectMembers call. The base activity fields are set first, then the
 * navigation drawer fields, then the dashboard presenter.
 */
package com.lanvovia.anyevent.ui.dashboard;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseNavigationDrawerPresenter;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<BaseNavigationDrawerPresenter> mPresenterProvider;

  private Provider<DashboardPresenter> mDashboardPresenterProvider;

  /**
   * This is a raw Provider, so its value is passed on as Object with no type check here.
   */
  private Provider mConferencePresenterProvider;

  /**
   * The parameter order differs from the field order: the conference presenter provider is fourth,
   * before the drawer presenter provider, and callers must pass the providers in this order.
   */
  public DashboardActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<BaseNavigationDrawerPresenter> mPresenterProvider,
      Provider<DashboardPresenter> mDashboardPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mDashboardPresenterProvider = mDashboardPresenterProvider;
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseNavigationDrawerActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    BaseNavigationDrawerActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMDashboardPresenter(instance, mDashboardPresenterProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value of the wrong type fails with ClassCastException when
   * injection happens.
   */
  public static void injectMDashboardPresenter(DashboardActivity instance, Object mDashboardPresenter) {
    instance.mDashboardPresenter = (DashboardPresenter) mDashboardPresenter;
  }
}
