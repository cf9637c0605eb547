/*
 * Supplies a CasinoHomeEnvironmentFactory, which the module builds from a GameDataRepository and a
 * MultiJackpotRepository. The class holds one provider for each repository. get() resolves the
 * game-data repository first and the multi-jackpot repository second, then delegates to the static
 * providesCasinoHomeEnvironmentFactory, which calls SdkModule.INSTANCE. Nothing is cached between
 * get() calls.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironmentFactory;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory implements Provider {
  /**
   * The game-carousel factory in this package also takes a GameDataRepository, but each factory
   * holds its own Provider reference.
   */
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory(
      final Provider<GameDataRepository> gameDataRepositoryProvider,
      final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  public static SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory create(
      final Provider<GameDataRepository> gameDataRepositoryProvider,
      final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new SdkModule_ProvidesCasinoHomeEnvironmentFactoryFactory(gameDataRepositoryProvider, multiJackpotRepositoryProvider);
  }

  /**
   * Static form for already-resolved repositories. The factory returned by SdkModule is checked by
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CasinoHomeEnvironmentFactory providesCasinoHomeEnvironmentFactory(
      final GameDataRepository gameDataRepository,
      final MultiJackpotRepository multiJackpotRepository) {
    CasinoHomeEnvironmentFactory factory = SdkModule.INSTANCE.providesCasinoHomeEnvironmentFactory(gameDataRepository, multiJackpotRepository);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public CasinoHomeEnvironmentFactory get() {
    // If the multi-jackpot provider throws, the game-data repository has already been resolved,
    // but the module is never called.
    return providesCasinoHomeEnvironmentFactory(gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get());
  }
}
