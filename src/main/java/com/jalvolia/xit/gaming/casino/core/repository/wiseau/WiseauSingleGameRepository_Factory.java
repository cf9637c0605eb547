/*
 * Builds WiseauSingleGameRepository objects from four stored providers: a game service, a game
 * data repository, a multi-jackpot repository and a feature flag provider. get pulls one value
 * from each provider and hands them to newInstance, which calls the repository constructor in the
 * same fixed order. create is a static shortcut for the constructor, so callers can set up the
 * factory without writing new.
 */
package com.jalvolia.xit.gaming.casino.core.repository.wiseau;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.WiseauGameService;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class WiseauSingleGameRepository_Factory implements Provider {
  /**
   * The four provider fields are read only in get; none is checked here, so a null provider fails
   * only when get calls it.
   */
  private final Provider<WiseauGameService> wiseauGameServiceProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public WiseauSingleGameRepository_Factory(Provider<WiseauGameService> wiseauGameServiceProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    this.wiseauGameServiceProvider = wiseauGameServiceProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static WiseauSingleGameRepository_Factory create(
      Provider<WiseauGameService> wiseauGameServiceProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<FeatureFlagProvider> featureFlagProvider) {
    return new WiseauSingleGameRepository_Factory(wiseauGameServiceProvider, gameDataRepositoryProvider, multiJackpotRepositoryProvider, featureFlagProvider);
  }

  public static WiseauSingleGameRepository newInstance(WiseauGameService wiseauGameService,
      GameDataRepository gameDataRepository, MultiJackpotRepository multiJackpotRepository,
      FeatureFlagProvider featureFlagProvider) {
    // Passes the arguments straight through in the constructor's order, so adding a dependency
    // means changing this call, get and create together.
    return new WiseauSingleGameRepository(wiseauGameService, gameDataRepository, multiJackpotRepository, featureFlagProvider);
  }

  /**
   * Java evaluates these arguments left to right, so the providers are called in field order, once
   * each, and each call builds a new repository.
   */
  @Override
  public WiseauSingleGameRepository get() {
    return newInstance(wiseauGameServiceProvider.get(), gameDataRepositoryProvider.get(), multiJackpotRepositoryProvider.get(), featureFlagProvider.get());
  }
}
