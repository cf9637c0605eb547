/*
 * Adapts the mobilebase NavigationManager into the gaming core NavigationManager through
 * CoreModule.INSTANCE. The two types share a simple name, so the field and parameters hold the
 * mobilebase type while get() and providesNavigationManager return the gaming core type, each
 * written fully qualified.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import javax.inject.Provider;

public final class CoreModule_ProvidesNavigationManagerFactory implements Provider {
  /**
   * The import names the mobilebase type, so a bare NavigationManager would mean that type;
   * writing it bare in the return types would change which type is returned.
   */
  private final Provider<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider;

  public CoreModule_ProvidesNavigationManagerFactory(
      Provider<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider) {
    this.mbNavigationManagerProvider = mbNavigationManagerProvider;
  }

  @Override
  public com.jalvolia.xit.gaming.core.navigation.NavigationManager get() {
    return providesNavigationManager(mbNavigationManagerProvider.get());
  }

  public static CoreModule_ProvidesNavigationManagerFactory create(
      Provider<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider) {
    return new CoreModule_ProvidesNavigationManagerFactory(mbNavigationManagerProvider);
  }

  public static com.jalvolia.xit.gaming.core.navigation.NavigationManager providesNavigationManager(
      com.jalvolia.mobilebase.navigation.manager.NavigationManager mbNavigationManager) {
    com.jalvolia.xit.gaming.core.navigation.NavigationManager navigationManager = CoreModule.INSTANCE.providesNavigationManager(mbNavigationManager);
    Preconditions.checkNotNullFromProvides(navigationManager);
    return navigationManager;
  }
}
