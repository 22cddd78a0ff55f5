/*
 * Supplies a WebLinkDao by handing the AppDatabase from dbProvider to
 * ApplicationModule.provideWebLinkDao. This factory itself caches nothing between get() calls.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.AppDatabase;
import com.lanvovia.anyevent.data.room.dao.WebLinkDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebLinkDaoFactory implements Factory<WebLinkDao> {
  private final ApplicationModule module;

  private final Provider<AppDatabase> dbProvider;

  public ApplicationModule_ProvideWebLinkDaoFactory(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public WebLinkDao get() {
    // A null DAO from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideWebLinkDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideWebLinkDaoFactory create(
      ApplicationModule module, Provider<AppDatabase> dbProvider) {
    return new ApplicationModule_ProvideWebLinkDaoFactory(module, dbProvider);
  }
}
