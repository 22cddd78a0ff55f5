/*
 * Fills the fragment's injected fields. injectMembers takes one value from each provider and sets
 * the analytics logger through the base fragment's injector, then sets the presenter.
 * injectMPresenter accepts any object and casts it, so a value of another type fails at
 * assignment.
 */
package com.lanvovia.anyevent.ui.agenda;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEventToAgendaFragment_MembersInjector implements MembersInjector<AddEventToAgendaFragment> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks them again.
     */
    private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;

    private Provider<AddEventToAgendaPresenter> mPresenterProvider;

    public AddEventToAgendaFragment_MembersInjector(
            Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
            Provider<AddEventToAgendaPresenter> mPresenterProvider) {
        this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    @Override
    public void injectMembers(AddEventToAgendaFragment instance) {
        BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(AddEventToAgendaFragment instance, Object mPresenter) {
        instance.mPresenter = (com.lanvovia.anyevent.ui.agenda.AddEventToAgendaPresenter) mPresenter;
    }
}
