package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import inject.LazyProvider;

/**
 * Builds RolloverBonusRepository from the user, service, tracking and product config providers
 * through SdkModule.INSTANCE. Each get() calls the module again.
 */
public final class SdkModule_ProvidesRolloverBonusRepositoryFactory implements LazyProvider<RolloverBonusRepository> {
  private final LazyProvider<UserProvider> userProvider;

  private final LazyProvider<RolloverBonusService> rolloverBonusServiceProvider;

  private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * This is the com.jalvolia.xit.gaming.core.init ProductConfigProvider, not the contract type
   * of the same simple name used elsewhere in this package.
   */
  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesRolloverBonusRepositoryFactory(
      LazyProvider<UserProvider> userProvider,
      LazyProvider<RolloverBonusService> rolloverBonusServiceProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    this.userProvider = userProvider;
    this.rolloverBonusServiceProvider = rolloverBonusServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesRolloverBonusRepositoryFactory create(
      LazyProvider<UserProvider> userProvider,
      LazyProvider<RolloverBonusService> rolloverBonusServiceProvider,
      LazyProvider<TrackingCoordinator> trackingCoordinatorProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesRolloverBonusRepositoryFactory(userProvider, rolloverBonusServiceProvider, trackingCoordinatorProvider, productConfigProvider);
  }

  public static RolloverBonusRepository providesRolloverBonusRepository(
      UserProvider userProvider, RolloverBonusService rolloverBonusService,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider) {
    RolloverBonusRepository instance = SdkModule.INSTANCE.providesRolloverBonusRepository(userProvider, rolloverBonusService, trackingCoordinator, productConfigProvider);
    // The module result is checked before it reaches callers.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public RolloverBonusRepository get() {
    // Resolution follows the parameter order: user, service, tracking coordinator, then product
    // config. A failure in an earlier provider leaves the later ones unrequested.
    return providesRolloverBonusRepository(userProvider.get(), rolloverBonusServiceProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get());
  }
}
