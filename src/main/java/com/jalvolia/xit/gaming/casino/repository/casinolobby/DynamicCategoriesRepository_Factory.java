/*
 * Builds DynamicCategoriesRepository objects from eight stored providers: two category services,
 * game data, the casino lobby, feature flags, multi-jackpot data, casino config and product
 * config. The constructor and the static create store the providers without calling them. get then
 * pulls one value from each and passes them to newInstance, which forwards them unchanged to the
 * repository constructor. The parameter order is the same in all four places, and newInstance maps
 * each argument to the constructor by position.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class DynamicCategoriesRepository_Factory implements Provider {
  /**
   * This field and dynamicCategoriesServiceV2Provider supply two distinct service types, and get
   * passes on both, so the repository always receives both services.
   */
  private final Provider<DynamicCategoriesService> dynamicCategoryServiceProvider;

  private final Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<CasinoConfigProvider> casinoConfigProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Every argument is stored as given; a null provider is only noticed when get calls it.
   */
  public DynamicCategoriesRepository_Factory(
      Provider<DynamicCategoriesService> dynamicCategoryServiceProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoConfigProvider> casinoConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.dynamicCategoryServiceProvider = dynamicCategoryServiceProvider;
    this.dynamicCategoriesServiceV2Provider = dynamicCategoriesServiceV2Provider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.casinoConfigProvider = casinoConfigProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static DynamicCategoriesRepository_Factory create(
      Provider<DynamicCategoriesService> dynamicCategoryServiceProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoConfigProvider> casinoConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new DynamicCategoriesRepository_Factory(dynamicCategoryServiceProvider, dynamicCategoriesServiceV2Provider, gameDataRepositoryProvider, casinoLobbyProvider, featureFlagProvider, multiJackpotRepositoryProvider, casinoConfigProvider, productConfigProvider);
  }

  /**
   * Takes ready values rather than providers, so code that already holds all eight dependencies
   * can build the repository without a factory instance.
   */
  public static DynamicCategoriesRepository newInstance(
      DynamicCategoriesService dynamicCategoryService,
      DynamicCategoriesServiceV2 dynamicCategoriesServiceV2,
      GameDataRepository gameDataRepository, CasinoLobbyProvider casinoLobbyProvider,
      FeatureFlagProvider featureFlagProvider,
      MultiJackpotRepository multiJackpotRepository,
      CasinoConfigProvider casinoConfigProvider,
      ProductConfigProvider productConfigProvider) {
    return new DynamicCategoriesRepository(dynamicCategoryService, dynamicCategoriesServiceV2, gameDataRepository, casinoLobbyProvider, featureFlagProvider, multiJackpotRepository, casinoConfigProvider, productConfigProvider);
  }

  /**
   * Calls all eight providers in field order, once each, and each call builds a new repository; if
   * a provider throws, no repository is made and the providers after it are not called.
   */
  @Override
  public DynamicCategoriesRepository get() {
    return newInstance(dynamicCategoryServiceProvider.get(), dynamicCategoriesServiceV2Provider.get(), gameDataRepositoryProvider.get(), casinoLobbyProvider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), casinoConfigProvider.get(), productConfigProvider.get());
  }
}
