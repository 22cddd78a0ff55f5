/*
 * Supplies the AttendeeBadgeRepository by handing the DataManager from its provider to the
 * module's provideAttendeeBadgeRepository.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.modules.attendeebadge.domain.AttendeeBadgeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAttendeeBadgeRepositoryFactory implements Factory<AttendeeBadgeRepository> {
  private final ApplicationModule module;
  private final Provider<DataManager> aDataManagerProvider;
  public ApplicationModule_ProvideAttendeeBadgeRepositoryFactory(ApplicationModule module,
      Provider<DataManager> aDataManagerProvider) {
    this.module = module;
    this.aDataManagerProvider = aDataManagerProvider;
  }

  @Override
  public AttendeeBadgeRepository get() {
    // Each get yields a new repository, because the module constructs one per call. It wraps
    // whatever DataManager the provider returns at that moment. A null result throws a
    // NullPointerException with the message.
    return Preconditions.checkNotNull(module.provideAttendeeBadgeRepository(aDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideAttendeeBadgeRepositoryFactory create(
      ApplicationModule module, Provider<DataManager>aDataManagerProvider) {
    return new ApplicationModule_ProvideAttendeeBadgeRepositoryFactory(module, aDataManagerProvider);
  }
}
