package com.jalvolia.gaming.common.utils;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler;

import fe.a_2;

/**
 * Builds GamingGatedActionUtilityImpl from eight a_2 sources. The constructor, create and
 * newInstance all take the arguments in the same order, so a reorder has to be made in all three
 * and in the call inside get.
 */
public final class GamingGatedActionUtilityImpl_Factory implements a_2<GamingGatedActionUtilityImpl> {
  private final a_2<AuthenticationManager> authenticationManagerProvider;

  private final a_2<PlayspanManager> playspanManagerProvider;

  private final a_2<MBPermissionsManager> permissionsAppManagerProvider;

  private final a_2<GeoAppManager> geoAppManagerProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<GamingSessionHandler> gamingSessionHandlerProvider;

  private final a_2<IGeoErrorManager> geoErrorManagerProvider;

  private final a_2<NavigationManager> navigationManagerProvider;

  /**
   * Only stores the sources. No get is called here, so building the factory resolves no
   * dependency.
   */
  public GamingGatedActionUtilityImpl_Factory(
      a_2<AuthenticationManager> authenticationManagerProvider,
      a_2<PlayspanManager> playspanManagerProvider,
      a_2<MBPermissionsManager> permissionsAppManagerProvider,
      a_2<GeoAppManager> geoAppManagerProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<GamingSessionHandler> gamingSessionHandlerProvider,
      a_2<IGeoErrorManager> geoErrorManagerProvider,
      a_2<NavigationManager> navigationManagerProvider) {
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
   * Every call builds a new GamingGatedActionUtilityImpl and calls get on the navigation source
   * once. The other seven sources are not read here.
   */
  @Override
  public GamingGatedActionUtilityImpl get() {
    // Only the navigation manager is resolved here; the rest are handed over as providers.
    return newInstance(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order.
   */
  public static GamingGatedActionUtilityImpl_Factory create(
      a_2<AuthenticationManager> authenticationManagerProvider,
      a_2<PlayspanManager> playspanManagerProvider,
      a_2<MBPermissionsManager> permissionsAppManagerProvider,
      a_2<GeoAppManager> geoAppManagerProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<GamingSessionHandler> gamingSessionHandlerProvider,
      a_2<IGeoErrorManager> geoErrorManagerProvider,
      a_2<NavigationManager> navigationManagerProvider) {
    return new GamingGatedActionUtilityImpl_Factory(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManagerProvider);
  }

  /**
   * Takes a resolved NavigationManager but a_2 sources for the other seven dependencies. A caller
   * that bypasses the factory must supply this mixed shape.
   */
  public static GamingGatedActionUtilityImpl newInstance(
      a_2<AuthenticationManager> authenticationManagerProvider, a_2<PlayspanManager> playspanManagerProvider,
      a_2<MBPermissionsManager> permissionsAppManagerProvider, a_2<GeoAppManager> geoAppManagerProvider,
      a_2<ProductConfigProvider> productConfigProvider, a_2<GamingSessionHandler> gamingSessionHandlerProvider,
      a_2<IGeoErrorManager> geoErrorManagerProvider, NavigationManager navigationManager) {
    return new GamingGatedActionUtilityImpl(authenticationManagerProvider, playspanManagerProvider, permissionsAppManagerProvider, geoAppManagerProvider, productConfigProvider, gamingSessionHandlerProvider, geoErrorManagerProvider, navigationManager);
  }
}
