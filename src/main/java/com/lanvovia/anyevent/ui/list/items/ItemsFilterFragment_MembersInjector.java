/*
 * Fills an ItemsFilterFragment's analytics logger and presenter. Each injection takes one value
 * from each provider and writes it straight into the fragment's fields.
 */
package com.lanvovia.anyevent.ui.list.items;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsFilterFragment_MembersInjector implements MembersInjector<ItemsFilterFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<ItemsFilterPresenter> mPresenterProvider;

  public ItemsFilterFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ItemsFilterPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ItemsFilterFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ItemsFilterPresenter> mPresenterProvider) {
    return new ItemsFilterFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ItemsFilterFragment instance) {
    // The base fragment's logger is set before this class's presenter; get() is called anew on
    // every injection.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The value arrives as Object and is cast, so anything other than an ItemsFilterPresenter fails
   * with ClassCastException.
   */
  public static void injectMPresenter(ItemsFilterFragment instance, Object presenterProvider) {
    instance.mPresenter = (ItemsFilterPresenter) presenterProvider;
  }
}
