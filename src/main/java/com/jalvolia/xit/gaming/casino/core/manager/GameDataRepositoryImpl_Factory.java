/*
 * Builds GameDataRepositoryImpl from four injected dependencies. The constructor keeps one
 * Provider per dependency without calling any of them. get resolves all four at call time and
 * passes them to newInstance, which calls the repository constructor directly. Code that already
 * holds the four values can call newInstance on its own.
 */
package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GameDataRepositoryImpl_Factory implements Provider<GameDataRepositoryImpl> {
  private final Provider<GameDataEnvironmentFactory> environmentFactoryProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  /**
   * Despite the name casinoLobbyProvider, this field holds a Provider of AppConfigProvider, and
   * its value goes third to the repository constructor.
   */
  private final Provider<AppConfigProvider> casinoLobbyProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GameDataRepositoryImpl_Factory(
      Provider<GameDataEnvironmentFactory> environmentFactoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<AppConfigProvider> casinoLobbyProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.environmentFactoryProvider = environmentFactoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GameDataRepositoryImpl get() {
    // Each call asks every provider again, left to right, so repositories share a dependency only
    // if that provider returns the same object. If any provider throws, no repository is built and
    // the later providers are not asked.
    return newInstance(environmentFactoryProvider.get(), featureFlagProvider.get(), casinoLobbyProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GameDataRepositoryImpl_Factory create(
      Provider<GameDataEnvironmentFactory> environmentFactoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<AppConfigProvider> casinoLobbyProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GameDataRepositoryImpl_Factory(environmentFactoryProvider, featureFlagProvider, casinoLobbyProvider, coroutineDispatcherProvider);
  }

  public static GameDataRepositoryImpl newInstance(GameDataEnvironmentFactory environmentFactory,
      FeatureFlagProvider featureFlagProvider, AppConfigProvider casinoLobbyProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new GameDataRepositoryImpl(environmentFactory, featureFlagProvider, casinoLobbyProvider, coroutineDispatcher);
  }
}
