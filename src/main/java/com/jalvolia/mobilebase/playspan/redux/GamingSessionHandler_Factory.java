/*
 * Supplies GamingSessionHandler objects for dependency injection and resolves all six of their
 * dependencies, from the permissions and geolocation managers to a CoroutineScope, every time
 * get() is called. Nothing is wrapped lazily here, so each handler receives fully built
 * collaborators when it is constructed. The constructor and create() only keep the providers.
 * newInstance() does the actual construction and can also be called directly with existing
 * instances.
 */
package com.jalvolia.mobilebase.playspan.redux;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;
import com.jalvolia.mobilebase.playspan.redux.actors.PlayspanPermissionsActor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GamingSessionHandler_Factory implements Provider<GamingSessionHandler> {
  private final Provider<MBPermissionsManager> permissionsManagerProvider;

  private final Provider<GeoAppManager> geolocationManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PlayspanManager> playspanManagerProvider;

  /**
   * The platform factory also injects the PlayspanPermissionsActor type; whether both get one
   * shared instance depends on how the graph scopes the actor, not on this factory.
   */
  private final Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider;

  /**
   * Whichever CoroutineScope the graph binds is passed to the handler unchanged on each get().
   */
  private final Provider<CoroutineScope> scopeProvider;

  public GamingSessionHandler_Factory(Provider<MBPermissionsManager> permissionsManagerProvider,
      Provider<GeoAppManager> geolocationManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.geolocationManagerProvider = geolocationManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.playspanManagerProvider = playspanManagerProvider;
    this.playspanPermissionsActorProvider = playspanPermissionsActorProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Static equivalent of the constructor with the same argument order; the returned factory itself
   * caches nothing.
   */
  public static GamingSessionHandler_Factory create(
      Provider<MBPermissionsManager> permissionsManagerProvider,
      Provider<GeoAppManager> geolocationManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PlayspanManager> playspanManagerProvider,
      Provider<PlayspanPermissionsActor> playspanPermissionsActorProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new GamingSessionHandler_Factory(permissionsManagerProvider, geolocationManagerProvider, authenticationManagerProvider, playspanManagerProvider, playspanPermissionsActorProvider, scopeProvider
        );
  }

  /**
   * The parameter order must match the GamingSessionHandler constructor exactly, since the
   * arguments are forwarded by position.
   */
  public static GamingSessionHandler newInstance(MBPermissionsManager permissionsManager,
      GeoAppManager geolocationManager, AuthenticationManager authenticationManager,
      PlayspanManager playspanManager, PlayspanPermissionsActor playspanPermissionsActor,
      CoroutineScope scope) {
    return new GamingSessionHandler(permissionsManager, geolocationManager, authenticationManager, playspanManager, playspanPermissionsActor, scope);
  }

  /**
   * Every call builds a new handler; this factory keeps no instance between calls.
   */
  @Override
  public GamingSessionHandler get() {
    // Java evaluates arguments left to right, so the permissions manager is requested first and
    // the CoroutineScope last. If one provider throws, the later ones are never requested and no
    // handler is built.
    return newInstance(permissionsManagerProvider.get(), geolocationManagerProvider.get(), authenticationManagerProvider.get(), playspanManagerProvider.get(), playspanPermissionsActorProvider.get(), scopeProvider.get());
  }
}
