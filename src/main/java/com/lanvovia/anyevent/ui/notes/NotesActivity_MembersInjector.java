/*
 * Fills the injected fields of a NotesActivity from five providers, calling each provider's get()
 * once per injection. The base activity fields (theme manager, analytics logger, data manager) are
 * set first, then the conference presenter, then the notes presenter through its own static
 * helper.
 */
package com.lanvovia.anyevent.ui.notes;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotesActivity_MembersInjector implements MembersInjector<NotesActivity> {
  /**
   * Declared without a type argument, so its value is passed on unchecked to the base class
   * helper.
   */
  private Provider mConferencePresenterProvider;

  private Provider<NotesModulePresenter> mPresenterProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  public NotesActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<NotesModulePresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NotesActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a provider that yields the wrong type fails with a
   * ClassCastException during injection.
   */
  public static void injectMPresenter(NotesActivity instance, Object mPresenter) {
    instance.mPresenter = (NotesModulePresenter) mPresenter;
  }
}
