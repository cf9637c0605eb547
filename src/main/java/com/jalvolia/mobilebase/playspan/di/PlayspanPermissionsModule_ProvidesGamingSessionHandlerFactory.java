/*
 * Supplies GamingSessionHandler instances by delegating to PlayspanPermissionsModule. The factory
 * holds the module plus five providers; each get() resolves all five dependencies and passes them,
 * in the module method's parameter order, to the static providesGamingSessionHandler. That helper
 * calls the module method and throws if it returns null. The static helper can also be called
 * directly with already-resolved dependencies, skipping the providers entirely.
 */
package com.jalvolia.mobilebase.playspan.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;
import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler;
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor;

import javax.inject.Provider;

public final class PlayspanPermissionsModule_ProvidesGamingSessionHandlerFactory implements Provider<GamingSessionHandler> {
  /**
   * The module instance whose providesGamingSessionHandler does the actual construction; it is
   * fixed at creation and reused on every get().
   */
  private final PlayspanPermissionsModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<MBPermissionsManager> permissionsManagerProvider;

  private final Provider<GeoAppManager> geolocationManagerProvider;

  private final Provider<PlayspanManager> playspanManagerProvider;

  private final Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider;

  public PlayspanPermissionsModule_ProvidesGamingSessionHandlerFactory(
      PlayspanPermissionsModule module, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MBPermissionsManager> permissionsManagerProvider,
      Provider<GeoAppManager> geolocationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.geolocationManagerProvider = geolocationManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.playspanPermissionsActorProvider = playspanPermissionsActorProvider;
  }

  @Override
  public GamingSessionHandler get() {
    // All five providers are invoked on each call and nothing is cached here, so every get()
    // yields a fresh handler from the module; any sharing of the dependencies comes only from how
    // their own providers are scoped. Argument order must match the static helper: authentication,
    // permissions, geolocation, Playspan manager, actor.
    return providesGamingSessionHandler(module, authenticationManagerProvider.get(), permissionsManagerProvider.get(), geolocationManagerProvider.get(), playspanManagerProvider.get(), playspanPermissionsActorProvider.get());
  }

  public static PlayspanPermissionsModule_ProvidesGamingSessionHandlerFactory create(
      PlayspanPermissionsModule module, Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MBPermissionsManager> permissionsManagerProvider,
      Provider<GeoAppManager> geolocationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider) {
    // create() is a plain alias for the constructor and adds no caching or validation.
    return new PlayspanPermissionsModule_ProvidesGamingSessionHandlerFactory(module, authenticationManagerProvider, permissionsManagerProvider, geolocationManagerProvider, playspanManagerProvider, playspanPermissionsActorProvider);
  }

  public static GamingSessionHandler providesGamingSessionHandler(
      PlayspanPermissionsModule instance, AuthenticationManager authenticationManager,
      MBPermissionsManager permissionsManager, GeoAppManager geolocationManager,
      PlayspanManager playspanManager, PlayspanPermissionsActor playspanPermissionsActor) {
    GamingSessionHandler handler = instance.providesGamingSessionHandler(authenticationManager, permissionsManager, geolocationManager, playspanManager, playspanPermissionsActor);
    // Throws NullPointerException when the module method returns null, so callers never receive a
    // null handler.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
