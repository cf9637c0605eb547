/*
 * Supplies AppNavigationManager instances to the dependency graph: get asks the held provider for
 * a NavigationEnvironment at call time and passes it to newInstance, which constructs a new
 * manager on every call.
 */
package com.jalvolia.mobilebase.navigation.manager;

import com.jalvolia.mobilebase.navigation.NavigationEnvironment;

import javax.inject.Provider;

public final class AppNavigationManager_Factory implements Provider {
  private final Provider<NavigationEnvironment> navigationEnvironmentProvider;

  public AppNavigationManager_Factory(Provider<NavigationEnvironment> navigationEnvironmentProvider) {
    this.navigationEnvironmentProvider = navigationEnvironmentProvider;
  }

  @Override
  public AppNavigationManager get() {
    return newInstance(navigationEnvironmentProvider.get());
  }

  public static AppNavigationManager_Factory create(
      Provider<NavigationEnvironment> navigationEnvironmentProvider) {
    return new AppNavigationManager_Factory(navigationEnvironmentProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an environment.
   */
  public static AppNavigationManager newInstance(NavigationEnvironment navigationEnvironment) {
    return new AppNavigationManager(navigationEnvironment);
  }
}
