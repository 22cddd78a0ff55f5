/*
 * Fills an EventAttendeesRequestsFragment's injected fields from its providers: first the
 * analytics logger through the base fragment injector, then the presenter.
 */
package com.lanvovia.anyevent.ui.schedule.attendees;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAttendeesRequestsFragment_MembersInjector
		implements MembersInjector<EventAttendeesRequestsFragment> {
	private Provider<AnalyticsLogger> mAnalyticsLoggerProvider;
	private Provider<EventAttendeesRequestsPresenter> mPresenterProvider;

	public EventAttendeesRequestsFragment_MembersInjector(
			Provider<AnalyticsLogger> mAnalyticsLoggerProvider,
			Provider<EventAttendeesRequestsPresenter> mPresenterProvider) {
		this.mAnalyticsLoggerProvider = mAnalyticsLoggerProvider;
		this.mPresenterProvider = mPresenterProvider;
	}

	@Override
	public void injectMembers(EventAttendeesRequestsFragment instance) {
		BaseFragment_MembersInjector.injectMAnalyticsLogger(instance, mAnalyticsLoggerProvider.get());
		// Each call asks the provider again, so the provider's scope decides whether fragments
		// share one presenter.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	/**
	 * Takes Object and casts, so a value of another type fails here with ClassCastException.
	 */
	public static void injectMPresenter(EventAttendeesRequestsFragment instance, Object mPresenter) {
		instance.mPresenter = (EventAttendeesRequestsPresenter) mPresenter;
	}
}
