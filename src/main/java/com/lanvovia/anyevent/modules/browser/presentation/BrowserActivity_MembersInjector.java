/*
 * Dagger members injector that fills BrowserActivity's injected fields from four Providers.
 * injectMembers sets the three BaseActivity fields (theme manager, analytics logger, data manager)
 * through BaseActivity_MembersInjector, then sets the presenter itself. Each call takes a value
 * from every Provider anew; whether that is a new instance depends on how each Provider is bound.
 * BrowserActivity triggers this through getActivityComponent().inject(this) in onCreate, which
 * must run before anything uses mPresenter.
 */
package com.lanvovia.anyevent.modules.browser.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<BrowserPresenter> mPresenterProvider;

  public BrowserActivity_MembersInjector(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider<BrowserPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider,
      Provider<BrowserPresenter> mPresenterProvider) {
    return new BrowserActivity_MembersInjector(mThemeManagerProvider, mAnalyticsLoggerProvider, mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // Base-class fields are filled first, then the BrowserActivity field.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so passing anything other than a BrowserPresenter
   * throws ClassCastException. The field is written directly, which works because this class is in
   * the same package as BrowserActivity.
   */
  public static void injectMPresenter(BrowserActivity instance, Object mPresenter) {
    instance.mPresenter = (BrowserPresenter) mPresenter;
  }
}
