/*
 * Supplies CasinoHomeEnvironmentFactory instances built from a GameDataRepository and a
 * MultiJackpotRepository, each taken from its own provider when get() runs rather than when this
 * object is constructed.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;

import javax.inject.Provider;

public final class CasinoHomeEnvironmentFactory_Factory implements Provider<CasinoHomeEnvironmentFactory> {
  /**
   * Stored unresolved, so creating this factory does not require a GameDataRepository to be
   * available yet.
   */
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public CasinoHomeEnvironmentFactory_Factory(
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  @Override
  public CasinoHomeEnvironmentFactory get() {
    // No caching happens here: two get() calls produce two distinct environment factories, which
    // share dependencies only if the wrapped providers return the same objects.
    return newInstance(gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get());
  }

  public static CasinoHomeEnvironmentFactory_Factory create(
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new CasinoHomeEnvironmentFactory_Factory(gameDataRepositoryProvider, multiJackpotRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both repositories, skipping provider
   * lookup entirely.
   */
  public static CasinoHomeEnvironmentFactory newInstance(GameDataRepository gameDataRepository,
      MultiJackpotRepository multiJackpotRepository) {
    return new CasinoHomeEnvironmentFactory(gameDataRepository, multiJackpotRepository);
  }
}
