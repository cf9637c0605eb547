package com.jalvolia.mobilebase.observability.di;

import model.Utils;

import com.jalvolia.mobilebase.observability.trackers.MbTracker;
import com.jalvolia.tracking.util.PolicyValidator;
import com.jalvolia.tracking.util.TrackingProvider;

import inject.LazyProvider;

import coroutines.CoroutineScope;

/**
 * Produces a tracker from the tracking provider, policy validator and coroutine scope. Each get()
 * resolves all three again and calls TrackingModule again, because this factory keeps no result.
 */
public final class TrackingModule_ProvidesMbTrackerFactory implements LazyProvider {
  private final LazyProvider<TrackingProvider> trackingProvider;

  private final LazyProvider<PolicyValidator> policyValidatorProvider;

  private final LazyProvider<CoroutineScope> scopeProvider;

  public TrackingModule_ProvidesMbTrackerFactory(LazyProvider<TrackingProvider> trackingProvider,
      LazyProvider<PolicyValidator> policyValidatorProvider, LazyProvider<CoroutineScope> scopeProvider) {
    this.trackingProvider = trackingProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public MbTracker get() {
    // Java evaluates arguments left to right, so the tracking provider is resolved first, then the
    // validator, then the scope.
    return providesMbTracker(trackingProvider.get(), policyValidatorProvider.get(), scopeProvider.get());
  }

  public static TrackingModule_ProvidesMbTrackerFactory create(
      LazyProvider<TrackingProvider> trackingProvider, LazyProvider<PolicyValidator> policyValidatorProvider,
      LazyProvider<CoroutineScope> scopeProvider) {
    return new TrackingModule_ProvidesMbTrackerFactory(trackingProvider, policyValidatorProvider, scopeProvider);
  }

  public static MbTracker providesMbTracker(TrackingProvider trackingProvider,
      PolicyValidator policyValidator, CoroutineScope scope) {
    MbTracker tracker = TrackingModule.INSTANCE.providesMbTracker(trackingProvider, policyValidator, scope);
    // The tracker passes checkNotNullFromProvides before any caller receives it.
    Utils.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
