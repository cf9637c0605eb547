package com.jalvolia.marketingplatformsdk.promoinline.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase;

import fe.a_2;

/**
 * Provider for PromoInlineOptInUseCase. It delegates construction to the PromoInlineModule it was
 * given.
 */
public final class PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory implements a_2<PromoInlineOptInUseCase> {
  private final PromoInlineModule module;

  private final a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider;

  public PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory(PromoInlineModule module,
      a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    this.module = module;
    this.inlinePromotionRepositoryProvider = inlinePromotionRepositoryProvider;
  }

  /**
   * Asks the repository provider on every call, so repository reuse depends entirely on the
   * provider passed in.
   */
  @Override
  public PromoInlineOptInUseCase get() {
    return providePromoInlineOptInUseCase(module, inlinePromotionRepositoryProvider.get());
  }

  public static PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory create(
      PromoInlineModule module,
      a_2<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    return new PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory(module, inlinePromotionRepositoryProvider);
  }

  /**
   * Static form for callers with a resolved repository. The module's result goes through o_2.f
   * before it is returned.
   */
  public static PromoInlineOptInUseCase providePromoInlineOptInUseCase(PromoInlineModule instance,
      InlinePromotionRepository inlinePromotionRepository) {
    PromoInlineOptInUseCase useCase = instance.providePromoInlineOptInUseCase(inlinePromotionRepository);
    o_2.f(useCase);
    return useCase;
  }
}
