package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Provider for GetPromotionsForCarouselUseCase. It builds through PromoCarouselModule on every
 * get() and does not keep the result.
 */
public final class PromoCarouselModule_ProvideGetPromotionsForCarouselUseCaseFactory implements
        Provider {
    private final PromoCarouselModule module;

    private final Provider<PromoCarouselRepository> promoCarouselRepositoryProvider;

    private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

    public PromoCarouselModule_ProvideGetPromotionsForCarouselUseCaseFactory(
            PromoCarouselModule module,
            Provider<PromoCarouselRepository> promoCarouselRepositoryProvider,
            Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider) {
        this.module = module;
        this.promoCarouselRepositoryProvider = promoCarouselRepositoryProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    }

    public static PromoCarouselModule_ProvideGetPromotionsForCarouselUseCaseFactory create(
            PromoCarouselModule module,
            Provider<PromoCarouselRepository> promoCarouselRepositoryProvider,
            Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider) {
        return new PromoCarouselModule_ProvideGetPromotionsForCarouselUseCaseFactory(
                module,
                promoCarouselRepositoryProvider,
                siteExperienceFlowProvider
        );
    }

    /**
     * Static so the module call and its null check can run without a factory instance. A null from
     * the module fails Preconditions.checkNotNullFromProvides before anything is returned.
     */
    public static GetPromotionsForCarouselUseCase provideGetPromotionsForCarouselUseCase(
            PromoCarouselModule instance,
            PromoCarouselRepository promoCarouselRepository,
            StateFlow<SiteExperience> siteExperienceFlow) {
        GetPromotionsForCarouselUseCase getPromotionsForCarouselUseCase =
                instance.provideGetPromotionsForCarouselUseCase(
                        promoCarouselRepository,
                        siteExperienceFlow
                );
        Preconditions.checkNotNullFromProvides(getPromotionsForCarouselUseCase);
        return getPromotionsForCarouselUseCase;
    }

    @Override
    public GetPromotionsForCarouselUseCase get() {
        // The repository is resolved before the site-experience flow, and both are fetched anew on
        // each call, so any reuse depends on the providers passed in. In the component, the
        // repository provider is DoubleCheck-wrapped and the flow provider queries sdkComponent
        // each time.
        return provideGetPromotionsForCarouselUseCase(
                module,
                promoCarouselRepositoryProvider.get(),
                siteExperienceFlowProvider.get()
        );
    }
}
