/*
 * Fills the injected fields of a ScheduleFilterFragment: first the analytics logger through the
 * base fragment's injector, then the presenter. Each value is taken fresh from its provider on
 * every injectMembers call.
 */
package com.lanvovia.anyevent.ui.schedule;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleFilterFragment_MembersInjector implements MembersInjector<ScheduleFilterFragment> {
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

    private Provider<ScheduleFilterPresenter> mPresenterProvider;

    public ScheduleFilterFragment_MembersInjector(
            Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<ScheduleFilterPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ScheduleFilterFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Takes Object and casts it, so a value of any other type fails with ClassCastException when
     * injection runs.
     */
    public static void injectMPresenter(ScheduleFilterFragment instance, Object mPresenter) {
        instance.mPresenter = (ScheduleFilterPresenter) mPresenter;
    }
}
