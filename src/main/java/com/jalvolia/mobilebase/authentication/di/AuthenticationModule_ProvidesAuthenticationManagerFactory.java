/*
 * Builds an AuthenticationManager from the authentication Store, the AppConfigManager, an
 * AuthenticationInitializer and a RefreshIdentityService. Every get() resolves all four providers
 * and hands the values to the static helper, which calls the module and rejects a null result. The
 * initializer also comes through a provider, so each get() asks that provider again. The factory
 * adds no caching of its own.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationInitializer;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState;
import com.jalvolia.redux.Store;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthenticationManagerFactory implements Provider {
  private final AuthenticationModule module;

  /**
   * Resolved on each get(); the manager receives whatever Store<AuthenticationState> this provider
   * returns at that moment.
   */
  private final Provider<Store<AuthenticationState>> authStoreProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthenticationInitializer> authenticationInitializerProvider;

  private final Provider<RefreshIdentityService> refreshIdentityServiceProvider;

  public AuthenticationModule_ProvidesAuthenticationManagerFactory(AuthenticationModule module,
      Provider<Store<AuthenticationState>> authStoreProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationInitializer> authenticationInitializerProvider,
      Provider<RefreshIdentityService> refreshIdentityServiceProvider) {
    this.module = module;
    this.authStoreProvider = authStoreProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authenticationInitializerProvider = authenticationInitializerProvider;
    this.refreshIdentityServiceProvider = refreshIdentityServiceProvider;
  }

  public static AuthenticationModule_ProvidesAuthenticationManagerFactory create(
      AuthenticationModule module, Provider<Store<AuthenticationState>> authStoreProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationInitializer> authenticationInitializerProvider,
      Provider<RefreshIdentityService> refreshIdentityServiceProvider) {
    return new AuthenticationModule_ProvidesAuthenticationManagerFactory(module, authStoreProvider, appConfigManagerProvider, authenticationInitializerProvider, refreshIdentityServiceProvider);
  }

  /**
   * Direct form for callers that already hold all four dependencies; the null check still applies.
   */
  public static AuthenticationManager providesAuthenticationManager(AuthenticationModule instance,
      Store<AuthenticationState> authStore, AppConfigManager appConfigManager,
      AuthenticationInitializer authenticationInitializer,
      RefreshIdentityService refreshIdentityService) {
    AuthenticationManager manager = instance.providesAuthenticationManager(authStore, appConfigManager, authenticationInitializer, refreshIdentityService);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public AuthenticationManager get() {
    // Resolution order is store, app config, initializer, then refresh service. If an earlier
    // provider fails, the later ones are never asked and the module is not called.
    return providesAuthenticationManager(module, authStoreProvider.get(), appConfigManagerProvider.get(), authenticationInitializerProvider.get(), refreshIdentityServiceProvider.get());
  }
}
