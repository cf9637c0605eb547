package com.jalvolia.marketingplatformsdk.promoinline.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoOptInAndRefreshInlineUseCase;

import fe.a_2;

/**
 * Provider for PromoOptInAndRefreshInlineUseCase. It takes the same repository input as the other
 * use case factories.
 */
public final class PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory implements a_2<PromoOptInAndRefreshInlineUseCase> {
  private final PromoInlineModule module;

  private final a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider;

  public PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory(
      PromoInlineModule module,
      a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    this.module = module;
    this.inlinePromotionRepositoryProvider = inlinePromotionRepositoryProvider;
  }

  /**
   * Resolves the repository each time and hands it to the module. Reuse follows whatever provider
   * was passed to create().
   */
  @Override
  public PromoOptInAndRefreshInlineUseCase get() {
    return providePromoOptInAndRefreshInlineUseCase(module, inlinePromotionRepositoryProvider.get());
  }

  public static PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory create(
      PromoInlineModule module,
      a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    return new PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory(module, inlinePromotionRepositoryProvider);
  }

  /**
   * Static form for callers holding a repository. The module's result goes through o_2.f before it
   * is returned.
   */
  public static PromoOptInAndRefreshInlineUseCase providePromoOptInAndRefreshInlineUseCase(
      PromoInlineModule instance, InlinePromotionRepository inlinePromotionRepository) {
    PromoOptInAndRefreshInlineUseCase useCase = instance.providePromoOptInAndRefreshInlineUseCase(inlinePromotionRepository);
    o_2.f(useCase);
    return useCase;
  }
}
