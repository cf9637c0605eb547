/*
 * Wires an MBFinancialPlatformManager from a permissions manager, an authentication manager, a
 * coroutine scope and a navigation manager. The providers are stored at construction and resolved
 * only inside get. get then delegates to the static providesMBFinancialPlatformManager, which
 * calls MobileBaseModule.INSTANCE and refuses a null result. Callers that already hold resolved
 * objects can skip the factory and call the static method directly.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MobileBaseModule_ProvidesMBFinancialPlatformManagerFactory implements Provider<MBFinancialPlatformManager> {
  private final Provider<MBPermissionsManager> mBPermissionsManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * Only assigns the four provider references; no dependency is created until get is called.
   */
  public MobileBaseModule_ProvidesMBFinancialPlatformManagerFactory(
      Provider<MBPermissionsManager> mBPermissionsManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.mBPermissionsManagerProvider = mBPermissionsManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public MBFinancialPlatformManager get() {
    // Arguments are evaluated left to right, so permissions, authentication, scope and navigation
    // are fetched in that order on every call; nothing from a previous call is reused by this
    // factory.
    return providesMBFinancialPlatformManager(mBPermissionsManagerProvider.get(), authenticationManagerProvider.get(), coroutineScopeProvider.get(), navigationManagerProvider.get());
  }

  public static MobileBaseModule_ProvidesMBFinancialPlatformManagerFactory create(
      Provider<MBPermissionsManager> mBPermissionsManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MobileBaseModule_ProvidesMBFinancialPlatformManagerFactory(mBPermissionsManagerProvider, authenticationManagerProvider, coroutineScopeProvider, navigationManagerProvider);
  }

  public static MBFinancialPlatformManager providesMBFinancialPlatformManager(
      MBPermissionsManager mBPermissionsManager, AuthenticationManager authenticationManager,
      CoroutineScope coroutineScope, NavigationManager navigationManager) {
    MBFinancialPlatformManager financialPlatformManager = MobileBaseModule.INSTANCE.providesMBFinancialPlatformManager(mBPermissionsManager, authenticationManager, coroutineScope, navigationManager);
    // A null from the module raises NullPointerException here, so the manager returned from get is
    // never null.
    Preconditions.checkNotNullFromProvides(financialPlatformManager);
    return financialPlatformManager;
  }
}
