/*
 * Assembles a GlobalCasinoCreditsRepository from five dependencies: the credits service, a
 * TrackingCoordinator, a ProductConfigProvider, a GameDataRepository and an AuthProvider. Each
 * dependency is held as a Provider. get() resolves all five in declaration order and passes them
 * to CasinoCoreModule.INSTANCE.providesGlobalCasinoCreditsRepository through the static method.
 * The repository is checked for null before it is returned.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory implements Provider<GlobalCasinoCreditsRepository> {
  /**
   * Supplies the network service the credits repository calls.
   */
  private final Provider<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider;

  /**
   * Supplies the tracker passed into the repository.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  /**
   * This field is a Provider that yields a ProductConfigProvider.
   */
  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Supplies the GameDataRepository. The same type is also fed to the game repository factory, so
   * whether the two share one instance depends on how this provider is scoped.
   */
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  /**
   * Although named authProvider, this field is a Provider that yields an AuthProvider.
   */
  private final Provider<AuthProvider> authProvider;

  public CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory(
      Provider<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<AuthProvider> authProvider) {
    this.globalCasinoCreditsServiceProvider = globalCasinoCreditsServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.authProvider = authProvider;
  }

  @Override
  public GlobalCasinoCreditsRepository get() {
    // The order is service, tracking, product config, game data, auth. Because Java evaluates
    // arguments left to right, a failure in one provider leaves the later ones uncalled.
    return providesGlobalCasinoCreditsRepository(globalCasinoCreditsServiceProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get(), gameDataRepositoryProvider.get(), authProvider.get());
  }

  public static CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory create(
      Provider<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<AuthProvider> authProvider) {
    // Each create() call builds a new factory that holds the given providers. No instance is
    // shared, unlike the input-free factories.
    return new CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory(globalCasinoCreditsServiceProvider, trackingCoordinatorProvider, productConfigProvider, gameDataRepositoryProvider, authProvider);
  }

  public static GlobalCasinoCreditsRepository providesGlobalCasinoCreditsRepository(
      GlobalCasinoCreditsService globalCasinoCreditsService,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider,
      GameDataRepository gameDataRepository, AuthProvider authProvider) {
    // All five values are passed positionally, so adding or reordering a dependency means changing
    // this call, the constructor and get() together.
    GlobalCasinoCreditsRepository repository = CasinoCoreModule.INSTANCE.providesGlobalCasinoCreditsRepository(globalCasinoCreditsService, trackingCoordinator, productConfigProvider, gameDataRepository, authProvider);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
