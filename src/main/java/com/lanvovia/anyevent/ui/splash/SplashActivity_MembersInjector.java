/*
 * Dagger members injector for SplashActivity. It holds one provider per injected field. On each
 * injectMembers call it pulls a value from every provider and writes it into the activity: first
 * the three fields inherited from BaseActivity, then the presenter.
 */
package com.lanvovia.anyevent.ui.splash;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<SplashPresenter> mPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<SplashPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // SplashActivity.onCreate calls mPresenter right after injecting, so this assignment must
    // happen during injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts, so any value that is not a SplashPresenter fails with
   * ClassCastException. The direct field write works because mPresenter is package-private and
   * this class shares its package.
   */
  public static void injectMPresenter(SplashActivity instance, Object mPresenter) {
    instance.mPresenter = (SplashPresenter) mPresenter;
  }
}
