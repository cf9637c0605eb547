/*
 * Adapts PromoCarouselModule's core-middleware method to the Provider interface. The constructor
 * and create() only store the module and three providers. get() resolves the get-promotions use
 * case, the opt-in use case and the promotions manager in that order, then passes them to the
 * static providePromoCarouselCoreMiddleware. That method calls the module and rejects a null
 * result.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import javax.inject.Provider;

/**
 * No caching here: every get() asks the module for a new middleware. In the carousel component
 * this factory sits inside DoubleCheck, which limits it to one build.
 */
public final class PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory implements
        Provider {
    private final PromoCarouselModule module;

    /**
     * In the carousel component this provider and the opt-in one are both DoubleCheck-wrapped and
     * share one repository.
     */
    private final Provider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider;

    private final Provider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider;

    private final Provider<PromotionsManager> promotionsManagerProvider;

    public PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory(
            PromoCarouselModule module,
            Provider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider,
            Provider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider,
            Provider<PromotionsManager> promotionsManagerProvider) {
        this.module = module;
        this.getPromotionsForCarouselUseCaseProvider = getPromotionsForCarouselUseCaseProvider;
        this.promoCarouselOptInUseCaseProvider = promoCarouselOptInUseCaseProvider;
        this.promotionsManagerProvider = promotionsManagerProvider;
    }

    /**
     * Same as the constructor; the static form is the one the component's initialize() calls.
     */
    public static PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory create(
            PromoCarouselModule module,
            Provider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider,
            Provider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider,
            Provider<PromotionsManager> promotionsManagerProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory(
                module,
                getPromotionsForCarouselUseCaseProvider,
                promoCarouselOptInUseCaseProvider,
                promotionsManagerProvider
        );
    }

    /**
     * Delegates to the module and checks the result with Preconditions.checkNotNullFromProvides. The argument
     * order must match the module method: promotions use case, opt-in use case, then manager.
     */
    public static PromoCarouselCoreMiddleware providePromoCarouselCoreMiddleware(
            PromoCarouselModule instance,
            GetPromotionsForCarouselUseCase getPromotionsForCarouselUseCase,
            PromoCarouselOptInUseCase promoCarouselOptInUseCase,
            PromotionsManager promotionsManager) {
        PromoCarouselCoreMiddleware promoCarouselCoreMiddleware =
                instance.providePromoCarouselCoreMiddleware(
                        getPromotionsForCarouselUseCase,
                        promoCarouselOptInUseCase,
                        promotionsManager
                );
        // Throws NullPointerException if the module returned null, so get() never returns null.
        Preconditions.checkNotNullFromProvides(promoCarouselCoreMiddleware);
        return promoCarouselCoreMiddleware;
    }

    @Override
    public PromoCarouselCoreMiddleware get() {
        // The three get() calls run left to right. The first call to the get-promotions provider
        // builds the repository, and the opt-in provider then receives it from the shared cache.
        return providePromoCarouselCoreMiddleware(
                module,
                getPromotionsForCarouselUseCaseProvider.get(),
                promoCarouselOptInUseCaseProvider.get(),
                promotionsManagerProvider.get()
        );
    }

}
