/*
 * Supplies PromoInlineOptInUseCase by passing an InlinePromotionRepository from the given provider
 * to the module, then null-checking the result in the static method. In the component this factory
 * receives the same DoubleCheck-wrapped repository provider as the get-promotion factory, so both
 * use cases are built around one repository instance.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase;

import javax.inject.Provider;

public final class PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory implements Provider<PromoInlineOptInUseCase> {
  private final PromoInlineModule module;

  private final Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider;

  public PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory(PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    this.module = module;
    this.inlinePromotionRepositoryProvider = inlinePromotionRepositoryProvider;
  }

  @Override
  public PromoInlineOptInUseCase get() {
    // Each call re-reads the repository provider and builds a new use case; caching comes only
    // from the DoubleCheck wrapper the component applies.
    return providePromoInlineOptInUseCase(module, inlinePromotionRepositoryProvider.get());
  }

  /**
   * Only stores its arguments; no repository is resolved and the module is not called here.
   */
  public static PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory create(
      PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    return new PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory(module, inlinePromotionRepositoryProvider);
  }

  /**
   * Static form for callers with a resolved repository. The module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static PromoInlineOptInUseCase providePromoInlineOptInUseCase(PromoInlineModule instance,
      InlinePromotionRepository inlinePromotionRepository) {
    PromoInlineOptInUseCase useCase = instance.providePromoInlineOptInUseCase(inlinePromotionRepository);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
