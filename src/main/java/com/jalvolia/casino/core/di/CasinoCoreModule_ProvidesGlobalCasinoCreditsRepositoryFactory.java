package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

/**
 * The widest factory here: five dependencies, including auth and tracking, go into one
 * GlobalCasinoCreditsRepository built by CasinoCoreModule.INSTANCE.
 */
public final class CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory implements a_2<GlobalCasinoCreditsRepository> {
  private final a_2<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<GameDataRepository> gameDataRepositoryProvider;

  private final a_2<AuthProvider> authProvider;

  /**
   * Stores providers only. No dependency is resolved until get() runs, so building this factory
   * doesn't touch auth or networking.
   */
  public CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory(
      a_2<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<AuthProvider> authProvider) {
    this.globalCasinoCreditsServiceProvider = globalCasinoCreditsServiceProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.productConfigProvider = productConfigProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.authProvider = authProvider;
  }

  @Override
  public GlobalCasinoCreditsRepository get() {
    // Providers are queried left to right on every get(): service, tracking, product config, game
    // data, then auth. Nothing is cached between calls.
    return providesGlobalCasinoCreditsRepository(globalCasinoCreditsServiceProvider.get(), trackingCoordinatorProvider.get(), productConfigProvider.get(), gameDataRepositoryProvider.get(), authProvider.get());
  }

  public static CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory create(
      a_2<GlobalCasinoCreditsService> globalCasinoCreditsServiceProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<GameDataRepository> gameDataRepositoryProvider,
      a_2<AuthProvider> authProvider) {
    return new CasinoCoreModule_ProvidesGlobalCasinoCreditsRepositoryFactory(globalCasinoCreditsServiceProvider, trackingCoordinatorProvider, productConfigProvider, gameDataRepositoryProvider, authProvider);
  }

  /**
   * Argument order must match CasinoCoreModule.providesGlobalCasinoCreditsRepository. All five
   * types differ, so the compiler rejects a reordered call.
   */
  public static GlobalCasinoCreditsRepository providesGlobalCasinoCreditsRepository(
      GlobalCasinoCreditsService globalCasinoCreditsService,
      TrackingCoordinator trackingCoordinator, ProductConfigProvider productConfigProvider,
      GameDataRepository gameDataRepository, AuthProvider authProvider) {
    GlobalCasinoCreditsRepository repository = CasinoCoreModule.INSTANCE.providesGlobalCasinoCreditsRepository(globalCasinoCreditsService, trackingCoordinator, productConfigProvider, gameDataRepository, authProvider);
    o_2.f(repository);
    return repository;
  }
}
