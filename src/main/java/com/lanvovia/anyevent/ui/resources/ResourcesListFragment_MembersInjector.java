/*
 * Fills the injectable fields of ResourcesListFragment. The analytics logger is set through
 * BaseFragment_MembersInjector and the list presenter through injectMResourcesListPresenter. Each
 * injectMembers call takes a fresh value from each Provider, so whether instances are shared
 * depends on the providers.
 */
package com.lanvovia.anyevent.ui.resources;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesListFragment_MembersInjector
        implements MembersInjector<ResourcesListFragment> {
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
    private Provider<ResourcesListPresenter> mResourcesListPresenterProvider;

    public ResourcesListFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<ResourcesListPresenter> mResourcesListPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mResourcesListPresenterProvider = mResourcesListPresenterProvider;
    }

    @Override
    public void injectMembers(ResourcesListFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMResourcesListPresenter(instance, mResourcesListPresenterProvider.get());
    }

    public static void injectMResourcesListPresenter(ResourcesListFragment instance,
            Object mResourcesListPresenter) {
        // The parameter is typed Object and cast here; passing anything other than a
        // ResourcesListPresenter throws ClassCastException.
        instance.mResourcesListPresenter = (ResourcesListPresenter) mResourcesListPresenter;
    }
}
