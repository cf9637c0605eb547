package com.jalvolia.casino.di.providers;

import com.jalvolia.gaming.common.utils.GamingGatedActionUtility;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;

import fe.a_2;

import qh.CoroutineDispatcher;
import qh.CoroutineScope;

/**
 * Injects both a CoroutineDispatcher and a CoroutineScope. This factory only forwards them and
 * fixes neither where the lobby's work runs nor how long it lives.
 */
public final class CasinoLobbyProviderImpl_Factory implements a_2 {
  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<NavigationManager> navigationManagerProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * This is GamingGatedActionUtility. GameLaunchProviderImpl_Factory uses the same field name for
   * the different type CasinoGatedActionUtility.
   */
  private final a_2<GamingGatedActionUtility> gatedActionUtilityProvider;

  private final a_2<CoroutineDispatcher> coroutineDispatcherProvider;

  private final a_2<CoroutineScope> coroutineScopeProvider;

  public CasinoLobbyProviderImpl_Factory(a_2<AppConfigManager> appConfigManagerProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GamingGatedActionUtility> gatedActionUtilityProvider,
      a_2<CoroutineDispatcher> coroutineDispatcherProvider,
      a_2<CoroutineScope> coroutineScopeProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static CasinoLobbyProviderImpl_Factory create(
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<NavigationManager> navigationManagerProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<GamingGatedActionUtility> gatedActionUtilityProvider,
      a_2<CoroutineDispatcher> coroutineDispatcherProvider,
      a_2<CoroutineScope> coroutineScopeProvider) {
    return new CasinoLobbyProviderImpl_Factory(appConfigManagerProvider, navigationManagerProvider, trackingCoordinatorProvider, gatedActionUtilityProvider, coroutineDispatcherProvider, coroutineScopeProvider);
  }

  public static CasinoLobbyProviderImpl newInstance(AppConfigManager appConfigManager,
      NavigationManager navigationManager, TrackingCoordinator trackingCoordinator,
      GamingGatedActionUtility gatedActionUtility, CoroutineDispatcher coroutineDispatcher,
      CoroutineScope coroutineScope) {
    // The dispatcher and scope arrive as the fifth and sixth arguments. Keep them in that order if
    // the constructor changes.
    return new CasinoLobbyProviderImpl(appConfigManager, navigationManager, trackingCoordinator, gatedActionUtility, coroutineDispatcher, coroutineScope);
  }

  @Override
  public CasinoLobbyProviderImpl get() {
    // A new CasinoLobbyProviderImpl per call. Any sharing of the scope across instances depends on
    // what its a_2 returns.
    return newInstance(appConfigManagerProvider.get(), navigationManagerProvider.get(), trackingCoordinatorProvider.get(), gatedActionUtilityProvider.get(), coroutineDispatcherProvider.get(), coroutineScopeProvider.get());
  }
}
