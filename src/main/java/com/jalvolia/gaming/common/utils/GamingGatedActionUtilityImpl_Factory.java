/*
 * Supplies GamingGatedActionUtilityImpl objects to code that expects a javax.inject.Provider.
 * create wraps the eight providers in a new factory. Each get call then builds a new object
 * through newInstance, which callers that already hold a NavigationManager can also call directly.
 * The factory keeps no state beyond the providers it was given, so one factory can serve repeated
 * get calls.
 */
package com.jalvolia.gaming.common.utils;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler;

import javax.inject.Provider;

/**
 * Builds GamingGatedActionUtilityImpl from eight Provider sources. The constructor, create and
 * newInstance all take the arguments in the same order, so a reorder has to be made in all three
 * and in the call inside get.
 */
public final class GamingGatedActionUtilityImpl_Factory implements Provider<GamingGatedActionUtilityImpl> {
  /**
   * This factory never calls get on this provider; it goes to the constructor unresolved, as do
   * the next six fields.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PlayspanManager> playspanManagerProvider;

  private final Provider<MBPermissionsManager> permissionsAppManagerProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<GamingSessionHandler> gamingSessionHandlerProvider;

  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  /**
   * This is the only field this factory calls get on, once for each get, so every built object
   * receives its own lookup result.
   */
  private final Provider<NavigationManager> navigationManagerProvider;

  public GamingGatedActionUtilityImpl_Factory(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<MBPermissionsManager> permissionsAppManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // The constructor only stores the providers and calls none of them, so building the factory
    // resolves no dependency.
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.permissionsAppManagerProvider = permissionsAppManagerProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.productConfigProvider = productConfigProvider;
    this.gamingSessionHandlerProvider = gamingSessionHandlerProvider;
    this.geoErrorManagerProvider = geoErrorManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  /**
   * Each call goes through newInstance, which uses new, so two get calls never return the same
   * GamingGatedActionUtilityImpl object.
   */
  @Override
  public GamingGatedActionUtilityImpl get() {
    // Only the navigation manager is resolved here; the rest are handed over as providers.
    return newInstance(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManagerProvider.get());
  }

  /**
   * Each call returns a new factory, unlike the no-argument factories here, which hand back one
   * shared instance.
   */
  public static GamingGatedActionUtilityImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<MBPermissionsManager> permissionsAppManagerProvider,
      Provider<GeoAppManager> geoAppManagerProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new GamingGatedActionUtilityImpl_Factory(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManagerProvider);
  }

  /**
   * Takes a resolved NavigationManager but Provider sources for the other seven dependencies. A caller
   * that bypasses the factory must supply this mixed shape.
   */
  public static GamingGatedActionUtilityImpl newInstance(
      Provider<AuthenticationManager> authenticationManagerProvider, Provider<PlayspanManager> playspanManagerProvider,
      Provider<MBPermissionsManager> permissionsAppManagerProvider, Provider<GeoAppManager> geoAppManagerProvider,
      Provider<ProductConfigProvider> productConfigProvider, Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<IGeoErrorManager> geoErrorManagerProvider, NavigationManager navigationManager) {
    // Every parameter has a distinct type, so passing two arguments in swapped positions fails to
    // compile rather than wiring the wrong dependency.
    return new GamingGatedActionUtilityImpl(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManager);
  }
}
