/*
 * Builds PickRoomPresenter instances for dependency injection from a context provider and a data
 * manager provider. Each get call draws both values from the providers, and create is a static
 * shortcut to the constructor.
 */
package com.lanvovia.anyevent.ui.schedule;

import android.content.Context;

import com.lanvovia.anyevent.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickRoomPresenter_Factory implements Factory<PickRoomPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;

    public PickRoomPresenter_Factory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public PickRoomPresenter get() {
        // Every call makes a new presenter; nothing is cached here.
        return new PickRoomPresenter(contextProvider.get(), dataManagerProvider.get());
    }

    public static PickRoomPresenter_Factory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        return new PickRoomPresenter_Factory(contextProvider, dataManagerProvider);
    }
}
