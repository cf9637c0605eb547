/*
 * Supplies a NavigationAuthStateProvider that
 * AppModule.INSTANCE.providesNavigationAuthStateProvider derives from the AuthenticationManager
 * the wrapped provider yields.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider;

import javax.inject.Provider;

public final class AppModule_ProvidesNavigationAuthStateProviderFactory implements Provider {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public AppModule_ProvidesNavigationAuthStateProviderFactory(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public NavigationAuthStateProvider get() {
    // Resolves the manager on every call and never stores the result, so reuse of the auth state
    // provider is decided by the module and the manager provider.
    return providesNavigationAuthStateProvider(authenticationManagerProvider.get());
  }

  public static AppModule_ProvidesNavigationAuthStateProviderFactory create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new AppModule_ProvidesNavigationAuthStateProviderFactory(authenticationManagerProvider);
  }

  public static NavigationAuthStateProvider providesNavigationAuthStateProvider(
      AuthenticationManager authenticationManager) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNavigationAuthStateProvider(authenticationManager));
  }
}
