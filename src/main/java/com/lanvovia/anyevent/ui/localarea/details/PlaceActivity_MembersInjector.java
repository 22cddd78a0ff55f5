/*
 * Fills the injectable fields of a PlaceActivity from five providers: the three base-activity
 * fields, the conference presenter declared in BaseConferenceActivity, and the PlacePresenter.
 * injectMembers asks each provider for a value at the moment of injection. Whatever scoping a
 * provider applies therefore decides whether instances are shared.
 */
package com.lanvovia.anyevent.ui.localarea.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceActivity_MembersInjector implements MembersInjector<PlaceActivity> {
  private Provider<ThemeManager> mThemeManagerProvider; 
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider; 
  private Provider<DataManager> mDataManagerProvider; 
  /**
   * An untyped provider whose value is passed as is to the BaseConferenceActivity injector.
   */
  private Provider mConferencePresenterProvider; 
  private Provider<PlacePresenter> mPresenterProvider; 
  
  public PlaceActivity_MembersInjector(Provider<ThemeManager> mThemeManagerProvider, Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<DataManager> mDataManagerProvider, Provider mConferencePresenterProvider, Provider<PlacePresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PlaceActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Sets the activity's presenter field directly, casting the argument to PlacePresenter; a value
   * of any other type throws ClassCastException.
   */
  public static void injectMPresenter(PlaceActivity instance, Object mPresenter) {
    instance.mPresenter = (PlacePresenter) mPresenter;
  }
}
