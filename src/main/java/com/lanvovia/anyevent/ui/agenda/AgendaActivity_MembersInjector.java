/*
 * Fills AgendaActivity's injected fields from five providers: theme manager, analytics logger and
 * DataManager through the base activity's injector, the conference presenter through the
 * conference activity's injector, then this class's own mPresenter.
 */
package com.lanvovia.anyevent.ui.agenda;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaActivity_MembersInjector implements MembersInjector<AgendaActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * A raw Provider, so its value reaches the conference injector without a type parameter.
   */
  private Provider mConferencePresenterProvider;

  private Provider<AgendaPresenter> mPresenterProvider;

  public AgendaActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<AgendaPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AgendaActivity instance) {
    // Base-class fields are set first, in the order the providers are listed, before the
    // activity's own presenter.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a provider of the wrong type fails with ClassCastException at
   * injection time.
   */
  public static void injectMPresenter(AgendaActivity instance, Object mPresenter) {
    instance.mPresenter = (AgendaPresenter) mPresenter;
  }
}
