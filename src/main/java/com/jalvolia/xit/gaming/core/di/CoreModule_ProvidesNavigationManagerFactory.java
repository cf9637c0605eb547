package com.jalvolia.xit.gaming.core.di;

import model.o_2;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import fe.a_2;

/**
 * Adapts the mobilebase NavigationManager into the gaming core NavigationManager. Both types have
 * the same simple name, so both are written fully qualified to keep each reference bound to the
 * intended type.
 */
public final class CoreModule_ProvidesNavigationManagerFactory implements a_2 {
  private final a_2<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider;

  public CoreModule_ProvidesNavigationManagerFactory(
      a_2<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider) {
    this.mbNavigationManagerProvider = mbNavigationManagerProvider;
  }

  @Override
  public com.jalvolia.xit.gaming.core.navigation.NavigationManager get() {
    return providesNavigationManager(mbNavigationManagerProvider.get());
  }

  public static CoreModule_ProvidesNavigationManagerFactory create(
      a_2<com.jalvolia.mobilebase.navigation.manager.NavigationManager> mbNavigationManagerProvider) {
    return new CoreModule_ProvidesNavigationManagerFactory(mbNavigationManagerProvider);
  }

  /**
   * Takes the mobilebase type and returns the gaming core type.
   */
  public static com.jalvolia.xit.gaming.core.navigation.NavigationManager providesNavigationManager(
      com.jalvolia.mobilebase.navigation.manager.NavigationManager mbNavigationManager) {
    com.jalvolia.xit.gaming.core.navigation.NavigationManager navigationManager = CoreModule.INSTANCE.providesNavigationManager(mbNavigationManager);
    o_2.f(navigationManager);
    return navigationManager;
  }
}
