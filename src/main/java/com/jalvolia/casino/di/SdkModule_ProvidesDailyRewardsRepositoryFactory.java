/*
 * Assembles a DailyRewardsRepository from four inputs: the rewards service, a tracking
 * coordinator, a site experience provider and the product config. The factory holds one Provider
 * per input and resolves all four only when get runs, in the order they appear in the parameter
 * list. The resolved values go to the static providesDailyRewardsRepository, which delegates to
 * SdkModule.INSTANCE and null-checks the result. Nothing is cached here, so repeated get calls
 * reach the module each time.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.networking.api.service.DailyRewardsService;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesDailyRewardsRepositoryFactory implements Provider<DailyRewardsRepository> {
  private final Provider<DailyRewardsService> dailyRewardsServiceProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Stores the four providers as given; none is called during construction.
   */
  public SdkModule_ProvidesDailyRewardsRepositoryFactory(
      Provider<DailyRewardsService> dailyRewardsServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.dailyRewardsServiceProvider = dailyRewardsServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  /**
   * Static counterpart to the constructor, taking the same four providers in the same order.
   */
  public static SdkModule_ProvidesDailyRewardsRepositoryFactory create(
      Provider<DailyRewardsService> dailyRewardsServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesDailyRewardsRepositoryFactory(dailyRewardsServiceProvider, trackingCoordinatorProvider, siteExperienceProvider, productConfigProvider);
  }

  /**
   * Static so callers holding resolved dependencies can build the repository without providers.
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is handed back.
   */
  public static DailyRewardsRepository providesDailyRewardsRepository(
      DailyRewardsService dailyRewardsService, TrackingCoordinator trackingCoordinator,
      SiteExperienceProvider siteExperienceProvider,
      ProductConfigProvider productConfigProvider) {
    DailyRewardsRepository repository = SdkModule.INSTANCE.providesDailyRewardsRepository(dailyRewardsService, trackingCoordinator, siteExperienceProvider, productConfigProvider);
    // A null from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public DailyRewardsRepository get() {
    // Arguments are evaluated left to right, so the service provider runs first and the config
    // provider last; an exception from an earlier provider stops the later ones from being called.
    return providesDailyRewardsRepository(dailyRewardsServiceProvider.get(), trackingCoordinatorProvider.get(), siteExperienceProvider.get(), productConfigProvider.get());
  }
}
