/*
 * Supplies a LoyaltyStatusRepository built by SdkModule.INSTANCE from four values: a
 * LoyaltyStatusService, a UserProvider, a TrackingCoordinator and a ProductConfigProvider. The
 * constructor and create only store the four providers. get() resolves them and routes through the
 * static providesLoyaltyStatusRepository, which calls the module and rejects a null result. The
 * service type matches what the loyalty status service factory produces.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;
import com.jalvolia.xit.gaming.casino.networking.api.service.LoyaltyStatusService;
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesLoyaltyStatusRepositoryFactory implements Provider<LoyaltyStatusRepository> {
  private final Provider<LoyaltyStatusService> loyaltyStatusServiceProvider;

  /**
   * A Provider<UserProvider>, so userProvider.get() yields the UserProvider itself rather than
   * another provider.
   */
  private final Provider<UserProvider> userProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesLoyaltyStatusRepositoryFactory(
      Provider<LoyaltyStatusService> loyaltyStatusServiceProvider,
      Provider<UserProvider> userProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    // Stores the providers as given; a null provider is not caught here and fails with a
    // NullPointerException on the first get().
    this.loyaltyStatusServiceProvider = loyaltyStatusServiceProvider;
    this.userProvider = userProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public LoyaltyStatusRepository get() {
    // Evaluates left to right, so the service is requested first and product config last. A
    // throwing provider prevents the later ones from being asked, and every call asks all four
    // again.
    return providesLoyaltyStatusRepository(loyaltyStatusServiceProvider.get(), userProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get());
  }

  public static SdkModule_ProvidesLoyaltyStatusRepositoryFactory create(
      Provider<LoyaltyStatusService> loyaltyStatusServiceProvider,
      Provider<UserProvider> userProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesLoyaltyStatusRepositoryFactory(loyaltyStatusServiceProvider, userProvider, trackingCoordinatorProvider, productConfigProvider);
  }

  /**
   * Takes ready values, so it can build a repository without a factory or providers.
   */
  public static LoyaltyStatusRepository providesLoyaltyStatusRepository(
      LoyaltyStatusService loyaltyStatusService,
      UserProvider userProvider, TrackingCoordinator trackingCoordinator,
      ProductConfigProvider productConfigProvider) {
    // Delegates to the shared SdkModule.INSTANCE, and any exception it throws passes straight to
    // the caller.
    LoyaltyStatusRepository instance = SdkModule.INSTANCE.providesLoyaltyStatusRepository(loyaltyStatusService, userProvider, trackingCoordinator, productConfigProvider);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Only a non-null repository gets here, since the check throws a NullPointerException on null.
    return instance;
  }
}
