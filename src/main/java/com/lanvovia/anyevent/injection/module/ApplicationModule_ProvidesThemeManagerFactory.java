/*
 * Supplies a ThemeManager straight from ApplicationModule.providesThemeManager. It needs no other
 * dependency, so get() just calls the module method each time.
 */
package com.lanvovia.anyevent.injection.module;

import com.lanvovia.anyevent.util.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesThemeManagerFactory
    implements Factory<ThemeManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesThemeManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ThemeManager get() {
    // A null ThemeManager from the module throws a NullPointerException rather than reaching
    // injection sites.
    return Preconditions.checkNotNull(
        module.providesThemeManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvidesThemeManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesThemeManagerFactory(module);
  }
}
