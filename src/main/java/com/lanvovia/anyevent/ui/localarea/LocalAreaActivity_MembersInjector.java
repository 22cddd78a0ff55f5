/*
 * Dagger members injector for LocalAreaActivity. It holds one provider per injected field.
 * injectMembers fills the base activity fields through their own injectors and then sets the
 * activity's presenter.
 */
package com.lanvovia.anyevent.ui.localarea;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalAreaActivity_MembersInjector implements MembersInjector<LocalAreaActivity> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
  private Provider<ThemeManager> mThemeManagerProvider;
  private Provider<DataManager> mDataManagerProvider;
  /**
   * Raw provider, so its value is passed on untyped to the conference presenter injector.
   */
  private Provider mConferencePresenterProvider;
  private Provider<LocalAreaPresenter> mPresenterProvider;

  /**
   * Arguments come theme manager first, an order unlike the fields. Callers must keep this
   * argument order.
   */
  public LocalAreaActivity_MembersInjector(
      Provider<ThemeManager> themeManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider conferencePresenterProvider,
      Provider<LocalAreaPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = analyticsLoggerProvider;
    this.mThemeManagerProvider = themeManagerProvider;
    this.mDataManagerProvider = dataManagerProvider;
    this.mConferencePresenterProvider = conferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LocalAreaActivity instance) {
    // Base class fields are filled first, then the subclass's own presenter.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts, so any value that is not a LocalAreaPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(LocalAreaActivity instance, Object mPresenter) {
    instance.mPresenter = (LocalAreaPresenter) mPresenter;
  }
}
