/*
 * Builds NowGamesRepositoryImpl objects from eight dependencies, among them the
 * DynamicCategoriesServiceV2 service, a SliderGameStateProvider, a NowGamesStateProvider, the
 * GameDataRepository and the brand configuration. create stores the providers, get resolves all
 * eight on each call and hands them to newInstance, and newInstance calls the constructor.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.repository;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2;
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class NowGamesRepositoryImpl_Factory implements Provider<NowGamesRepositoryImpl> {
  /**
   * This is the core init ProductConfigProvider, the same type IsNowGamesEnabledUseCase_Factory
   * uses and NowGamesManager_Factory names initProductConfigProvider, not the productconfig
   * contract type.
   */
  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<DynamicCategoriesServiceV2> dynamicCategoryServiceProvider;

  private final Provider<SliderGameStateProvider> blackJackSliderGameStateProvider;

  private final Provider<NowGamesStateProvider> nowGamesStateProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  public NowGamesRepositoryImpl_Factory(Provider<ProductConfigProvider> productConfigProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoryServiceProvider,
      Provider<SliderGameStateProvider> blackJackSliderGameStateProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<UserProvider> userProvider,
      Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    this.productConfigProvider = productConfigProvider;
    this.dynamicCategoryServiceProvider = dynamicCategoryServiceProvider;
    this.blackJackSliderGameStateProvider = blackJackSliderGameStateProvider;
    this.nowGamesStateProvider = nowGamesStateProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.userProvider = userProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public NowGamesRepositoryImpl get() {
    // Resolution runs left to right, product config first and brand config last. Each call creates
    // a new repository, and if NowGamesStateProvider_Factory is the bound state provider it also
    // creates a fresh state provider for it.
    return newInstance(productConfigProvider.get(), dynamicCategoryServiceProvider.get(), blackJackSliderGameStateProvider.get(), nowGamesStateProvider.get(), gameDataRepositoryProvider.get(), userProvider.get(), trackingCoordinatorProvider.get(), brandConfigProvider.get());
  }

  public static NowGamesRepositoryImpl_Factory create(
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<DynamicCategoriesServiceV2> dynamicCategoryServiceProvider,
      Provider<SliderGameStateProvider> blackJackSliderGameStateProvider,
      Provider<NowGamesStateProvider> nowGamesStateProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<UserProvider> userProvider,
      Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    // Only stores the eight providers; nothing is built until get runs.
    return new NowGamesRepositoryImpl_Factory(productConfigProvider, dynamicCategoryServiceProvider, blackJackSliderGameStateProvider, nowGamesStateProvider, gameDataRepositoryProvider, userProvider, trackingCoordinatorProvider, brandConfigProvider);
  }

  public static NowGamesRepositoryImpl newInstance(ProductConfigProvider productConfigProvider,
      DynamicCategoriesServiceV2 dynamicCategoryService,
      SliderGameStateProvider blackJackSliderGameStateProvider,
      NowGamesStateProvider nowGamesStateProvider, GameDataRepository gameDataRepository,
      UserProvider userProvider, ICasinoTrackingCoordinator trackingCoordinator,
      IBrandConfig brandConfig) {
    // newInstance takes plain objects, so callers that already have the dependencies can build a
    // repository without providers; all eight parameter types differ, so a reordering fails to
    // compile.
    return new NowGamesRepositoryImpl(productConfigProvider, dynamicCategoryService, blackJackSliderGameStateProvider, nowGamesStateProvider, gameDataRepository, userProvider, trackingCoordinator, brandConfig);
  }
}
