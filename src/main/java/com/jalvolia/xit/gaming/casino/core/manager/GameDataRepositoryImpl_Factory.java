package com.jalvolia.xit.gaming.casino.core.manager;

import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.GameDataEnvironmentFactory;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Calls get() on all four providers every time get() runs, so each repository receives whatever
 * they return then. Nothing is cached here.
 */
public final class GameDataRepositoryImpl_Factory implements a_2<GameDataRepositoryImpl> {
  private final a_2<GameDataEnvironmentFactory> environmentFactoryProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  /**
   * The AppConfigProvider dependency is stored under the name casinoLobbyProvider and passed as
   * the third constructor argument.
   */
  private final a_2<AppConfigProvider> casinoLobbyProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  public GameDataRepositoryImpl_Factory(
      a_2<GameDataEnvironmentFactory> environmentFactoryProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<AppConfigProvider> casinoLobbyProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    this.environmentFactoryProvider = environmentFactoryProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GameDataRepositoryImpl get() {
    // Argument order must match the GameDataRepositoryImpl constructor: environment factory,
    // feature flags, app config, dispatcher.
    return newInstance(environmentFactoryProvider.get(), featureFlagProvider.get(), casinoLobbyProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GameDataRepositoryImpl_Factory create(
      a_2<GameDataEnvironmentFactory> environmentFactoryProvider,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<AppConfigProvider> casinoLobbyProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    return new GameDataRepositoryImpl_Factory(environmentFactoryProvider, featureFlagProvider, casinoLobbyProvider, coroutineDispatcherProvider);
  }

  public static GameDataRepositoryImpl newInstance(GameDataEnvironmentFactory environmentFactory,
      FeatureFlagProvider featureFlagProvider, AppConfigProvider casinoLobbyProvider,
      c0_2 coroutineDispatcher) {
    return new GameDataRepositoryImpl(environmentFactory, featureFlagProvider, casinoLobbyProvider, coroutineDispatcher);
  }
}
