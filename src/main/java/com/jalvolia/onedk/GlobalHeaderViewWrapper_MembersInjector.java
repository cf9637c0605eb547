/*
 * Fills the tracker field of a GlobalHeaderViewWrapper that already exists with a
 * TrackingCoordinator taken from a provider, so the wrapper can be built outside Dagger and
 * injected afterwards.
 */
package com.jalvolia.onedk;

import com.jalvolia.tracking.TrackingCoordinator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalHeaderViewWrapper_MembersInjector implements MembersInjector<GlobalHeaderViewWrapper> {
  private final Provider<TrackingCoordinator> trackerProvider;

  public GlobalHeaderViewWrapper_MembersInjector(Provider<TrackingCoordinator> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<GlobalHeaderViewWrapper> create(
      Provider<TrackingCoordinator> trackerProvider) {
    return new GlobalHeaderViewWrapper_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(GlobalHeaderViewWrapper instance) {
    // Fetches the coordinator from the provider on each injection, so the provider's scoping
    // decides whether wrappers share one instance.
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(GlobalHeaderViewWrapper instance, TrackingCoordinator tracker) {
    // Assigns the field directly, so it must be non-private and non-final; the static form lets a
    // component inject without an injector object.
    instance.tracker = tracker;
  }
}
