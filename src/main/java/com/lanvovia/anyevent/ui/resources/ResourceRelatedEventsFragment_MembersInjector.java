/*
 * Fills the injected fields of ResourceRelatedEventsFragment from two providers: the analytics
 * logger declared by the base fragment, and the presenter. Each injectMembers call takes a value
 * from each provider at that moment, so whether fragments share a presenter depends on how that
 * provider is scoped.
 */
package com.lanvovia.anyevent.ui.resources;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourceRelatedEventsFragment_MembersInjector
    implements MembersInjector<ResourceRelatedEventsFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<ResourceRelatedEventsPresenter> mPresenterProvider;

  public ResourceRelatedEventsFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ResourceRelatedEventsPresenter> mPresenterProvider) {
    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResourceRelatedEventsFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ResourceRelatedEventsPresenter> mPresenterProvider) {
    return new ResourceRelatedEventsFragment_MembersInjector(
        mAnalyticsLoggerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ResourceRelatedEventsFragment instance) {
    // The base fragment field is set first through the base class's own injector, then the
    // presenter field of this class.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ResourceRelatedEventsFragment instance, Object mPresenter) {
    // The field is package-visible, which lets this same-package class assign it directly; the
    // argument is typed Object and cast, so anything other than a presenter throws
    // ClassCastException.
    instance.mPresenter = (ResourceRelatedEventsPresenter) mPresenter;
  }
}
