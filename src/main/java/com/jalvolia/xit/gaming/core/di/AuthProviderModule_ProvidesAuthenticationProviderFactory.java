package com.jalvolia.xit.gaming.core.di;

import model.o_2;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;

import fe.a_2;

import qh.g0_2;

/**
 * Builds the AuthProvider from three injected providers. Nothing is stored here, so every get()
 * calls the module method again, and any sharing of one AuthProvider must come from outside this
 * factory.
 */
public final class AuthProviderModule_ProvidesAuthenticationProviderFactory implements a_2 {
  private final a_2<AuthenticationManager> appAuthenticationManagerProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public AuthProviderModule_ProvidesAuthenticationProviderFactory(
      a_2<AuthenticationManager> appAuthenticationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.appAuthenticationManagerProvider = appAuthenticationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AuthProvider get() {
    // Dependencies are fetched here, not in the constructor, so creating the factory does not
    // create them.
    return providesAuthenticationProvider(appAuthenticationManagerProvider.get(), trackingCoordinatorProvider.get(), coroutineScopeProvider.get());
  }

  public static AuthProviderModule_ProvidesAuthenticationProviderFactory create(
      a_2<AuthenticationManager> appAuthenticationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new AuthProviderModule_ProvidesAuthenticationProviderFactory(appAuthenticationManagerProvider, trackingCoordinatorProvider, coroutineScopeProvider);
  }

  public static AuthProvider providesAuthenticationProvider(
      AuthenticationManager appAuthenticationManager, TrackingCoordinator trackingCoordinator,
      g0_2 coroutineScope) {
    // Argument order must match the module method: authentication manager, tracking coordinator,
    // coroutine scope.
    AuthProvider provider = AuthProviderModule.INSTANCE.providesAuthenticationProvider(appAuthenticationManager, trackingCoordinator, coroutineScope);
    o_2.f(provider);
    return provider;
  }
}
