/*
 * Dagger factory that builds a new NoteDetailPresenter on every get() call. It reads the Context,
 * DataManager and AnalyticsLogger from their providers at that moment. The static create method
 * gives the same result as calling the constructor.
 */
package com.lanvovia.anyevent.ui.notes.details;

import android.content.Context;

import com.lanvovia.anyevent.analytics.AnalyticsLogger;
import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoteDetailPresenter_Factory implements Factory<NoteDetailPresenter> {
    private final Provider<Context> aContextProvider;

    private final Provider<DataManager> aDataManagerProvider;

    private final Provider<AnalyticsLogger> aAnalyticsLoggerProvider;

    public NoteDetailPresenter_Factory(Provider<Context> aContextProvider,
                                       Provider<DataManager> aDataManagerProvider,
                                       Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
        this.aContextProvider = aContextProvider;
        this.aDataManagerProvider = aDataManagerProvider;
        this.aAnalyticsLoggerProvider = aAnalyticsLoggerProvider;
    }

    @Override
    public NoteDetailPresenter get() {
        // The providers are queried on every call and nothing is cached here, so each call returns
        // a separate presenter.
        return new NoteDetailPresenter(aContextProvider.get(), aDataManagerProvider.get(), aAnalyticsLoggerProvider.get());
    }

    public static NoteDetailPresenter_Factory create(Provider<Context> aContextProvider,
                                                     Provider<DataManager> aDataManagerProvider,
                                                     Provider<AnalyticsLogger> aAnalyticsLoggerProvider) {
        return new NoteDetailPresenter_Factory(aContextProvider, aDataManagerProvider, aAnalyticsLoggerProvider);
    }
}
