package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironmentFactory;

import inject.LazyProvider;

/**
 * Provides a CasinoHomeEnvironmentFactory, which is itself a factory, built from the game data and
 * multi-jackpot repositories. The two provider types differ, so swapping them would not compile.
 */
public final class SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory implements LazyProvider {
  private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;

  private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory(
      final LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  public static SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory create(
      final LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory(gameDataRepositoryProvider, multiJackpotRepositoryProvider);
  }

  /**
   * Static form for already-resolved repositories. The factory returned by SdkModule is checked by
   * Utils.throwIfNullProvided before it is returned.
   */
  public static CasinoHomeEnvironmentFactory providesCasinoHomeEnvironmentFactory(
      final GameDataRepository gameDataRepository,
      final MultiJackpotRepository multiJackpotRepository) {
    CasinoHomeEnvironmentFactory factory = SdkModule.INSTANCE.providesCasinoHomeEnvironmentFactory(gameDataRepository, multiJackpotRepository);
    Utils.throwIfNullProvided(factory);
    return factory;
  }

  /**
   * The game data repository is resolved before the multi-jackpot one on every call.
   */
  @Override
  public CasinoHomeEnvironmentFactory get() {
    return providesCasinoHomeEnvironmentFactory(gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get());
  }
}
