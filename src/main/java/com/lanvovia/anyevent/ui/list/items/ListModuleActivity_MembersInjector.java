/*
 * Fills the injected fields of a ListModuleActivity from five providers. The four base-class
 * dependencies go in first, through the base activities' own helpers, and the activity's
 * ItemsPresenter goes in last. injectMembers calls get() on each provider every time it runs, so
 * whether instances are shared is up to each provider's scope.
 */
package com.lanvovia.anyevent.ui.list.items;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.ui.base.BaseActivity_MembersInjector;
import com.lanvovia.anyevent.ui.base.BaseConferenceActivity_MembersInjector;
import com.lanvovia.anyevent.util.ThemeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListModuleActivity_MembersInjector implements MembersInjector<ListModuleActivity> {
  private final Provider<ThemeManager> mThemeManagerProvider;

  private final Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private final Provider<DataManager> mDataManagerProvider;

  private final Provider mConferencePresenterProvider;

  private final Provider<ItemsPresenter> mPresenterProvider;

  public ListModuleActivity_MembersInjector(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<ItemsPresenter> mPresenterProvider) {
    this.mThemeManagerProvider = mThemeManagerProvider;
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mConferencePresenterProvider = mConferencePresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same arguments and order as the constructor.
   */
  public static MembersInjector<ListModuleActivity> create(
      Provider<ThemeManager> mThemeManagerProvider,
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<DataManager> mDataManagerProvider,
      Provider mConferencePresenterProvider,
      Provider<ItemsPresenter> mPresenterProvider) {
    return new ListModuleActivity_MembersInjector(
        mThemeManagerProvider,
        mAnalyticsLoggerProvider,
        mDataManagerProvider,
        mConferencePresenterProvider,
        mPresenterProvider);
  }

  @Override
  public void injectMembers(ListModuleActivity instance) {
    // Fields are set from the top of the class chain down, BaseActivity first, then
    // BaseConferenceActivity, then ListModuleActivity.
    BaseActivity_MembersInjector.injectMThemeManager(instance, mThemeManagerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    BaseConferenceActivity_MembersInjector.injectMConferencePresenter(
        instance, mConferencePresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the activity's
   * package.
   */
  public static void injectMPresenter(ListModuleActivity instance, ItemsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
