/*
 * Builds LiveGLGWEventsHandler objects from a GameLaunchManager, an AuthenticationManager and a
 * CasinoGatedActionUtility. The providers are stored at construction or through create(), and none
 * is resolved until get() is called. newInstance then passes the concrete values to the handler's
 * constructor.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;

import javax.inject.Provider;

public final class LiveGLGWEventsHandler_Factory implements Provider<LiveGLGWEventsHandler> {
  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * The same CasinoGatedActionUtility type is also a dependency of LiveGLGWProvider_Factory, and
   * in both factories it is resolved eagerly inside get().
   */
  private final Provider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  public LiveGLGWEventsHandler_Factory(Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider) {
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
  }

  @Override
  public LiveGLGWEventsHandler get() {
    // Unlike LiveGLGWProvider_Factory, which forwards some providers unresolved, this get()
    // resolves all three before construction, so each handler receives fixed instances.
    return newInstance(gameLaunchManagerProvider.get(), authenticationManagerProvider.get(), gatedActionUtilityProvider.get());
  }

  public static LiveGLGWEventsHandler_Factory create(
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<CasinoGatedActionUtility> gatedActionUtilityProvider) {
    return new LiveGLGWEventsHandler_Factory(gameLaunchManagerProvider, authenticationManagerProvider, gatedActionUtilityProvider);
  }

  public static LiveGLGWEventsHandler newInstance(GameLaunchManager gameLaunchManager,
      AuthenticationManager authenticationManager,
      CasinoGatedActionUtility gatedActionUtility) {
    return new LiveGLGWEventsHandler(gameLaunchManager, authenticationManager, gatedActionUtility);
  }
}
