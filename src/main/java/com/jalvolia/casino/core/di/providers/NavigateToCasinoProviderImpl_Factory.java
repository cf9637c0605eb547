package com.jalvolia.casino.core.di.providers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import inject.LazyProvider;

/**
 * Supplies a new NavigateToCasinoProviderImpl on every get() call. This class keeps no instance.
 */
public final class NavigateToCasinoProviderImpl_Factory implements LazyProvider<NavigateToCasinoProviderImpl> {
  private final LazyProvider<NavigationManager> navigationManagerProvider;

  public NavigateToCasinoProviderImpl_Factory(
      LazyProvider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public NavigateToCasinoProviderImpl get() {
    // The navigation manager is resolved on each call rather than stored at construction.
    return newInstance(navigationManagerProvider.get());
  }

  public static NavigateToCasinoProviderImpl_Factory create(
      LazyProvider<NavigationManager> navigationManagerProvider) {
    return new NavigateToCasinoProviderImpl_Factory(navigationManagerProvider);
  }

  public static NavigateToCasinoProviderImpl newInstance(NavigationManager navigationManager) {
    return new NavigateToCasinoProviderImpl(navigationManager);
  }
}
