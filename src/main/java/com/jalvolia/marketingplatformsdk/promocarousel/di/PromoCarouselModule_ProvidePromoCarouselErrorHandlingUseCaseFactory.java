/*
 * Adapts PromoCarouselModule's error-handling method to the Provider interface. Its only
 * dependency is the module. get() calls the static method, which asks the module for a
 * PromotionErrorHandlingUseCase and rejects null.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionErrorHandlingUseCase;

import javax.inject.Provider;

/**
 * In the carousel component this factory is DoubleCheck-wrapped, so the repository receives a
 * single shared instance.
 */
public final class PromoCarouselModule_ProvidePromoCarouselErrorHandlingUseCaseFactory implements Provider {
    private final PromoCarouselModule module;

    public PromoCarouselModule_ProvidePromoCarouselErrorHandlingUseCaseFactory(PromoCarouselModule module) {
        this.module = module;
    }

    public static PromoCarouselModule_ProvidePromoCarouselErrorHandlingUseCaseFactory create(PromoCarouselModule module) {
        return new PromoCarouselModule_ProvidePromoCarouselErrorHandlingUseCaseFactory(module);
    }

    /**
     * Returns whatever the module builds, after a null check with Preconditions.checkNotNullFromProvides.
     * Nothing is kept between calls.
     */
    public static PromotionErrorHandlingUseCase providePromoCarouselErrorHandlingUseCase(PromoCarouselModule instance) {
        PromotionErrorHandlingUseCase promotionErrorHandlingUseCase = instance.providePromoCarouselErrorHandlingUseCase();
        Preconditions.checkNotNullFromProvides(promotionErrorHandlingUseCase);
        return promotionErrorHandlingUseCase;
    }

    @Override
    public PromotionErrorHandlingUseCase get() {
        // Needs no other provider, so this call cannot fail because another dependency is missing.
        return providePromoCarouselErrorHandlingUseCase(module);
    }
}
