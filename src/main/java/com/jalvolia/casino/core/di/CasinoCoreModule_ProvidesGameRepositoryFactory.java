package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import fe.a_2;

/**
 * Combines the Lisa API service, brand config, game data repository and feature flags into a
 * GameRepository built by CasinoCoreModule.INSTANCE.
 */
public final class CasinoCoreModule_ProvidesGameRepositoryFactory implements a_2<GameRepository> {
  private final a_2<LisaApiService> lisaApiServiceProvider;

  private final a_2<BrandConfigProvider> brandConfigProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  public CasinoCoreModule_ProvidesGameRepositoryFactory(
      a_2<LisaApiService> lisaApiServiceProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    this.lisaApiServiceProvider = lisaApiServiceProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public GameRepository get() {
    // All four providers are queried on every get(), left to right in parameter order. This
    // factory keeps none of the results.
    return providesGameRepository(lisaApiServiceProvider.get(), brandConfigProvider.get(), gameDataRepositoryProvider.get(), featureFlagProvider.get());
  }

  public static CasinoCoreModule_ProvidesGameRepositoryFactory create(
      a_2<LisaApiService> lisaApiServiceProvider,
      a_2<BrandConfigProvider> brandConfigProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<FeatureFlagProvider> featureFlagProvider) {
    return new CasinoCoreModule_ProvidesGameRepositoryFactory(lisaApiServiceProvider, brandConfigProvider, gameDataRepositoryProvider, featureFlagProvider);
  }

  /**
   * Parameter order follows CasinoCoreModule.providesGameRepository. All four types differ, so a
   * mismatched reorder fails to compile rather than silently swapping inputs.
   */
  public static GameRepository providesGameRepository(LisaApiService lisaApiService,
      BrandConfigProvider brandConfigProvider, GameDataRepository gameDataRepository,
      FeatureFlagProvider featureFlagProvider) {
    GameRepository gameRepository = CasinoCoreModule.INSTANCE.providesGameRepository(lisaApiService, brandConfigProvider, gameDataRepository, featureFlagProvider);
    o_2.f(gameRepository);
    return gameRepository;
  }
}
