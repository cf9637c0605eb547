/*
 * Supplies a RolloverBonusRepository built from four inputs: a UserProvider, a
 * RolloverBonusService, a TrackingCoordinator and the core.init ProductConfigProvider. Each is
 * read from its own stored provider on every get() call and passed, in that order, to
 * SdkModule.INSTANCE. The repository it returns is checked for null before it reaches the caller.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesRolloverBonusRepositoryFactory implements Provider<RolloverBonusRepository> {
  private final Provider<UserProvider> userProvider;

  /**
   * The rollover bonus service comes in through a provider, so it is looked up only when get()
   * runs and not when this factory is built.
   */
  private final Provider<RolloverBonusService> rolloverBonusServiceProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * This is the com.jalvolia.xit.gaming.core.init ProductConfigProvider, not the contract type
   * of the same simple name used elsewhere in this package.
   */
  private final Provider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesRolloverBonusRepositoryFactory(
      Provider<UserProvider> userProvider,
      Provider<RolloverBonusService> rolloverBonusServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.userProvider = userProvider;
    this.rolloverBonusServiceProvider = rolloverBonusServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesRolloverBonusRepositoryFactory create(
      Provider<UserProvider> userProvider,
      Provider<RolloverBonusService> rolloverBonusServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesRolloverBonusRepositoryFactory(userProvider, rolloverBonusServiceProvider, trackingCoordinatorProvider, productConfigProvider);
  }

  /**
   * Accepts already-resolved inputs and adds only the null check to the module call, which throws
   * a NullPointerException on a null repository.
   */
  public static RolloverBonusRepository providesRolloverBonusRepository(
      UserProvider userProvider, RolloverBonusService rolloverBonusService,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider) {
    RolloverBonusRepository instance = SdkModule.INSTANCE.providesRolloverBonusRepository(userProvider, rolloverBonusService, trackingCoordinator, productConfigProvider);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public RolloverBonusRepository get() {
    // Resolves the four providers left to right on every call, with no caching. If one throws, the
    // rest are skipped and no repository is built.
    return providesRolloverBonusRepository(userProvider.get(), rolloverBonusServiceProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get());
  }
}
