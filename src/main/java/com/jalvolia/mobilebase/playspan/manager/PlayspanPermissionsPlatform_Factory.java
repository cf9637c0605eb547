/*
 * Builds PlayspanPermissionsPlatform instances for dependency injection from seven providers. Four
 * dependencies (app config, UX manager, permissions actor and geolocation manager) are resolved on
 * every get(). PlayspanManager, PermissionsManager and GamingSessionHandler are handed over as
 * Dagger Lazy wrappers instead, so they are requested only when the platform first uses them.
 * create() and the constructor only store providers. get() goes through newInstance(), which is
 * also the entry point when a caller already holds the eager instances.
 */
package com.jalvolia.mobilebase.playspan.manager;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler;
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor;
import com.jalvolia.mobilebase.playspan.redux.managers.PermissionsGeolocationManagerImpl;

import javax.inject.Provider;

public final class PlayspanPermissionsPlatform_Factory implements Provider<PlayspanPermissionsPlatform> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * This provider, the PermissionsManager provider and the GamingSessionHandler provider are never
   * called in this class; they are passed on so newInstance() can wrap them lazily.
   */
  private final Provider<PlayspanManager> playspanManagerProvider;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<PlayspanUXManager> playspanUXManagerProvider;

  private final Provider<GamingSessionHandler> gamingSessionHandlerProvider;

  private final Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider;

  private final Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider;

  /**
   * Only stores the providers; no dependency is requested until get() runs.
   */
  public PlayspanPermissionsPlatform_Factory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider,
      Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.playspanUXManagerProvider = playspanUXManagerProvider;
    this.gamingSessionHandlerProvider = gamingSessionHandlerProvider;
    this.playspanPermissionsActorProvider = playspanPermissionsActorProvider;
    this.permissionsGeolocationManagerProvider = permissionsGeolocationManagerProvider;
  }

  public static PlayspanPermissionsPlatform_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider,
      Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider) {
    return new PlayspanPermissionsPlatform_Factory(appConfigManagerProvider, playspanManagerProvider, permissionsManagerProvider, playspanUXManagerProvider, gamingSessionHandlerProvider, playspanPermissionsActorProvider, permissionsGeolocationManagerProvider
        );
  }

  /**
   * Takes ready instances for four parameters but providers for the other three, because the
   * platform constructor expects Lazy values for those three.
   */
  public static PlayspanPermissionsPlatform newInstance(AppConfigManager appConfigManager,
      Provider<PlayspanManager> playspanManager,
      Provider<PermissionsManager> permissionsManager, PlayspanUXManager playspanUXManager,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      PlayspanPermissionsActor playspanPermissionsActor,
      PermissionsGeolocationManagerImpl permissionsGeolocationManager) {
    // DoubleCheck.lazy returns a Lazy that calls the provider's get() at most once and then keeps
    // that result. Each platform built here therefore sees one PlayspanManager, one
    // PermissionsManager and one GamingSessionHandler, each fetched on first use. If one of those
    // providers fails, the failure shows up at that first use, not while the platform is being
    // built.
    return new PlayspanPermissionsPlatform(appConfigManager, dagger.internal.DoubleCheck.lazy(playspanManager), dagger.internal.DoubleCheck.lazy(permissionsManager), playspanUXManager, dagger.internal.DoubleCheck.lazy(gamingSessionHandlerProvider), playspanPermissionsActor, permissionsGeolocationManager);
  }

  @Override
  public PlayspanPermissionsPlatform get() {
    // Each call makes a new platform and new Lazy wrappers; the four eager arguments are fetched
    // left to right before construction.
    return newInstance(appConfigManagerProvider.get(), playspanManagerProvider, permissionsManagerProvider, playspanUXManagerProvider.get(), gamingSessionHandlerProvider, playspanPermissionsActorProvider.get(), permissionsGeolocationManagerProvider.get());
  }
}
