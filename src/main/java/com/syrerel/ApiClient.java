package com.syrerel;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services of com.syrerel.api (AuthApi, ConferencesApi, ...) from the adapter
 * builder and the HTTP client it is given.
 */
public class ApiClient {

  private OkHttpClient.Builder okBuilder;
  private Retrofit.Builder adapterBuilder;

  public ApiClient() {
    okBuilder = new OkHttpClient.Builder();
  }

  /**
   * Sets the Retrofit builder (base URL and converters) that the services are built from.
   */
  public ApiClient setAdapterBuilder(Retrofit.Builder adapterBuilder) {
    this.adapterBuilder = adapterBuilder;
    return this;
  }

  /**
   * Takes the settings of the given client (timeouts, interceptors, connection pool), so every
   * service sends its requests through them.
   */
  public void configureFromOkclient(OkHttpClient okClient) {
    this.okBuilder = okClient.newBuilder();
  }

  public <S> S createService(Class<S> serviceClass) {
    return adapterBuilder
        .client(okBuilder.build())
        .build()
        .create(serviceClass);
  }
}
