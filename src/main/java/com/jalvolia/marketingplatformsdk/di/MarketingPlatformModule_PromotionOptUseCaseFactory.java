/*
 * Supplies a PromotionOptUseCase that the module builds from a PromotionOptRepository, which is
 * taken from the provider on each get(). If that provider is
 * MarketingPlatformModule_PromotionOptRepositoryFactory, one get() here also pulls a Blitz and
 * builds a repository before the use case exists.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promotions.domain.repository.PromotionOptRepository;
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionOptUseCase;

import javax.inject.Provider;

public final class MarketingPlatformModule_PromotionOptUseCaseFactory implements Provider<PromotionOptUseCase> {
  private final MarketingPlatformModule module;

  private final Provider<PromotionOptRepository> promotionOptRepositoryProvider;

  public MarketingPlatformModule_PromotionOptUseCaseFactory(MarketingPlatformModule module,
      Provider<PromotionOptRepository> promotionOptRepositoryProvider) {
    this.module = module;
    this.promotionOptRepositoryProvider = promotionOptRepositoryProvider;
  }

  @Override
  public PromotionOptUseCase get() {
    return promotionOptUseCase(module, promotionOptRepositoryProvider.get());
  }

  public static MarketingPlatformModule_PromotionOptUseCaseFactory create(
      MarketingPlatformModule module,
      Provider<PromotionOptRepository> promotionOptRepositoryProvider) {
    return new MarketingPlatformModule_PromotionOptUseCaseFactory(module, promotionOptRepositoryProvider);
  }

  /**
   * The static form lets callers that already hold a repository build the use case without going
   * through a provider.
   */
  public static PromotionOptUseCase promotionOptUseCase(MarketingPlatformModule instance,
      PromotionOptRepository promotionOptRepository) {
    PromotionOptUseCase useCase = instance.promotionOptUseCase(promotionOptRepository);
    // Rejects a null from the module method with an exception instead of passing it on.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
