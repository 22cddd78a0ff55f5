/*
 * Supplies the AwsCredentialsDao by asking the module to take it from the AppDatabase returned by
 * its provider.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.AwsCredentialsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAwsCredentialsDaoFactory implements Factory<AwsCredentialsDao> {
  private final ApplicationModule module;
  private final Provider<AppDatabase> aDbProvider;
  public ApplicationModule_ProvideAwsCredentialsDaoFactory(ApplicationModule module,
      Provider<AppDatabase> aDbProvider) {
    this.module = module;
    this.aDbProvider = aDbProvider;
  }

  @Override
  public AwsCredentialsDao get() {
    // The DAO comes from whichever AppDatabase the provider returns, so DAOs share a database only
    // if that provider returns the same instance each time. A null DAO throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideAwsCredentialsDao(aDbProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAwsCredentialsDaoFactory create(ApplicationModule module,
      Provider<AppDatabase> aDbProvider) {
    return new ApplicationModule_ProvideAwsCredentialsDaoFactory(module, aDbProvider);
  }
}
