/*
 * Builds a CasinoQuestsRepository from a quests service and a product config. Each get call
 * resolves both providers in declaration order and passes the results to the static
 * providesCasinoQuestsRepository, which delegates to SdkModule.INSTANCE. The factory holds only
 * the two providers and caches nothing.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService;
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoQuestsRepositoryFactory implements Provider<CasinoQuestsRepository> {
  private final Provider<CasinoQuestsService> casinoQuestsServiceProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get runs.
   */
  public SdkModule_ProvidesCasinoQuestsRepositoryFactory(
      Provider<CasinoQuestsService> casinoQuestsServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    this.casinoQuestsServiceProvider = casinoQuestsServiceProvider;
    this.productConfigProvider = productConfigProvider;
  }

  public static SdkModule_ProvidesCasinoQuestsRepositoryFactory create(
      Provider<CasinoQuestsService> casinoQuestsServiceProvider,
      Provider<ProductConfigProvider> productConfigProvider) {
    return new SdkModule_ProvidesCasinoQuestsRepositoryFactory(casinoQuestsServiceProvider, productConfigProvider);
  }

  /**
   * Static so a caller that already holds both dependencies can skip the providers. The module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CasinoQuestsRepository providesCasinoQuestsRepository(
      CasinoQuestsService casinoQuestsService, ProductConfigProvider productConfigProvider) {
    CasinoQuestsRepository repository = SdkModule.INSTANCE.providesCasinoQuestsRepository(casinoQuestsService, productConfigProvider);
    // A null from the module ends here with a NullPointerException instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public CasinoQuestsRepository get() {
    // The service provider is called before the config provider; if it throws, the config is never
    // requested.
    return providesCasinoQuestsRepository(casinoQuestsServiceProvider.get(), productConfigProvider.get());
  }
}
