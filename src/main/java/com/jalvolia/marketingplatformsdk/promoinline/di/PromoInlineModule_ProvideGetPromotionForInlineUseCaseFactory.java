/*
 * Supplies GetPromotionForInlineUseCase by asking the module to build it from an
 * InlinePromotionRepository. The instance path resolves the repository from its provider on each
 * get and delegates to the static method, so a null from the module is rejected on both paths. In
 * the component the repository provider is DoubleCheck-wrapped and this factory is wrapped again,
 * so get here runs at most once per component.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.GetPromotionForInlineUseCase;

import javax.inject.Provider;

public final class PromoInlineModule_ProvideGetPromotionForInlineUseCaseFactory implements Provider<GetPromotionForInlineUseCase> {
  private final PromoInlineModule module;

  private final Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider;

  public PromoInlineModule_ProvideGetPromotionForInlineUseCaseFactory(PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    this.module = module;
    this.inlinePromotionRepositoryProvider = inlinePromotionRepositoryProvider;
  }

  @Override
  public GetPromotionForInlineUseCase get() {
    // No caching happens in this class; each get builds a new use case unless the caller wraps
    // this factory, as the component does with DoubleCheck.
    return provideGetPromotionForInlineUseCase(module, inlinePromotionRepositoryProvider.get());
  }

  /**
   * Only stores its arguments; neither the repository provider nor the module is touched until get
   * is called.
   */
  public static PromoInlineModule_ProvideGetPromotionForInlineUseCaseFactory create(
      PromoInlineModule module,
      Provider<InlinePromotionRepository> inlinePromotionRepositoryProvider) {
    return new PromoInlineModule_ProvideGetPromotionForInlineUseCaseFactory(module, inlinePromotionRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a repository. The module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static GetPromotionForInlineUseCase provideGetPromotionForInlineUseCase(
      PromoInlineModule instance, InlinePromotionRepository inlinePromotionRepository) {
    GetPromotionForInlineUseCase useCase = instance.provideGetPromotionForInlineUseCase(inlinePromotionRepository);
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
