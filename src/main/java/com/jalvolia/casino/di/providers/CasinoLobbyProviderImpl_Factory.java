/*
 * Builds a CasinoLobbyProviderImpl from app config, navigation, tracking, a gated-action utility
 * and a coroutine dispatcher and scope. Each of the six is held as a Provider, and get() resolves
 * them all in declaration order before calling the constructor through newInstance. No instance is
 * kept, so repeated get() calls return separate objects.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.gaming.common.utils.GamingGatedActionUtility;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CasinoLobbyProviderImpl_Factory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<GamingGatedActionUtility> gatedActionUtilityProvider;

  /**
   * The dispatcher and the scope come from independent Providers, so nothing here ties the scope
   * to the dispatcher; any link between them comes from what each Provider returns.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Keeps the six Providers unresolved and unchecked, so a null Provider fails only when get()
   * calls it.
   */
  public CasinoLobbyProviderImpl_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GamingGatedActionUtility> gatedActionUtilityProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static route to the constructor with the same argument order, ending with dispatcher and then
   * scope.
   */
  public static CasinoLobbyProviderImpl_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<GamingGatedActionUtility> gatedActionUtilityProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new CasinoLobbyProviderImpl_Factory(appConfigManagerProvider, navigationManagerProvider, trackingCoordinatorProvider, gatedActionUtilityProvider, coroutineDispatcherProvider, coroutineScopeProvider);
  }

  /**
   * Builds the lobby provider straight from resolved values, with no Provider involved and no null
   * check on the arguments.
   */
  public static CasinoLobbyProviderImpl newInstance(AppConfigManager appConfigManager,
      NavigationManager navigationManager, TrackingCoordinator trackingCoordinator,
      GamingGatedActionUtility gatedActionUtility, CoroutineDispatcher coroutineDispatcher,
      CoroutineScope coroutineScope) {
    return new CasinoLobbyProviderImpl(appConfigManager, navigationManager, trackingCoordinator, gatedActionUtility, coroutineDispatcher, coroutineScope);
  }

  @Override
  public CasinoLobbyProviderImpl get() {
    // A new CasinoLobbyProviderImpl per call. Any sharing of the scope across instances depends on
    // what its Provider returns.
    return newInstance(appConfigManagerProvider.get(), navigationManagerProvider.get(), trackingCoordinatorProvider.get(), gatedActionUtilityProvider.get(), coroutineDispatcherProvider.get(), coroutineScopeProvider.get());
  }
}
