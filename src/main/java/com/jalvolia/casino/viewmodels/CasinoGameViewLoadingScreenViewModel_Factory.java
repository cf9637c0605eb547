/*
 * Builds CasinoGameViewLoadingScreenViewModel instances from one javax.inject Provider of
 * GameLaunchManager. The constructor, or create, stores the provider. get resolves it and hands
 * the manager to newInstance, which calls the view model constructor.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;

import javax.inject.Provider;

public final class CasinoGameViewLoadingScreenViewModel_Factory implements Provider {
  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  public CasinoGameViewLoadingScreenViewModel_Factory(
      Provider<GameLaunchManager> gameLaunchManagerProvider) {
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
  }

  /**
   * A fresh view model is built on every call, and the manager is requested from the provider each
   * time.
   */
  @Override
  public CasinoGameViewLoadingScreenViewModel get() {
    return newInstance(gameLaunchManagerProvider.get());
  }

  public static CasinoGameViewLoadingScreenViewModel_Factory create(
      Provider<GameLaunchManager> gameLaunchManagerProvider) {
    return new CasinoGameViewLoadingScreenViewModel_Factory(gameLaunchManagerProvider);
  }

  public static CasinoGameViewLoadingScreenViewModel newInstance(
      GameLaunchManager gameLaunchManager) {
    return new CasinoGameViewLoadingScreenViewModel(gameLaunchManager);
  }
}
