/*
 * Fills the Dagger-injected fields of NoteDetailFragment. The analytics logger is set through the
 * base fragment injector and the presenter through injectMPresenter, each taken from its Provider
 * at injection time.
 */
package com.lanvovia.anyevent.ui.notes.details;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteDetailFragment_MembersInjector implements MembersInjector<NoteDetailFragment> {
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
    private Provider<NoteDetailPresenter> mPresenterProvider;

    public NoteDetailFragment_MembersInjector(Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<NoteDetailPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(NoteDetailFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Takes Object and casts it, so a value of another type fails here with ClassCastException.
     */
    public static void injectMPresenter(NoteDetailFragment instance, Object mPresenter) {
        instance.mPresenter = (NoteDetailPresenter) mPresenter;
    }
}
