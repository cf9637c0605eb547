package com.jalvolia.casino.di.providers;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import fe.a_2;

/**
 * Supplies a new GamesEventHandler per get(), wrapping whatever GameDataRepository the a_2 yields.
 */
public final class GamesEventHandler_Factory implements a_2 {
  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  public GamesEventHandler_Factory(a_2<GameDataRepository> gameDataRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  public static GamesEventHandler_Factory create(
      a_2<GameDataRepository> gameDataRepositoryProvider) {
    return new GamesEventHandler_Factory(gameDataRepositoryProvider);
  }

  /**
   * Usable directly with an existing GameDataRepository.
   */
  public static GamesEventHandler newInstance(GameDataRepository gameDataRepository) {
    return new GamesEventHandler(gameDataRepository);
  }

  @Override
  public GamesEventHandler get() {
    return newInstance(gameDataRepositoryProvider.get());
  }
}
