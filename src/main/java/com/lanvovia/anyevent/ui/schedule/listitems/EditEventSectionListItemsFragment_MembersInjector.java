/*
 * Fills the injected fields of EditEventSectionListItemsFragment: injectMembers first sets the
 * analytics logger through BaseFragment_MembersInjector and then the presenter, taking a new value
 * from each provider on every call.
 */
package com.lanvovia.anyevent.ui.schedule.listitems;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class EditEventSectionListItemsFragment_MembersInjector implements MembersInjector<EditEventSectionListItemsFragment> {
    /**
     * The providers are kept and queried on each injection rather than resolved once.
     */
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
    private Provider<EditEventSectionListItemsPresenter> mPresenterProvider;

    public EditEventSectionListItemsFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<EditEventSectionListItemsPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor, returning the injector typed as
     * MembersInjector.
     */
    public static MembersInjector<EditEventSectionListItemsFragment> create(Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<EditEventSectionListItemsPresenter> mPresenterProvider) {
        return new EditEventSectionListItemsFragment_MembersInjector(mAnalyticsLoggerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(EditEventSectionListItemsFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * The presenter arrives as Object and is cast, so any other type throws ClassCastException.
     */
    public static void injectMPresenter(EditEventSectionListItemsFragment instance, Object mPresenter) {
        instance.mPresenter = (EditEventSectionListItemsPresenter) mPresenter;
    }
}
