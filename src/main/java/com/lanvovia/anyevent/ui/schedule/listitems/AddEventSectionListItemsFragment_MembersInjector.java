/*
 * Fills the injected fields of AddEventSectionListItemsFragment: injectMembers first sets the
 * analytics logger through BaseFragment_MembersInjector and then the presenter, taking a value
 * from each provider on every call.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AddEventSectionListItemsFragment_MembersInjector implements MembersInjector<AddEventSectionListItemsFragment> {
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
    private Provider<AddEventSectionListItemsPresenter> mPresenterProvider;

    public AddEventSectionListItemsFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<AddEventSectionListItemsPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(AddEventSectionListItemsFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * The presenter arrives as Object and is cast, so any other type throws ClassCastException.
     */
    public static void injectMPresenter(AddEventSectionListItemsFragment instance, Object mPresenter) {
        instance.mPresenter = (AddEventSectionListItemsPresenter) mPresenter;
    }
}
