package com.jalvolia.mobilebase.playspan.redux.actors;

import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.jalvolia.tracking.TrackingCoordinator;

import inject.LazyProvider;

import async.WorkDispatcher;

/**
 * Every get() constructs a new PlayspanPermissionsActor. The handler and platform factories each
 * call get() on the actor provider they receive, so they share one actor only if those providers
 * return the same instance.
 */
public final class PlayspanPermissionsActor_Factory implements LazyProvider<PlayspanPermissionsActor> {
  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final LazyProvider<WorkDispatcher> dispatcherProvider;

  public PlayspanPermissionsActor_Factory(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      LazyProvider<WorkDispatcher> dispatcherProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PlayspanPermissionsActor_Factory create(
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      LazyProvider<WorkDispatcher> dispatcherProvider) {
    return new PlayspanPermissionsActor_Factory(trackingCoordinatorProvider, featureConfigurationCoordinatorProvider, dispatcherProvider);
  }

  /**
   * Argument order must match the PlayspanPermissionsActor constructor.
   */
  public static PlayspanPermissionsActor newInstance(TrackingCoordinator trackingCoordinator,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      WorkDispatcher dispatcher) {
    return new PlayspanPermissionsActor(trackingCoordinator, featureConfigurationCoordinator, dispatcher);
  }

  @Override
  public PlayspanPermissionsActor get() {
    return newInstance(trackingCoordinatorProvider.get(), featureConfigurationCoordinatorProvider.get(), dispatcherProvider.get());
  }
}
