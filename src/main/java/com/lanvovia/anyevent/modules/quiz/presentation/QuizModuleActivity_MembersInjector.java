/*
 * Dagger members injector that fills the injected fields of QuizModuleActivity. It first fills the
 * fields declared in the base activity classes, then the quiz presenter, taking a fresh value from
 * each provider on every injectMembers call.
 */
package com.lanvovia.anyevent.modules.quiz.presentation;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizModuleActivity_MembersInjector
    implements MembersInjector<QuizModuleActivity> {
  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * Held as a raw Provider, so its value is passed to the base injector without a compile-time
   * type check.
   */
  private Provider mConferencePresenterProvider;

  private Provider<QuizModulePresenter> mPresenterProvider;

  public QuizModuleActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<QuizModulePresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The base-class fields are set first and the activity's own presenter last. Each provider's
   * get() runs once per injected instance.
   */
  @Override
  public void injectMembers(QuizModuleActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance,
        mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Casts both the instance and the presenter; a presenter object of another type fails here with
   * a ClassCastException.
   */
  public static void injectMPresenter(QuizModuleActivity instance, Object mPresenter) {
    ((QuizModuleActivity) instance).mPresenter = (QuizModulePresenter) mPresenter;
  }
}
