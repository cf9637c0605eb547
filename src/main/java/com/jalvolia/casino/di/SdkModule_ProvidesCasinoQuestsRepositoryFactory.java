package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService;
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import provider.LazyProvider;

/**
 * Keeps only the two providers. Neither dependency is resolved until get() runs, and each get()
 * resolves both again and asks SdkModule for a new result.
 */
public final class SdkModule_ProvidesCasinoQuestsRepositoryFactory implements LazyProvider<CasinoQuestsRepository> {
  private final LazyProvider<CasinoQuestsService> casinoQuestsServiceProvider;

  private final LazyProvider<ProductConfigProvider> productConfigProvider;

  public SdkModule_ProvidesCasinoQuestsRepositoryFactory(
      LazyProvider<CasinoQuestsService> casinoQuestsServiceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    this.casinoQuestsServiceProvider = casinoQuestsServiceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesCasinoQuestsRepositoryFactory create(
      LazyProvider<CasinoQuestsService> casinoQuestsServiceProvider,
      LazyProvider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesCasinoQuestsRepositoryFactory(casinoQuestsServiceProvider, productConfigProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can skip the providers. The module's
   * result passes through Utils.throwIfNullProvided before it is returned.
   */
  public static CasinoQuestsRepository providesCasinoQuestsRepository(
      CasinoQuestsService casinoQuestsService, ProductConfigProvider productConfigProvider) {
    CasinoQuestsRepository repository = SdkModule.INSTANCE.providesCasinoQuestsRepository(casinoQuestsService, productConfigProvider);
    Utils.throwIfNullProvided(repository);
    return repository;
  }

  @Override
  public CasinoQuestsRepository get() {
    // Arguments are evaluated left to right, so the service provider is asked first. If it throws,
    // productConfigProvider is never called.
    return providesCasinoQuestsRepository(casinoQuestsServiceProvider.get(), productConfigProvider.get());
  }
}
