/*
 * Builds a PlayspanPermissionsPlatform through PlayspanPermissionsModule from seven dependencies.
 * get() resolves four of them on the spot (app config, UX manager, geolocation manager,
 * permissions actor) but passes the PlayspanManager, PermissionsManager and GamingSessionHandler
 * providers through unresolved. The platform can then call those providers when it needs the
 * objects. The static helper forwards everything to the module method and throws if the module
 * returns null.
 */
package com.jalvolia.mobilebase.playspan.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.playspan.manager.PlayspanPermissionsPlatform;
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler;
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor;
import com.jalvolia.mobilebase.playspan.redux.managers.PermissionsGeolocationManagerImpl;

import javax.inject.Provider;

public final class PlayspanPermissionsModule_ProvidesPlayspanPermissionsPlatformFactory implements Provider<PlayspanPermissionsPlatform> {
  private final PlayspanPermissionsModule module;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<PlayspanManager> playspanManagerProvider;

  /**
   * This is the account-platform SDK's PermissionsManager, a different type from the
   * MBPermissionsManager used by the other factories here; mixing them up changes which binding is
   * requested.
   */
  private final Provider<PermissionsManager> permissionsManagerProvider;

  private final Provider<PlayspanUXManager> playspanUXManagerProvider;

  /**
   * Kept as a provider and handed on unresolved, so building the platform does not itself build a
   * GamingSessionHandler; the handler's own factory resolves five further dependencies whenever it
   * is called.
   */
  private final Provider<GamingSessionHandler> gamingSessionHandlerProvider;

  /**
   * Requested as the concrete PermissionsGeolocationManagerImpl rather than an interface, so a
   * binding for that exact class is needed.
   */
  private final Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider;

  private final Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider;

  public PlayspanPermissionsModule_ProvidesPlayspanPermissionsPlatformFactory(
      PlayspanPermissionsModule module, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider) {
    this.module = module;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.playspanUXManagerProvider = playspanUXManagerProvider;
    this.gamingSessionHandlerProvider = gamingSessionHandlerProvider;
    this.permissionsGeolocationManagerProvider = permissionsGeolocationManagerProvider;
    this.playspanPermissionsActorProvider = playspanPermissionsActorProvider;
  }

  @Override
  public PlayspanPermissionsPlatform get() {
    // Argument order mirrors the module method: config, Playspan manager provider, permissions
    // provider, UX manager, session handler provider, geolocation manager, actor. Only the second,
    // third and fifth stay as providers; adding or removing a .get() on any of them changes the
    // argument type and no longer matches the static helper's signature. The four resolved values
    // are fetched fresh on each call.
    return providesPlayspanPermissionsPlatform(module, appConfigManagerProvider.get(), playspanManagerProvider, permissionsManagerProvider, playspanUXManagerProvider.get(), gamingSessionHandlerProvider, permissionsGeolocationManagerProvider.get(), playspanPermissionsActorProvider.get());
  }

  public static PlayspanPermissionsModule_ProvidesPlayspanPermissionsPlatformFactory create(
      PlayspanPermissionsModule module, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      Provider<PlayspanUXManager> playspanUXManagerProvider,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      Provider<PermissionsGeolocationManagerImpl> permissionsGeolocationManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider) {
    return new PlayspanPermissionsModule_ProvidesPlayspanPermissionsPlatformFactory(module, appConfigManagerProvider, playspanManagerProvider, permissionsManagerProvider, playspanUXManagerProvider, gamingSessionHandlerProvider, permissionsGeolocationManagerProvider, playspanPermissionsActorProvider);
  }

  /**
   * The three Provider parameters must stay providers. They match the module method's
   * signature and keep creation of those objects deferred to the platform.
   */
  public static PlayspanPermissionsPlatform providesPlayspanPermissionsPlatform(
      PlayspanPermissionsModule instance, AppConfigManager appConfigManager,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PermissionsManager> permissionsManagerProvider,
      PlayspanUXManager playspanUXManager,
      Provider<GamingSessionHandler> gamingSessionHandlerProvider,
      PermissionsGeolocationManagerImpl permissionsGeolocationManager,
      PlayspanPermissionsActor playspanPermissionsActor) {
    PlayspanPermissionsPlatform platform = instance.providesPlayspanPermissionsPlatform(appConfigManager, playspanManagerProvider, permissionsManagerProvider, playspanUXManager, gamingSessionHandlerProvider, permissionsGeolocationManager, playspanPermissionsActor);
    // Throws NullPointerException if the module returns null, so get() never hands out a null
    // platform.
    Preconditions.checkNotNullFromProvides(platform);
    return platform;
  }
}
