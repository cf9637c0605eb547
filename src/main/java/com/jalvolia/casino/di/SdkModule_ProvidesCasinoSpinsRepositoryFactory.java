/*
 * Produces a CasinoSpinsRepository from a spins service and a product config. The two providers
 * stay unresolved until get, which pulls one value from each and passes them to the static
 * providesCasinoSpinsRepository, where SdkModule.INSTANCE does the construction. No result is
 * cached, so each get reaches the module again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService;
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoSpinsRepositoryFactory implements Provider<CasinoSpinsRepository> {
  private final Provider<CasinoSpinsService> casinoSpinsServiceProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Only keeps references; neither provider is invoked here, so construction touches no
   * dependency.
   */
  public SdkModule_ProvidesCasinoSpinsRepositoryFactory(
      Provider<CasinoSpinsService> casinoSpinsServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.casinoSpinsServiceProvider = casinoSpinsServiceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesCasinoSpinsRepositoryFactory create(
      Provider<CasinoSpinsService> casinoSpinsServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesCasinoSpinsRepositoryFactory(casinoSpinsServiceProvider, productConfigProvider);
  }

  /**
   * Static entry for callers with the service and config already in hand. The module's result goes
   * through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static CasinoSpinsRepository providesCasinoSpinsRepository(
      CasinoSpinsService casinoSpinsService, ProductConfigProvider productConfigProvider) {
    CasinoSpinsRepository repository = SdkModule.INSTANCE.providesCasinoSpinsRepository(casinoSpinsService, productConfigProvider);
    // Throws a NullPointerException when the module hands back null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public CasinoSpinsRepository get() {
    // Java evaluates the arguments left to right, so the service is resolved before the config.
    return providesCasinoSpinsRepository(casinoSpinsServiceProvider.get(), productConfigProvider.get());
  }
}
