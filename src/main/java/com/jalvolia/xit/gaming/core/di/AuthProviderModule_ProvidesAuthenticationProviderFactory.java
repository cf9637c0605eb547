/*
 * Builds an AuthProvider for dependency injection by pulling an AuthenticationManager, a
 * TrackingCoordinator and a CoroutineScope from their providers and handing them to
 * AuthProviderModule.INSTANCE. The instance method get() routes through the static
 * providesAuthenticationProvider, which also rejects a null result, so code that already holds the
 * three dependencies can call that static method directly and skip the providers.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthProviderModule_ProvidesAuthenticationProviderFactory implements Provider {
  private final Provider<AuthenticationManager> appAuthenticationManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public AuthProviderModule_ProvidesAuthenticationProviderFactory(
      Provider<AuthenticationManager> appAuthenticationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appAuthenticationManagerProvider = appAuthenticationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AuthProvider get() {
    // The three providers are asked in this order on every call, and the factory keeps no result
    // between calls, so whether the same AuthProvider comes back depends only on the module and
    // the providers.
    return providesAuthenticationProvider(appAuthenticationManagerProvider.get(), trackingCoordinatorProvider.get(), coroutineScopeProvider.get());
  }

  public static AuthProviderModule_ProvidesAuthenticationProviderFactory create(
      Provider<AuthenticationManager> appAuthenticationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AuthProviderModule_ProvidesAuthenticationProviderFactory(appAuthenticationManagerProvider, trackingCoordinatorProvider, coroutineScopeProvider);
  }

  public static AuthProvider providesAuthenticationProvider(
      AuthenticationManager appAuthenticationManager, TrackingCoordinator trackingCoordinator,
      CoroutineScope coroutineScope) {
    AuthProvider provider = AuthProviderModule.INSTANCE.providesAuthenticationProvider(appAuthenticationManager, trackingCoordinator, coroutineScope);
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whoever injected the AuthProvider.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
