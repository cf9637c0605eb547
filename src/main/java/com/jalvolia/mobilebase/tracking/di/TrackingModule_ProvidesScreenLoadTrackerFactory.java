package com.jalvolia.mobilebase.tracking.di;

import model.Utils;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker;

import inject.LazyProvider;

import qh.g0_2;

/**
 * Builds the IScreenLoadTracker on top of an IFeatureLoadTracker, so resolving it also resolves
 * everything that tracker needs.
 */
public final class TrackingModule_ProvidesScreenLoadTrackerFactory implements LazyProvider<IScreenLoadTracker> {
  private final LazyProvider<NavigationManager> navigationManagerProvider;

  private final LazyProvider<IFeatureLoadTracker> featureLoadTrackerProvider;

  private final LazyProvider<g0_2> coroutineScopeProvider;

  public TrackingModule_ProvidesScreenLoadTrackerFactory(
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<IFeatureLoadTracker> featureLoadTrackerProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.featureLoadTrackerProvider = featureLoadTrackerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static TrackingModule_ProvidesScreenLoadTrackerFactory create(
      LazyProvider<NavigationManager> navigationManagerProvider,
      LazyProvider<IFeatureLoadTracker> featureLoadTrackerProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    return new TrackingModule_ProvidesScreenLoadTrackerFactory(navigationManagerProvider, featureLoadTrackerProvider, coroutineScopeProvider);
  }

  /**
   * All three arguments are forwarded unchanged, and the module's result is null-checked before it
   * is returned.
   */
  public static IScreenLoadTracker providesScreenLoadTracker(NavigationManager navigationManager,
      IFeatureLoadTracker featureLoadTracker, g0_2 coroutineScope) {
    IScreenLoadTracker screenLoadTracker = TrackingModule.INSTANCE.providesScreenLoadTracker(navigationManager, featureLoadTracker, coroutineScope);
    Utils.throwIfNullProvided(screenLoadTracker);
    return screenLoadTracker;
  }

  @Override
  public IScreenLoadTracker get() {
    // The navigation manager is resolved first, then the feature load tracker, then the g0_2
    // value, following argument order.
    return providesScreenLoadTracker(navigationManagerProvider.get(), featureLoadTrackerProvider.get(), coroutineScopeProvider.get());
  }
}
