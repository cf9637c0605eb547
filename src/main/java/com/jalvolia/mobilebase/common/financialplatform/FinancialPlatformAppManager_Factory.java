/*
 * Supplies FinancialPlatformAppManager instances for dependency injection by taking its four
 * collaborators from providers and passing them to the constructor. The providers are fixed when
 * the factory is built. Each get() call asks every provider again, so whether collaborators are
 * shared depends on how those providers are scoped. create() builds the factory from providers,
 * while newInstance() lets a caller that already holds the collaborators construct the manager
 * directly.
 */
package com.jalvolia.mobilebase.common.financialplatform;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinancialPlatformAppManager_Factory implements Provider<FinancialPlatformAppManager> {
  private final Provider<MBPermissionsManager> permissionsAppManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public FinancialPlatformAppManager_Factory(
      Provider<MBPermissionsManager> permissionsAppManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.permissionsAppManagerProvider = permissionsAppManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public FinancialPlatformAppManager get() {
    // Providers are read in constructor-parameter order: permissions, authentication, coroutine
    // scope, then navigation. A new manager is returned on every call, and nothing is cached here.
    return newInstance(permissionsAppManagerProvider.get(), authenticationManagerProvider.get(), coroutineScopeProvider.get(), navigationManagerProvider.get());
  }

  // Static equivalent of the constructor. It only stores the providers and does not call any of
  // them.
  public static FinancialPlatformAppManager_Factory create(
      Provider<MBPermissionsManager> permissionsAppManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new FinancialPlatformAppManager_Factory(permissionsAppManagerProvider, authenticationManagerProvider, coroutineScopeProvider, navigationManagerProvider);
  }

  public static FinancialPlatformAppManager newInstance(MBPermissionsManager permissionsAppManager,
      AuthenticationManager authenticationManager, CoroutineScope coroutineScope,
      NavigationManager navigationManager) {
    return new FinancialPlatformAppManager(permissionsAppManager, authenticationManager, coroutineScope, navigationManager);
  }
}
