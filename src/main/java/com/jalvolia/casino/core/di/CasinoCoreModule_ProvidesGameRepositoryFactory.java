/*
 * Assembles a GameRepository from four dependencies: the Lisa API service, a brand config
 * provider, a game data repository and a feature flag provider. Each dependency is held as a
 * Provider. get() resolves all four in a fixed order and passes them to
 * CasinoCoreModule.INSTANCE.providesGameRepository through the static method. The returned
 * repository is checked for null.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService;
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesGameRepositoryFactory implements Provider<GameRepository> {
  /**
   * Supplies the API service the repository is built with.
   */
  private final Provider<LisaApiService> lisaApiServiceProvider;

  /**
   * Although named brandConfigProvider, this field is a Provider that yields a
   * BrandConfigProvider.
   */
  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Supplies the GameDataRepository passed to the module.
   */
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  /**
   * Although named featureFlagProvider, this field is a Provider that yields a
   * FeatureFlagProvider.
   */
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public CasinoCoreModule_ProvidesGameRepositoryFactory(
      Provider<LisaApiService> lisaApiServiceProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.lisaApiServiceProvider = lisaApiServiceProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public GameRepository get() {
    // Arguments are evaluated left to right: API service, brand config, game data, feature flags.
    // If one provider throws, the providers after it are not called.
    return providesGameRepository(lisaApiServiceProvider.get(), brandConfigProvider.get(), gameDataRepositoryProvider.get(), featureFlagProvider.get());
  }

  public static CasinoCoreModule_ProvidesGameRepositoryFactory create(
      Provider<LisaApiService> lisaApiServiceProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new CasinoCoreModule_ProvidesGameRepositoryFactory(lisaApiServiceProvider, brandConfigProvider, gameDataRepositoryProvider, featureFlagProvider);
  }

  public static GameRepository providesGameRepository(LisaApiService lisaApiService,
      BrandConfigProvider brandConfigProvider, GameDataRepository gameDataRepository,
      FeatureFlagProvider featureFlagProvider) {
    // The parameter order must match the module method's signature, because all four values are
    // passed positionally.
    GameRepository gameRepository = CasinoCoreModule.INSTANCE.providesGameRepository(lisaApiService, brandConfigProvider, gameDataRepository, featureFlagProvider);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(gameRepository);
    return gameRepository;
  }
}
