/*
 * Supplies a TrackingHelper by passing a TrackingProvider and a CoroutineScope to
 * AuthenticationModule.providesTrackingHelper. Both dependency providers are held unresolved and
 * queried on each get(), so every call returns whatever the module builds from their current
 * values.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.tracking.util.TrackingProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AuthenticationModule_ProvidesTrackingHelperFactory implements Provider {
  private final AuthenticationModule module;

  private final Provider<TrackingProvider> trackingProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AuthenticationModule_ProvidesTrackingHelperFactory(AuthenticationModule module,
      Provider<TrackingProvider> trackingProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.trackingProvider = trackingProvider;
    this.scopeProvider = scopeProvider;
  }

  public static AuthenticationModule_ProvidesTrackingHelperFactory create(
      AuthenticationModule module, Provider<TrackingProvider> trackingProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new AuthenticationModule_ProvidesTrackingHelperFactory(module, trackingProvider, scopeProvider);
  }

  /**
   * Usable directly when the dependencies are already at hand; a null module instance throws
   * NullPointerException at the module call.
   */
  public static TrackingHelper providesTrackingHelper(AuthenticationModule instance,
      TrackingProvider trackingProvider, CoroutineScope scope) {
    TrackingHelper helper = instance.providesTrackingHelper(trackingProvider, scope);
    // As in the other module-backed factories, the helper goes through Preconditions.checkNotNullFromProvides
    // before it is returned.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }

  @Override
  public TrackingHelper get() {
    // The tracking provider is resolved before the scope, following left-to-right argument
    // evaluation; an exception from the first stops the scope from being requested.
    return providesTrackingHelper(module, trackingProvider.get(), scopeProvider.get());
  }
}
