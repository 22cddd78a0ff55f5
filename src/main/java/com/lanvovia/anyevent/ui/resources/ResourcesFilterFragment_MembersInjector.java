/*
 * Fills the injectable fields of a ResourcesFilterFragment from two providers: the analytics
 * logger declared on BaseFragment and the fragment's own presenter. Each injectMembers call asks
 * both providers for a value, so whether the fragment receives a shared presenter or a fresh one
 * depends on how that provider is bound.
 */
package com.lanvovia.anyevent.ui.resources;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesFilterFragment_MembersInjector
    implements MembersInjector<ResourcesFilterFragment> {
  private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

  private Provider<ResourcesFilterPresenter> mResourcesFilterPresenterProvider;

  public ResourcesFilterFragment_MembersInjector(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ResourcesFilterPresenter> mResourcesFilterPresenterProvider) {

    this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
    this.mResourcesFilterPresenterProvider = mResourcesFilterPresenterProvider;
  }

  public static MembersInjector<ResourcesFilterFragment> create(
      Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
      Provider<ResourcesFilterPresenter> mResourcesFilterPresenterProvider) {
    return new ResourcesFilterFragment_MembersInjector(
        mAnalyticsLoggerProvider, mResourcesFilterPresenterProvider);
  }

  @Override
  public void injectMembers(ResourcesFilterFragment instance) {
    // The base-class field is set first, through BaseFragment's injector, and then the presenter.
    BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
    injectMResourcesFilterPresenter(instance, mResourcesFilterPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of any other type fails with ClassCastException at this
   * assignment.
   */
  public static void injectMResourcesFilterPresenter(
      ResourcesFilterFragment instance, Object mResourcesFilterPresenter) {
    instance.mResourcesFilterPresenter = (ResourcesFilterPresenter) mResourcesFilterPresenter;
  }
}
