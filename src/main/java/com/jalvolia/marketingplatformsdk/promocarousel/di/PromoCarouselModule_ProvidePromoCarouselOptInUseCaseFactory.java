package com.jalvolia.marketingplatformsdk.promocarousel.di;

import model.Utils;

import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase;

import inject.LazyProvider;

/**
 * Provider for PromoCarouselOptInUseCase. Its only dependency is the carousel repository.
 */
public final class PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory implements
        LazyProvider {
    private final PromoCarouselModule module;

    private final LazyProvider<PromoCarouselRepository> promoCarouselRepositoryProvider;

    public PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory(PromoCarouselModule module,
            LazyProvider<PromoCarouselRepository> promoCarouselRepositoryProvider) {
        this.module = module;
        this.promoCarouselRepositoryProvider = promoCarouselRepositoryProvider;
    }

    public static PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory create(
            PromoCarouselModule module,
            LazyProvider<PromoCarouselRepository> promoCarouselRepositoryProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory(
                module,
                promoCarouselRepositoryProvider
        );
    }

    /**
     * Static so the module call and its null check can run without a factory instance.
     */
    public static PromoCarouselOptInUseCase providePromoCarouselOptInUseCase(
            PromoCarouselModule instance,
            PromoCarouselRepository promoCarouselRepository) {
        PromoCarouselOptInUseCase promoCarouselOptInUseCase =
                instance.providePromoCarouselOptInUseCase(promoCarouselRepository);
        Utils.throwIfNullProvided(promoCarouselOptInUseCase);
        return promoCarouselOptInUseCase;
    }

    @Override
    public PromoCarouselOptInUseCase get() {
        // Resolves the repository on each call. Whether the same repository is reused depends on
        // the provider passed in.
        return providePromoCarouselOptInUseCase(module, promoCarouselRepositoryProvider.get());
    }

}
