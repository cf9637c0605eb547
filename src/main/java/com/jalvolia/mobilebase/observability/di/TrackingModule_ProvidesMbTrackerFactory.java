/*
 * Supplies an MbTracker by delegating to the TrackingModule singleton: get resolves a
 * TrackingProvider, a PolicyValidator and a CoroutineScope from three held providers, in that
 * order, each time it is called, then passes them to providesMbTracker. The static method can also
 * be called directly with ready values. Whether repeated calls share one tracker depends on
 * TrackingModule, not on this class.
 */
package com.jalvolia.mobilebase.observability.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.observability.trackers.MbTracker;
import com.jalvolia.tracking.util.PolicyValidator;
import com.jalvolia.tracking.util.TrackingProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TrackingModule_ProvidesMbTrackerFactory implements Provider {
  private final Provider<TrackingProvider> trackingProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public TrackingModule_ProvidesMbTrackerFactory(Provider<TrackingProvider> trackingProvider,
      Provider<PolicyValidator> policyValidatorProvider, Provider<CoroutineScope> scopeProvider) {
    this.trackingProvider = trackingProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MbTracker get() {
    return providesMbTracker(trackingProvider.get(), policyValidatorProvider.get(), scopeProvider.get());
  }

  public static TrackingModule_ProvidesMbTrackerFactory create(
      Provider<TrackingProvider> trackingProvider, Provider<PolicyValidator> policyValidatorProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new TrackingModule_ProvidesMbTrackerFactory(trackingProvider, policyValidatorProvider, scopeProvider);
  }

  public static MbTracker providesMbTracker(TrackingProvider trackingProvider,
      PolicyValidator policyValidator, CoroutineScope scope) {
    MbTracker tracker = TrackingModule.INSTANCE.providesMbTracker(trackingProvider, policyValidator, scope);
    // A null tracker from the module raises NullPointerException here rather than reaching
    // dependents.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
