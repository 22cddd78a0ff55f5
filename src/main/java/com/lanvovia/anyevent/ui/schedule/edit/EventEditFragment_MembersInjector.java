/*
 * Fills an EventEditFragment's injected fields. On each injectMembers call it takes a value from
 * each provider, sets the analytics logger through the base fragment's injector, and then sets the
 * presenter.
 */
package com.lanvovia.anyevent.ui.schedule.edit;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventEditFragment_MembersInjector implements MembersInjector<EventEditFragment> {

    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

    private Provider<EventEditPresenter> mPresenterProvider;

    public EventEditFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<EventEditPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(EventEditFragment instance) {

        // The base class field is set first, so the fragment's inherited logger is in place before
        // its own presenter.
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());

    }

    /**
     * Static, so it can be called without an injector instance. The argument is cast to
     * EventEditPresenter, so any other type fails with a ClassCastException.
     */
    public static void injectMPresenter(EventEditFragment instance, Object mPresenter) {
        instance.mPresenter = (EventEditPresenter) mPresenter;
    }

}
