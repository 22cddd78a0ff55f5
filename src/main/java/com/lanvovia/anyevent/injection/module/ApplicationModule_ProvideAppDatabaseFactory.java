/*
 * Supplies the AppDatabase by passing the provided Context to the module's provideAppDatabase.
 */
package com.lanvovia.anyevent.injection.module;

import android.content.Context;

import com.lanvovia.anyevent.data.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final ApplicationModule module;
  private final Provider<Context> aContextProvider;
  public ApplicationModule_ProvideAppDatabaseFactory(ApplicationModule module,
      Provider<Context> aContextProvider) {
    this.module = module;
    this.aContextProvider = aContextProvider;
  }

  @Override
  public AppDatabase get() {
    // Each get asks the Context provider and the module again, since nothing is stored. A null
    // database makes checkNotNull throw a NullPointerException with the message instead of
    // returning null.
    return Preconditions.checkNotNull(module.provideAppDatabase(aContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAppDatabaseFactory create(ApplicationModule module,
      Provider<Context> aContextProvider) {
    return new ApplicationModule_ProvideAppDatabaseFactory(module, aContextProvider);
  }
}
