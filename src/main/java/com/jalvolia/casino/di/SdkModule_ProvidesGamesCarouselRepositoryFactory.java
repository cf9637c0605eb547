/*
 * Supplies a RecentlyPlayedRepository, although the factory and module method names refer to a
 * games carousel. It resolves seven providers and passes their values to
 * SdkModule.INSTANCE.providesGamesCarouselRepository. The constructor and create only store
 * providers. get() resolves them and routes through the static providesGamesCarouselRepository,
 * which rejects a null result from the module. The dependency set matches the free casino credits
 * repository factory except that an AuthProvider takes the place of a GameDataRepository.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedService;
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedServiceV3;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesGamesCarouselRepositoryFactory implements Provider<RecentlyPlayedRepository> {
  private final Provider<RecentlyPlayedService> recentlyPlayedServiceProvider;

  /**
   * Resolved alongside the plain recently played service on every get(), so the module always
   * receives both service variants.
   */
  private final Provider<RecentlyPlayedServiceV3> recentlyPlayedServiceV3Provider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * A Provider<AuthProvider>, so authProvider.get() returns the AuthProvider instance itself; the
   * same naming applies to the two fields below.
   */
  private final Provider<AuthProvider> authProvider;

  private final Provider<FeatureFlagProvider> featureFlagProvider;

  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesGamesCarouselRepositoryFactory(
      Provider<RecentlyPlayedService> recentlyPlayedServiceProvider,
      Provider<RecentlyPlayedServiceV3> recentlyPlayedServiceV3Provider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AuthProvider> authProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    // Stores the providers without checks; a null one surfaces as a NullPointerException on the
    // first get().
    this.recentlyPlayedServiceProvider = recentlyPlayedServiceProvider;
    this.recentlyPlayedServiceV3Provider = recentlyPlayedServiceV3Provider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.authProvider = authProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
  }

  @Override
  public RecentlyPlayedRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in parameter order, and a
    // throwing provider stops the later ones from being asked. Each call asks all seven again.
    return providesGamesCarouselRepository(recentlyPlayedServiceProvider.get(), recentlyPlayedServiceV3Provider.get(), trackingCoordinatorProvider.get(), authProvider.get(), featureFlagProvider.get(), multiJackpotRepositoryProvider.get(), productConfigProvider.get());
  }

  /**
   * Equivalent to the constructor; the distinct type arguments make a wrong argument order a
   * compile error.
   */
  public static SdkModule_ProvidesGamesCarouselRepositoryFactory create(
      Provider<RecentlyPlayedService> recentlyPlayedServiceProvider,
      Provider<RecentlyPlayedServiceV3> recentlyPlayedServiceV3Provider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AuthProvider> authProvider,
      Provider<FeatureFlagProvider> featureFlagProvider,
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesGamesCarouselRepositoryFactory(recentlyPlayedServiceProvider, recentlyPlayedServiceV3Provider, trackingCoordinatorProvider, authProvider, featureFlagProvider, multiJackpotRepositoryProvider, productConfigProvider);
  }

  /**
   * Builds from seven ready values without a factory instance, which skips the stored providers.
   */
  public static RecentlyPlayedRepository providesGamesCarouselRepository(
      RecentlyPlayedService recentlyPlayedService,
      RecentlyPlayedServiceV3 recentlyPlayedServiceV3,
      TrackingCoordinator trackingCoordinator,
      AuthProvider authProvider,
      FeatureFlagProvider featureFlagProvider,
      MultiJackpotRepository multiJackpotRepository,
      ProductConfigProvider productConfigProvider) {
    // Delegates to the shared SdkModule.INSTANCE, and module exceptions propagate unchanged.
    RecentlyPlayedRepository instance = SdkModule.INSTANCE.providesGamesCarouselRepository(recentlyPlayedService, recentlyPlayedServiceV3, trackingCoordinator, authProvider, featureFlagProvider, multiJackpotRepository, productConfigProvider);
    // Rejects a null result from the module
    Preconditions.checkNotNullFromProvides(instance);
    // Only reached when instance is non-null; otherwise the check throws a NullPointerException.
    return instance;
  }
}
