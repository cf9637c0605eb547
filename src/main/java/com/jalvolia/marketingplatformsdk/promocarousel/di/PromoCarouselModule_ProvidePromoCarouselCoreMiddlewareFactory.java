package com.jalvolia.marketingplatformsdk.promocarousel.di;

import model.Utils;

import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import inject.LazyProvider;

/**
 * Provider for PromoCarouselCoreMiddleware. It needs both carousel use cases and
 * PromotionsManager, which puts it at the end of the dependency chain.
 */
public final class PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory implements
        LazyProvider {
    private final PromoCarouselModule module;

    private final LazyProvider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider;

    private final LazyProvider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider;

    private final LazyProvider<PromotionsManager> promotionsManagerProvider;

    public PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory(
            PromoCarouselModule module,
            LazyProvider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider,
            LazyProvider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider,
            LazyProvider<PromotionsManager> promotionsManagerProvider) {
        this.module = module;
        this.getPromotionsForCarouselUseCaseProvider = getPromotionsForCarouselUseCaseProvider;
        this.promoCarouselOptInUseCaseProvider = promoCarouselOptInUseCaseProvider;
        this.promotionsManagerProvider = promotionsManagerProvider;
    }

    public static PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory create(
            PromoCarouselModule module,
            LazyProvider<GetPromotionsForCarouselUseCase> getPromotionsForCarouselUseCaseProvider,
            LazyProvider<PromoCarouselOptInUseCase> promoCarouselOptInUseCaseProvider,
            LazyProvider<PromotionsManager> promotionsManagerProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory(
                module,
                getPromotionsForCarouselUseCaseProvider,
                promoCarouselOptInUseCaseProvider,
                promotionsManagerProvider
        );
    }

    /**
     * Delegates to the module and checks the result with Utils.throwIfNullProvided. The argument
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
        Utils.throwIfNullProvided(promoCarouselCoreMiddleware);
        return promoCarouselCoreMiddleware;
    }

    @Override
    public PromoCarouselCoreMiddleware get() {
        // All three dependencies are resolved in argument order before the module is called.
        // Resolving the promotions use case can in turn resolve the repository and the
        // site-experience flow, so a failure there stops the opt-in and manager lookups.
        return providePromoCarouselCoreMiddleware(
                module,
                getPromotionsForCarouselUseCaseProvider.get(),
                promoCarouselOptInUseCaseProvider.get(),
                promotionsManagerProvider.get()
        );
    }

}
