/*
 * Hands out a new NavigateToCasinoProviderImpl on each get() call, wrapping the NavigationManager
 * fetched from the stored provider at that time.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import javax.inject.Provider;

public final class NavigateToCasinoProviderImpl_Factory implements Provider<NavigateToCasinoProviderImpl> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public NavigateToCasinoProviderImpl_Factory(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public NavigateToCasinoProviderImpl get() {
    // The provider stored by the constructor is not null-checked, so a missing provider shows up
    // here as a NullPointerException rather than at factory creation.
    return newInstance(navigationManagerProvider.get());
  }

  public static NavigateToCasinoProviderImpl_Factory create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new NavigateToCasinoProviderImpl_Factory(navigationManagerProvider);
  }

  public static NavigateToCasinoProviderImpl newInstance(NavigationManager navigationManager) {
    return new NavigateToCasinoProviderImpl(navigationManager);
  }
}
