package com.jalvolia.casino.core.di;

import model.o_2;

import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService;
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

/**
 * Builds a GamificationRepository from the gamification service, product config and casino domain.
 * Each get() delegates to CasinoCoreModule.INSTANCE.
 */
public final class CasinoCoreModule_ProvidesGamificationRepositoryFactory implements a_2<GamificationRepository> {
  private final a_2<GamificationService> gamificationServiceProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<CasinoDomainProvider> casinoDomainProvider;

  public CasinoCoreModule_ProvidesGamificationRepositoryFactory(
      a_2<GamificationService> gamificationServiceProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<CasinoDomainProvider> casinoDomainProvider) {
    this.gamificationServiceProvider = gamificationServiceProvider;
    this.productConfigProvider = productConfigProvider;
    this.casinoDomainProvider = casinoDomainProvider;
  }

  @Override
  public GamificationRepository get() {
    // The three dependencies are requested in parameter order on every call. If a provider builds
    // new objects, each call gets new ones.
    return providesGamificationRepository(gamificationServiceProvider.get(), productConfigProvider.get(), casinoDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGamificationRepositoryFactory create(
      a_2<GamificationService> gamificationServiceProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<CasinoDomainProvider> casinoDomainProvider) {
    return new CasinoCoreModule_ProvidesGamificationRepositoryFactory(gamificationServiceProvider, productConfigProvider, casinoDomainProvider);
  }

  /**
   * Static route for callers that already hold all three inputs and want to bypass the providers.
   */
  public static GamificationRepository providesGamificationRepository(
      GamificationService gamificationService, ProductConfigProvider productConfigProvider,
      CasinoDomainProvider casinoDomainProvider) {
    GamificationRepository repository = CasinoCoreModule.INSTANCE.providesGamificationRepository(gamificationService, productConfigProvider, casinoDomainProvider);
    o_2.f(repository);
    return repository;
  }
}
