package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import provider.LazyProvider;

/**
 * Needs eight dependencies, including both DynamicCategoriesService and
 * DynamicCategoriesServiceV2. Both service providers are asked on every get(), whichever one the
 * repository ends up using. None of the eight is resolved at construction.
 */
public final class SdkModule_ProvidesDynamicCategoriesRepositoryFactory implements LazyProvider<DynamicCategoriesRepository> {
  private final LazyProvider<DynamicCategoriesService> dynamicCategoriesServiceProvider;

  private final LazyProvider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider;

  private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;

  private final LazyProvider<CasinoLobbyProvider> casinoLobbyProvider;

  private final LazyProvider<FeatureFlagProvider> featureFlagProvider;

  private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final LazyProvider<CasinoConfigProvider> casinoConfigProvider;

  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  /**
   * The eight parameter types are all distinct, so a misordered argument here or in create() fails
   * to compile instead of silently swapping dependencies. The order matches the module method's
   * parameter list.
   */
  public SdkModule_ProvidesDynamicCategoriesRepositoryFactory(
      LazyProvider<DynamicCategoriesService> dynamicCategoriesServiceProvider,
      LazyProvider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider,
      LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      LazyProvider<CasinoConfigProvider> casinoConfigProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    this.dynamicCategoriesServiceProvider = dynamicCategoriesServiceProvider;
    this.dynamicCategoriesServiceV2Provider = dynamicCategoriesServiceV2Provider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.casinoConfigProvider = casinoConfigProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesDynamicCategoriesRepositoryFactory create(
      LazyProvider<DynamicCategoriesService> dynamicCategoriesServiceProvider,
      LazyProvider<DynamicCategoriesServiceV2> dynamicCategoriesServiceV2Provider,
      LazyProvider<GameDataRepository> gameDataRepositoryProvider,
      LazyProvider<CasinoLobbyProvider> casinoLobbyProvider,
      LazyProvider<FeatureFlagProvider> featureFlagProvider,
      LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      LazyProvider<CasinoConfigProvider> casinoConfigProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesDynamicCategoriesRepositoryFactory(dynamicCategoriesServiceProvider, dynamicCategoriesServiceV2Provider, gameDataRepositoryProvider, casinoLobbyProvider, featureFlagProvider, multiJackpotRepositoryProvider, casinoConfigProvider, productConfigProvider);
  }

  /**
   * Static so a caller that already holds all eight dependencies can skip the providers. The
   * module's result passes through Utils.throwIfNullProvided before it is returned.
   */
  public static DynamicCategoriesRepository providesDynamicCategoriesRepository(
      DynamicCategoriesService dynamicCategoriesService,
      DynamicCategoriesServiceV2 dynamicCategoriesServiceV2,
      GameDataRepository gameDataRepository, CasinoLobbyProvider casinoLobbyProvider,
      FeatureFlagProvider featureFlagProvider, MultiJackpotRepository multiJackpotRepository,
      CasinoConfigProvider casinoConfigProvider, ProductConfigProvider productConfigProvider) {
    DynamicCategoriesRepository repository = SdkModule.INSTANCE.providesDynamicCategoriesRepository(dynamicCategoriesService, dynamicCategoriesServiceV2, gameDataRepository, casinoLobbyProvider, featureFlagProvider, multiJackpotRepository, casinoConfigProvider, productConfigProvider);
    Utils.throwIfNullProvided(repository);
    return repository;
  }

  @Override
  public DynamicCategoriesRepository get() {
    // Arguments are evaluated left to right in the listed order, from the V1 service through
    // product config. If an earlier provider throws, the later ones are never called and nothing
    // is built. Each call resolves all eight again.
    return providesDynamicCategoriesRepository(dynamicCategoriesServiceProvider.get(), dynamicCategoriesServiceV2Provider.get(), gameDataRepositoryProvider.get(), casinoLobbyProvider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), casinoConfigProvider.get(), productConfigProvider.get());
  }
}
