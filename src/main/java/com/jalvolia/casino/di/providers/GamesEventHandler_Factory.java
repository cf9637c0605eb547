/*
 * Creates a GamesEventHandler around one GameDataRepository, resolved on every get() and passed
 * through newInstance to the constructor.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import javax.inject.Provider;

/**
 * Supplies a new GamesEventHandler per get(), wrapping whatever GameDataRepository the Provider yields.
 */
public final class GamesEventHandler_Factory implements Provider {
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  public GamesEventHandler_Factory(Provider<GameDataRepository> gameDataRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  public static GamesEventHandler_Factory create(
      Provider<GameDataRepository> gameDataRepositoryProvider) {
    return new GamesEventHandler_Factory(gameDataRepositoryProvider);
  }

  /**
   * Creates the handler directly from a repository already at hand, with no Provider lookup and no
   * null check.
   */
  public static GamesEventHandler newInstance(GameDataRepository gameDataRepository) {
    return new GamesEventHandler(gameDataRepository);
  }

  @Override
  public GamesEventHandler get() {
    // Looks up the repository on every call, so two get() calls give two handlers, sharing a
    // repository only if the Provider returns the same one.
    return newInstance(gameDataRepositoryProvider.get());
  }
}
