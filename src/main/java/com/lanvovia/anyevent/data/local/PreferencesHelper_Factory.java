/*
 * Dagger factory that builds a new PreferencesHelper on every get() call, passing it the context
 * from the provider.
 */
package com.lanvovia.anyevent.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
    private final Provider<Context> aContextProvider;

    public PreferencesHelper_Factory(Provider<Context> aContextProvider) {
        this.aContextProvider = aContextProvider;
    }

    @Override
    public PreferencesHelper get() {
        // The context is fetched on each call, not when the factory is constructed.
        return new PreferencesHelper(aContextProvider.get());
    }

    public static PreferencesHelper_Factory create(Provider<Context> aContextProvider) {
        return new PreferencesHelper_Factory(aContextProvider);
    }
}
