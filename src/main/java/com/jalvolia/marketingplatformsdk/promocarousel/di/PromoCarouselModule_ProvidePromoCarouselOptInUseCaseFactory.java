/*
 * Adapts PromoCarouselModule's opt-in method to the Provider interface. get() resolves the
 * repository and hands it to the static method, which calls the module and rejects a null result.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase;

import javax.inject.Provider;

public final class PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory implements
        Provider {
    private final PromoCarouselModule module;

    /**
     * In the carousel component this is the same DoubleCheck repository provider that the
     * get-promotions use case uses.
     */
    private final Provider<PromoCarouselRepository> promoCarouselRepositoryProvider;

    public PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory(PromoCarouselModule module,
            Provider<PromoCarouselRepository> promoCarouselRepositoryProvider) {
        this.module = module;
        this.promoCarouselRepositoryProvider = promoCarouselRepositoryProvider;
    }

    public static PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory create(
            PromoCarouselModule module,
            Provider<PromoCarouselRepository> promoCarouselRepositoryProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory(
                module,
                promoCarouselRepositoryProvider
        );
    }

    /**
     * Static, so the module call and its null check can run without a factory instance.
     */
    public static PromoCarouselOptInUseCase providePromoCarouselOptInUseCase(
            PromoCarouselModule instance,
            PromoCarouselRepository promoCarouselRepository) {
        PromoCarouselOptInUseCase promoCarouselOptInUseCase =
                instance.providePromoCarouselOptInUseCase(promoCarouselRepository);
        // A null from the module throws NullPointerException here rather than reaching the core
        // middleware.
        Preconditions.checkNotNullFromProvides(promoCarouselOptInUseCase);
        return promoCarouselOptInUseCase;
    }

    @Override
    public PromoCarouselOptInUseCase get() {
        // The repository is resolved anew on every call. Any sharing of it comes from the provider
        // that was injected.
        return providePromoCarouselOptInUseCase(module, promoCarouselRepositoryProvider.get());
    }

}
