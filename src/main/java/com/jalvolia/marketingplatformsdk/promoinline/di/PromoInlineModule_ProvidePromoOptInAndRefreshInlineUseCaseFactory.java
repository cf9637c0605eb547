/*
 * Supplies PromoOptInAndRefreshInlineUseCase from the module and an InlinePromotionRepository, in
 * the same shape as the other use case factories: create stores the arguments, get resolves the
 * repository and delegates to the static method, and that method rejects a null result. Without a
 * caching wrapper each get builds a new use case, and whether those use cases share a repository
 * depends on whether the given repository provider caches.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoOptInAndRefreshInlineUseCase;

import javax.inject.Provider;

public final class PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory implements Provider<PromoOptInAndRefreshInlineUseCase> {
  private final PromoInlineModule module;

  private final Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider;

  public PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory(
      PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    this.module = module;
    this.inlinePromotionRepositoryProvider = inlinePromotionRepositoryProvider;
  }

  @Override
  public PromoOptInAndRefreshInlineUseCase get() {
    // The repository is resolved before the module is called, so a failure inside the repository
    // provider propagates out of get and no use case is built.
    return providePromoOptInAndRefreshInlineUseCase(module, inlinePromotionRepositoryProvider.get());
  }

  /**
   * Only stores its arguments; nothing is resolved or built until get is called.
   */
  public static PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory create(
      PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    return new PromoInlineModule_ProvidePromoOptInAndRefreshInlineUseCaseFactory(module, inlinePromotionRepositoryProvider);
  }

  /**
   * Static form for callers holding a repository. The module's result goes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static PromoOptInAndRefreshInlineUseCase providePromoOptInAndRefreshInlineUseCase(
      PromoInlineModule instance, InlinePromotionRepository inlinePromotionRepository) {
    PromoOptInAndRefreshInlineUseCase useCase = instance.providePromoOptInAndRefreshInlineUseCase(inlinePromotionRepository);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
