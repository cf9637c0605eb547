package com.jalvolia.xit.gaming.casino.viewmodel.lobby;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;

import fe.a_2;

/**
 * Holds suppliers rather than instances, so nothing is resolved until get(). A null supplier is
 * accepted here and only fails later, with a NullPointerException inside get().
 */
public final class CasinoHomeEnvironmentFactory_Factory implements a_2<CasinoHomeEnvironmentFactory> {
  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public CasinoHomeEnvironmentFactory_Factory(
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  @Override
  public CasinoHomeEnvironmentFactory get() {
    return newInstance(gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get());
  }

  public static CasinoHomeEnvironmentFactory_Factory create(
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new CasinoHomeEnvironmentFactory_Factory(gameDataRepositoryProvider, multiJackpotRepositoryProvider);
  }

  /**
   * The argument order must match the CasinoHomeEnvironmentFactory constructor.
   */
  public static CasinoHomeEnvironmentFactory newInstance(GameDataRepository gameDataRepository,
      MultiJackpotRepository multiJackpotRepository) {
    return new CasinoHomeEnvironmentFactory(gameDataRepository, multiJackpotRepository);
  }
}
