package com.jalvolia.casino.core.di.providers;

import com.jalvolia.casino.core.util.CasinoGatedActionUtility;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;

import inject.LazyProvider;

/**
 * Supplies a new LiveGLGWEventsHandler on each get() call, built from the game launch manager,
 * authentication manager and gated action utility.
 */
public final class LiveGLGWEventsHandler_Factory implements LazyProvider<LiveGLGWEventsHandler> {
  private final LazyProvider<GameLaunchManager> gameLaunchManagerProvider;

  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  private final LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider;

  public LiveGLGWEventsHandler_Factory(LazyProvider<GameLaunchManager> gameLaunchManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider) {
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.gatedActionUtilityProvider = gatedActionUtilityProvider;
  }

  @Override
  public LiveGLGWEventsHandler get() {
    // All three providers are resolved on every call, left to right. A failure in one stops the
    // rest, and no handler is built.
    return newInstance(gameLaunchManagerProvider.get(), authenticationManagerProvider.get(), gatedActionUtilityProvider.get());
  }

  public static LiveGLGWEventsHandler_Factory create(
      LazyProvider<GameLaunchManager> gameLaunchManagerProvider,
      LazyProvider<AuthenticationManager> authenticationManagerProvider,
      LazyProvider<CasinoGatedActionUtility> gatedActionUtilityProvider) {
    return new LiveGLGWEventsHandler_Factory(gameLaunchManagerProvider, authenticationManagerProvider, gatedActionUtilityProvider);
  }

  /**
   * Static entry point for callers that already hold the three instances.
   */
  public static LiveGLGWEventsHandler newInstance(GameLaunchManager gameLaunchManager,
      AuthenticationManager authenticationManager,
      CasinoGatedActionUtility gatedActionUtility) {
    return new LiveGLGWEventsHandler(gameLaunchManager, authenticationManager, gatedActionUtility);
  }
}
