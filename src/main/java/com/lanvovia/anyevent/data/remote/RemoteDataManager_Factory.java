/*
 * Dagger factory that builds a RemoteDataManager from an ApiClient provider. It asks the provider
 * for a client on each get, so every get returns a new manager.
 */
package com.lanvovia.anyevent.data.remote;

import com.syrerel.ApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataManager_Factory implements Factory<RemoteDataManager> {
  private final Provider<ApiClient> clientProvider;

  public RemoteDataManager_Factory(Provider<ApiClient> clientProvider) {  
    this.clientProvider = clientProvider;
  }

  @Override
  public RemoteDataManager get() {  
    return new RemoteDataManager(clientProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static RemoteDataManager_Factory create(Provider<ApiClient> clientProvider) {
    return new RemoteDataManager_Factory(clientProvider);
  }
}
