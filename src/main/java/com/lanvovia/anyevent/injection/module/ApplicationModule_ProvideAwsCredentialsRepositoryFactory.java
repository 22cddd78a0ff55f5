/*
 * Supplies the AwsCredentialsRepository by combining an ApiClient and an AwsCredentialsDao from
 * two providers through the module's provideAwsCredentialsRepository.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;
import com.lanvovia.anyevent.modules.aws.domain.AwsCredentialsRepository;
import com.syrerel.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAwsCredentialsRepositoryFactory implements Factory<AwsCredentialsRepository> {
  private final ApplicationModule module;
  private final Provider<ApiClient> aApiClientProvider;
  private final Provider<AwsCredentialsDao> aDaoProvider;
  public ApplicationModule_ProvideAwsCredentialsRepositoryFactory(ApplicationModule module,
      Provider<ApiClient> aApiClientProvider, Provider<AwsCredentialsDao>aDaoProvider) {
    this.module = module;
    this.aApiClientProvider = aApiClientProvider;
    this.aDaoProvider = aDaoProvider;
  }

  @Override
  public AwsCredentialsRepository get() {
    // The ApiClient is fetched before the DAO on each call. If the ApiClient provider returns a
    // new client each time, each repository gets its own client. A null result throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideAwsCredentialsRepository(aApiClientProvider.get(), aDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAwsCredentialsRepositoryFactory create(
      ApplicationModule module, Provider<ApiClient> aApiClientProvider, Provider<AwsCredentialsDao>aDaoProvider) {
    return new ApplicationModule_ProvideAwsCredentialsRepositoryFactory(module, aApiClientProvider, aDaoProvider);
  }
}
