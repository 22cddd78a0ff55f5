/*
 * Supplies a WebLinkRepository by resolving a WebLinkDao from daoProvider and passing it to
 * ApplicationModule.provideWebLinkRepository. Each get() asks for the DAO again and builds a fresh
 * repository through the module.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWebLinkRepositoryFactory
    implements Factory<WebLinkRepository> {
  private final ApplicationModule module;

  private final Provider<WebLinkDao> daoProvider;

  public ApplicationModule_ProvideWebLinkRepositoryFactory(
      ApplicationModule module, Provider<WebLinkDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public WebLinkRepository get() {
    // The DAO is obtained before the module method is called. A null repository triggers a
    // NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideWebLinkRepository(daoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only records the module and provider; no DAO or repository is created at this point.
   */
  public static ApplicationModule_ProvideWebLinkRepositoryFactory create(
      ApplicationModule module, Provider<WebLinkDao> daoProvider) {
    return new ApplicationModule_ProvideWebLinkRepositoryFactory(module, daoProvider);
  }
}
