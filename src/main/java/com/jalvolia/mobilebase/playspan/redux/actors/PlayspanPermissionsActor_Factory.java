/*
 * Provides PlayspanPermissionsActor objects built from a tracking coordinator, a feature
 * configuration coordinator and a coroutine dispatcher. get() resolves all three providers in that
 * order and hands them to newInstance(), which calls the constructor. create() and the constructor
 * only store the providers.
 */
package com.jalvolia.mobilebase.playspan.redux.actors;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PlayspanPermissionsActor_Factory implements Provider<PlayspanPermissionsActor> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  /**
   * The CoroutineDispatcher bound in the graph is passed unchanged to the actor.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PlayspanPermissionsActor_Factory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PlayspanPermissionsActor_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PlayspanPermissionsActor_Factory(trackingCoordinatorProvider, featureConfigurationCoordinatorProvider, dispatcherProvider);
  }

  /**
   * Arguments are forwarded in constructor order: tracking, then feature configuration, then
   * dispatcher.
   */
  public static PlayspanPermissionsActor newInstance(TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      CoroutineDispatcher dispatcher) {
    return new PlayspanPermissionsActor(trackingCoordinator, featureConfigurationCoordinator, dispatcher);
  }

  @Override
  public PlayspanPermissionsActor get() {
    // Builds a new actor on each call; if the tracking provider throws, the other two providers
    // are never asked.
    return newInstance(trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get(), dispatcherProvider.get());
  }
}
