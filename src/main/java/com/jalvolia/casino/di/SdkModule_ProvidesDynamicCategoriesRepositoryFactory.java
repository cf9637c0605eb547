/*
 * Builds the DynamicCategoriesRepository, the widest wiring in this set, from eight inputs: both
 * versions of the dynamic categories service, the game data and multi-jackpot repositories, the
 * lobby, casino and product config providers, and the feature flag provider. The factory stores a
 * Provider for each input and resolves none of them until get. get pulls all eight in parameter
 * order and passes them to the static providesDynamicCategoriesRepository, which asks
 * SdkModule.INSTANCE for the repository and null-checks it. Because the class caches nothing,
 * every get requests all eight dependencies again and reaches the module again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesDynamicCategoriesRepositoryFactory implements Provider<DynamicCategoriesRepository> {
  /**
   * The original and the V2 categories service are supplied side by side, and the module receives
   * both.
   */
  private final Provider<DynamicCategoriesService> dynamicCategoriesServiceProvider;

  private final Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<CasinoConfigProvider> casinoConfigProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Only assigns fields; each provider argument is kept as given and none is invoked.
   */
  public SdkModule_ProvidesDynamicCategoriesRepositoryFactory(
      Provider<DynamicCategoriesService> dynamicCategoriesServiceProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoConfigProvider> casinoConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.dynamicCategoriesServiceProvider = dynamicCategoriesServiceProvider;
    this.dynamicCategoriesServiceV2Provider = dynamicCategoriesServiceV2Provider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.casinoConfigProvider = casinoConfigProvider;
    this.productConfigProvider = productConfigProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor. A change to one parameter
   * list must be mirrored in the constructor, the static method and get, or the calls stop
   * compiling, since all eight types differ.
   */
  public static SdkModule_ProvidesDynamicCategoriesRepositoryFactory create(
      Provider<DynamicCategoriesService> dynamicCategoriesServiceProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<CasinoConfigProvider> casinoConfigProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesDynamicCategoriesRepositoryFactory(dynamicCategoriesServiceProvider, dynamicCategoriesServiceV2Provider, gameDataRepositoryProvider, casinoLobbyProvider, featureFlagProvider, multiJackpotRepositoryProvider, casinoConfigProvider, productConfigProvider);
  }

  /**
   * Static so a caller that already holds all eight dependencies can skip the providers. The
   * module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DynamicCategoriesRepository providesDynamicCategoriesRepository(
      DynamicCategoriesService dynamicCategoriesService,
      DynamicCategoriesServiceV2 dynamicCategoriesServiceV2,
      GameDataRepository gameDataRepository, CasinoLobbyProvider casinoLobbyProvider,
      FeatureFlagProvider featureFlagProvider, MultiJackpotRepository multiJackpotRepository,
      CasinoConfigProvider casinoConfigProvider, ProductConfigProvider productConfigProvider) {
    DynamicCategoriesRepository repository = SdkModule.INSTANCE.providesDynamicCategoriesRepository(dynamicCategoriesService, dynamicCategoriesServiceV2, gameDataRepository, casinoLobbyProvider, featureFlagProvider, multiJackpotRepository, casinoConfigProvider, productConfigProvider);
    // A null from the module throws a NullPointerException here rather than being handed to the
    // caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public DynamicCategoriesRepository get() {
    // Java evaluates these arguments left to right, so the first categories service is resolved
    // first and the product config last; if any provider throws, the ones after it are never
    // called and no repository is built.
    return providesDynamicCategoriesRepository(dynamicCategoriesServiceProvider.get(), dynamicCategoriesServiceV2Provider.get(), gameDataRepositoryProvider.get(), casinoLobbyProvider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), casinoConfigProvider.get(), productConfigProvider.get());
  }
}
