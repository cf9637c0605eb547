/*
 * Builds GameLaunchManagerImpl from a single GameLaunchEnvironmentFactory. get resolves that
 * factory through its provider and passes it to newInstance, while create only wraps the provider
 * in a new factory. The manager receives the environment factory rather than an environment, so an
 * environment is built only when create(scope) is later called on that factory.
 */
package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.xit.gaming.casino.core.di.GameLaunchEnvironmentFactory;

import javax.inject.Provider;

public final class GameLaunchManagerImpl_Factory implements Provider<GameLaunchManagerImpl> {
  private final Provider<GameLaunchEnvironmentFactory> gameLaunchEnvironmentFactoryProvider;

  public GameLaunchManagerImpl_Factory(
      Provider<GameLaunchEnvironmentFactory> gameLaunchEnvironmentFactoryProvider) {
    this.gameLaunchEnvironmentFactoryProvider = gameLaunchEnvironmentFactoryProvider;
  }

  @Override
  public GameLaunchManagerImpl get() {
    return newInstance(gameLaunchEnvironmentFactoryProvider.get());
  }

  public static GameLaunchManagerImpl_Factory create(
      Provider<GameLaunchEnvironmentFactory> gameLaunchEnvironmentFactoryProvider) {
    return new GameLaunchManagerImpl_Factory(gameLaunchEnvironmentFactoryProvider);
  }

  public static GameLaunchManagerImpl newInstance(
      GameLaunchEnvironmentFactory gameLaunchEnvironmentFactory) {
    return new GameLaunchManagerImpl(gameLaunchEnvironmentFactory);
  }
}
