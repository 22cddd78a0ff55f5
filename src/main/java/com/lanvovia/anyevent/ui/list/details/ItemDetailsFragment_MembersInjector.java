/*
 * Fills the two injected fields of the details fragment: the analytics logger declared in the base
 * fragment, and the presenter. injectMembers takes a value from each provider on every call and
 * hands the logger to the base class's injector. The static method assigns the presenter, casting
 * it back to ItemPresenter.
 */
package com.lanvovia.anyevent.ui.list.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailsFragment_MembersInjector implements MembersInjector<ItemDetailsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<ItemPresenter> mPresenterProvider;

  public ItemDetailsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ItemPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ItemDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ItemDetailsFragment instance, Object mPresenter) {
    instance.mPresenter = (ItemPresenter) mPresenter;
  }
}
