package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.networking.api.service.DailyRewardsService;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import provider.LazyProvider;

/**
 * Wires four dependencies into the daily rewards repository. None is resolved at construction, and
 * every get() resolves all four again before calling SdkModule.
 */
public final class SdkModule_ProvidesDailyRewardsRepositoryFactory implements LazyProvider<DailyRewardsRepository> {
  private final LazyProvider<DailyRewardsService> dailyRewardsServiceProvider;

  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  private final LazyProvider<SiteExperienceProvider> siteExperienceProvider;

  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  /**
   * All four parameter types differ, so passing the providers in the wrong order fails to compile
   * rather than wiring the wrong dependency.
   */
  public SdkModule_ProvidesDailyRewardsRepositoryFactory(
      LazyProvider<DailyRewardsService> dailyRewardsServiceProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<SiteExperienceProvider> siteExperienceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    this.dailyRewardsServiceProvider = dailyRewardsServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesDailyRewardsRepositoryFactory create(
      LazyProvider<DailyRewardsService> dailyRewardsServiceProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<SiteExperienceProvider> siteExperienceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesDailyRewardsRepositoryFactory(dailyRewardsServiceProvider, trackingCoordinatorProvider, siteExperienceProvider, productConfigProvider);
  }

  /**
   * Static so callers holding resolved dependencies can build the repository without providers.
   * The module's result passes through Utils.throwIfNullProvided before it is handed back.
   */
  public static DailyRewardsRepository providesDailyRewardsRepository(
      DailyRewardsService dailyRewardsService, TrackingCoordinator trackingCoordinator,
      SiteExperienceProvider siteExperienceProvider,
      ProductConfigProvider productConfigProvider) {
    DailyRewardsRepository repository = SdkModule.INSTANCE.providesDailyRewardsRepository(dailyRewardsService, trackingCoordinator, siteExperienceProvider, productConfigProvider);
    Utils.throwIfNullProvided(repository);
    return repository;
  }

  @Override
  public DailyRewardsRepository get() {
    // Evaluated left to right: service, tracking coordinator, site experience, then product
    // config. If one provider throws, the ones after it are not called and no repository is built.
    return providesDailyRewardsRepository(dailyRewardsServiceProvider.get(), trackingCoordinatorProvider.get(), siteExperienceProvider.get(), productConfigProvider.get());
  }
}
