/*
 * Fills a ChangePasswordFragment's injected fields. injectMembers pulls one value from each
 * provider on every call, sets the analytics logger through the base fragment's injector, and sets
 * the presenter through injectMPresenter. The fragment uses mPresenter only after this has run.
 */
package com.lanvovia.anyevent.ui.profile;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
        implements MembersInjector<ChangePasswordFragment> {
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

    private Provider<ChangePasswordPresenter> mPresenterProvider;

    public ChangePasswordFragment_MembersInjector(
            Provider<AnalyticsLogger> mAnalyticsLoggerProvider, Provider<ChangePasswordPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(ChangePasswordFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        // The base-class field is set first, then this class's own presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(
            ChangePasswordFragment instance, ChangePasswordPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
