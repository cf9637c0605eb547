package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService;
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import provider.LazyProvider;

/**
 * Holds the two providers unresolved. Every get() resolves both and calls the module again, so
 * nothing is cached in this class.
 */
public final class SdkModule_ProvidesCasinoSpinsRepositoryFactory implements LazyProvider<CasinoSpinsRepository> {
  private final LazyProvider<CasinoSpinsService> casinoSpinsServiceProvider;

  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesCasinoSpinsRepositoryFactory(
      LazyProvider<CasinoSpinsService> casinoSpinsServiceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    this.casinoSpinsServiceProvider = casinoSpinsServiceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesCasinoSpinsRepositoryFactory create(
      LazyProvider<CasinoSpinsService> casinoSpinsServiceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesCasinoSpinsRepositoryFactory(casinoSpinsServiceProvider, productConfigProvider);
  }

  /**
   * Static entry for callers with the service and config already in hand. The module's result goes
   * through Utils.throwIfNullProvided before being returned.
   */
  public static CasinoSpinsRepository providesCasinoSpinsRepository(
      CasinoSpinsService casinoSpinsService, ProductConfigProvider productConfigProvider) {
    CasinoSpinsRepository repository = SdkModule.INSTANCE.providesCasinoSpinsRepository(casinoSpinsService, productConfigProvider);
    Utils.throwIfNullProvided(repository);
    return repository;
  }

  @Override
  public CasinoSpinsRepository get() {
    // The spins service is resolved before the product config. An exception from the first
    // provider means the second is never asked.
    return providesCasinoSpinsRepository(casinoSpinsServiceProvider.get(), productConfigProvider.get());
  }
}
