/*
 * Supplies NavigationViewModel instances: get resolves a NavigationManager from the held provider
 * at call time, not at construction, and newInstance wraps it in a new view model on each call.
 */
package com.jalvolia.mobilebase.navigation.viewmodel;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Provider {
  private final Provider<NavigationManager> navManagerProvider;

  public NavigationViewModel_Factory(Provider<NavigationManager> navManagerProvider) {
    this.navManagerProvider = navManagerProvider;
  }

  @Override
  public NavigationViewModel get() {
    return newInstance(navManagerProvider.get());
  }

  /**
   * Static alias for the constructor; it stores the same provider without resolving it.
   */
  public static NavigationViewModel_Factory create(
      Provider<NavigationManager> navManagerProvider) {
    return new NavigationViewModel_Factory(navManagerProvider);
  }

  public static NavigationViewModel newInstance(NavigationManager navManager) {
    return new NavigationViewModel(navManager);
  }
}
