/*
 * Provides an IScreenLoadTracker that TrackingModule builds from a NavigationManager, an
 * IFeatureLoadTracker and a CoroutineScope. The CoroutineScope comes from its own provider and is
 * passed straight to the module; this factory starts no coroutines itself. IFeatureLoadTracker is
 * the type the feature-load factory produces, and both trackers take a NavigationManager.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IFeatureLoadTracker;
import com.jalvolia.mobilebase.tracking.trackers.interfaces.IScreenLoadTracker;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TrackingModule_ProvidesScreenLoadTrackerFactory implements Provider<IScreenLoadTracker> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<IFeatureLoadTracker> featureLoadTrackerProvider;

  /**
   * The scope is supplied from outside, so its lifetime and dispatcher are set by whatever binds
   * the CoroutineScope, not by this factory.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public TrackingModule_ProvidesScreenLoadTrackerFactory(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IFeatureLoadTracker> featureLoadTrackerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.featureLoadTrackerProvider = featureLoadTrackerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Each call wraps the three providers in a fresh factory without resolving any of them.
   */
  public static TrackingModule_ProvidesScreenLoadTrackerFactory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IFeatureLoadTracker> featureLoadTrackerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new TrackingModule_ProvidesScreenLoadTrackerFactory(navigationManagerProvider, featureLoadTrackerProvider, coroutineScopeProvider);
  }

  public static IScreenLoadTracker providesScreenLoadTracker(NavigationManager navigationManager,
      IFeatureLoadTracker featureLoadTracker, CoroutineScope coroutineScope) {
    // A null tracker from the module throws NullPointerException instead of being returned.
    IScreenLoadTracker screenLoadTracker = TrackingModule.INSTANCE.providesScreenLoadTracker(navigationManager, featureLoadTracker, coroutineScope);
    Preconditions.checkNotNullFromProvides(screenLoadTracker);
    return screenLoadTracker;
  }

  @Override
  public IScreenLoadTracker get() {
    // The navigation manager is resolved first, then the feature load tracker, then the CoroutineScope
    // value, following argument order.
    return providesScreenLoadTracker(navigationManagerProvider.get(), featureLoadTrackerProvider.get(), coroutineScopeProvider.get());
  }
}
