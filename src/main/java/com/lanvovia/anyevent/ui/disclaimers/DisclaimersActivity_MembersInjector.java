/*
 * Fills DisclaimersActivity's injected fields. The three fields inherited from BaseActivity are
 * set through BaseActivity_MembersInjector's helpers, and the presenter is set directly. Each
 * injectMembers call pulls fresh values from every provider, so whether instances are shared
 * depends on those providers. DisclaimersActivity's onCreate invokes this injection before it uses
 * mPresenter.
 */
package com.lanvovia.anyevent.ui.disclaimers;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisclaimersActivity_MembersInjector
    implements MembersInjector<DisclaimersActivity> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<DisclaimerPresenter> mPresenterProvider;

  /**
   * Parameters are taken in the order theme manager, analytics logger, data manager, presenter, so
   * callers must pass providers in that order.
   */
  public DisclaimersActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider<DisclaimerPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(DisclaimersActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // The presenter is assigned last, after the base-class fields.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DisclaimersActivity instance, Object mPresenter) {
    // Same package, so the protected field can be written directly. The Object argument is cast,
    // and anything other than a DisclaimerPresenter throws ClassCastException.
    instance.mPresenter = (DisclaimerPresenter) mPresenter;
  }
}
