/*
 * Assembles a GamificationRepository from a GamificationService, a ProductConfigProvider and a
 * CasinoDomainProvider, each held as a Provider. get() resolves the three in order and passes them
 * to CasinoCoreModule.INSTANCE.providesGamificationRepository through the static method. The
 * result is checked for null.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService;
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesGamificationRepositoryFactory implements Provider<GamificationRepository> {
  /**
   * Supplies the network service the repository is built on.
   */
  private final Provider<GamificationService> gamificationServiceProvider;

  /**
   * This field is a Provider that yields a ProductConfigProvider, one level of indirection above
   * the config itself.
   */
  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * In the same way, this field is a Provider that yields a CasinoDomainProvider.
   */
  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  public CasinoCoreModule_ProvidesGamificationRepositoryFactory(
      Provider<GamificationService> gamificationServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CasinoDomainProvider> casinoDomainProvider) {
    this.gamificationServiceProvider = gamificationServiceProvider;
    this.productConfigProvider = productConfigProvider;
    this.casinoDomainProvider = casinoDomainProvider;
  }

  @Override
  public GamificationRepository get() {
    // The service is resolved first, then product config, then casino domain. An exception from an
    // earlier provider stops the later ones from being called.
    return providesGamificationRepository(gamificationServiceProvider.get(), productConfigProvider.get(), casinoDomainProvider.get());
  }

  public static CasinoCoreModule_ProvidesGamificationRepositoryFactory create(
      Provider<GamificationService> gamificationServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CasinoDomainProvider> casinoDomainProvider) {
    return new CasinoCoreModule_ProvidesGamificationRepositoryFactory(gamificationServiceProvider, productConfigProvider, casinoDomainProvider);
  }

  public static GamificationRepository providesGamificationRepository(
      GamificationService gamificationService, ProductConfigProvider productConfigProvider,
      CasinoDomainProvider casinoDomainProvider) {
    // All three values are passed positionally, so their order must match the module's signature.
    GamificationRepository repository = CasinoCoreModule.INSTANCE.providesGamificationRepository(gamificationService, productConfigProvider, casinoDomainProvider);
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
