/*
 * Fills the injectable fields of a RichTextEditorActivity from providers given to the constructor.
 * injectMembers sets the fields of the base activity classes first, then the conference presenter,
 * and last this activity's own presenter. It takes one value from each provider per call.
 */
package com.lanvovia.anyevent.ui.editors;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RichTextEditorActivity_MembersInjector implements MembersInjector<RichTextEditorActivity> {
  private Provider<RichTextEditorPresenter> mPresenterProvider;

  private Provider<ThemeManager> mThemeManagerProvider;

  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<DataManager> mDataManagerProvider;

  /**
   * Untyped provider whose value is handed directly to the base conference activity's injector.
   */
  private Provider mConferencePresenterProvider;

  /**
   * The parameters come in a different order from the fields, so providers must be passed in
   * parameter order.
   */
  public RichTextEditorActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<RichTextEditorPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RichTextEditorActivity instance) {
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector
        .injectMConferencePresenter(instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance. The passed object is cast to
   * RichTextEditorPresenter.
   */
  public static void injectMPresenter(RichTextEditorActivity instance, Object mPresenter) {
    instance.mPresenter = (RichTextEditorPresenter) mPresenter;
  }
}
