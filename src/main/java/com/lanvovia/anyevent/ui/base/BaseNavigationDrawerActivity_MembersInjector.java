/*
 * Dagger members injector that fills the fields of BaseNavigationDrawerActivity from five
 * providers. injectMembers first sets the three fields declared in BaseActivity through that
 * class's injector, then this class's two presenters. Each call fetches one instance from each
 * provider.
 */
package com.lanvovia.anyevent.ui.base;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNavigationDrawerActivity_MembersInjector implements MembersInjector<BaseNavigationDrawerActivity> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<BaseConferencePresenter> mConferencePresenterProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<BaseNavigationDrawerPresenter> mPresenterProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  /**
   * The providers are only stored here, and nothing is fetched from them until injectMembers runs.
   */
  public BaseNavigationDrawerActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<BaseConferencePresenter> mConferencePresenterProvider,
      Provider<BaseNavigationDrawerPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseNavigationDrawerActivity instance) {
    // Base-class fields go first, so mThemeManager and mDataManager are set alongside the
    // presenters once injection returns.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Accepts Object and casts it to BaseConferencePresenter, so a value of any other type throws
   * ClassCastException at the assignment.
   */
  public static void injectMConferencePresenter(BaseNavigationDrawerActivity instance,
      Object mConferencePresenter) {
    instance.mConferencePresenter = (com.lanvovia.anyevent.ui.base.BaseConferencePresenter) mConferencePresenter;
  }

  /**
   * Writes the package-private field directly, which requires this injector to share the
   * activity's package.
   */
  public static void injectMPresenter(BaseNavigationDrawerActivity instance, BaseNavigationDrawerPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
