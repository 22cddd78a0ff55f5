/*
 * Supplies CompleteRegistrationPresenter instances to the dependency graph. Each get() calls the
 * presenter's two-argument constructor with a context and a data manager drawn from the stored
 * providers.
 */
package com.lanvovia.anyevent.ui.profile;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteRegistrationPresenter_Factory implements Factory<CompleteRegistrationPresenter> {
    private final Provider<Context> aContextProvider;

    private final Provider<DataManager> aDataManagerProvider;

    public CompleteRegistrationPresenter_Factory(
            Provider<Context> aContextProvider,
            Provider<DataManager> aDataManagerProvider) {
        this.aContextProvider = aContextProvider;
        this.aDataManagerProvider = aDataManagerProvider;
    }

    @Override
    public CompleteRegistrationPresenter get() {
        // Nothing is cached here, so each get() builds a new presenter and queries both providers
        // again.
        return new CompleteRegistrationPresenter(
                aContextProvider.get(), aDataManagerProvider.get());
    }

    public static CompleteRegistrationPresenter_Factory create(
            Provider<Context> aContextProvider,
            Provider<DataManager> aDataManagerProvider) {
        return new CompleteRegistrationPresenter_Factory(
                aContextProvider, aDataManagerProvider);
    }
}
