/*
 * Supplies DataManager to Dagger from five providers: the local and remote data managers and the
 * three concrete repository classes of this package. Each get() calls every provider once and
 * passes the results to a new DataManager. Whether repositories are shared between DataManager
 * instances is therefore decided by the providers, not here.
 */
package com.lanvovia.anyevent.data;

import com.lanvovia.anyevent.data.local.LocalDataManager;
import com.lanvovia.anyevent.data.remote.RemoteDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<LocalDataManager> localDataManagerProvider;

  private final Provider<RemoteDataManager> remoteDataManagerProvider;

  private final Provider<AttendeeRepositoryImpl> attendeeRepositoryProvider;

  private final Provider<ListItemRepositoryImpl> listItemRepositoryProvider;

  private final Provider<EventValuesRepositoryImpl> eventValuesRepositoryProvider;

  public DataManager_Factory(
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<RemoteDataManager> remoteDataManagerProvider,
      Provider<AttendeeRepositoryImpl> attendeeRepositoryProvider,
      Provider<ListItemRepositoryImpl> listItemRepositoryProvider,
      Provider<EventValuesRepositoryImpl> eventValuesRepositoryProvider) {
    this.localDataManagerProvider = localDataManagerProvider;
    this.remoteDataManagerProvider = remoteDataManagerProvider;
    this.attendeeRepositoryProvider = attendeeRepositoryProvider;
    this.listItemRepositoryProvider = listItemRepositoryProvider;
    this.eventValuesRepositoryProvider = eventValuesRepositoryProvider;
  }

  @Override
  public DataManager get() {
    // Providers are called in constructor argument order: local, remote, attendee, list item,
    // event values. An exception from any get() propagates before DataManager is built.
    return new DataManager(
        localDataManagerProvider.get(),
        remoteDataManagerProvider.get(),
        attendeeRepositoryProvider.get(),
        listItemRepositoryProvider.get(),
        eventValuesRepositoryProvider.get());
  }

  /**
   * Static shortcut that builds the factory with the same five providers in the same order.
   */
  public static DataManager_Factory create(
      Provider<LocalDataManager> localDataManagerProvider,
      Provider<RemoteDataManager> remoteDataManagerProvider,
      Provider<AttendeeRepositoryImpl> attendeeRepositoryProvider,
      Provider<ListItemRepositoryImpl> listItemRepositoryProvider,
      Provider<EventValuesRepositoryImpl> eventValuesRepositoryProvider) {
    return new DataManager_Factory(
        localDataManagerProvider,
        remoteDataManagerProvider,
        attendeeRepositoryProvider,
        listItemRepositoryProvider,
        eventValuesRepositoryProvider);
  }
}
