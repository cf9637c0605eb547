package com.jalvolia.marketingplatformsdk.promocarousel.di;

import model.o_2;

import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoOptInAndRefreshCarouselUseCase;

import fe.a_2;

import th.t1_2;

/**
 * Supplies the opt-in-and-refresh use case from the module. The repository and the site experience
 * flow are resolved at call time.
 */
public final class PromoCarouselModule_ProvidePromoOptInUseCaseFactory implements a_2 {
    private final PromoCarouselModule module;
    private final a_2<PromoCarouselRepository> promoCarouselRepositoryProvider;
    private final a_2<t1_2<SiteExperience>> siteExperienceFlowProvider;

    public PromoCarouselModule_ProvidePromoOptInUseCaseFactory(PromoCarouselModule module, a_2<PromoCarouselRepository> promoCarouselRepositoryProvider, a_2<t1_2<SiteExperience>> siteExperienceFlowProvider) {
        this.module = module;
        this.promoCarouselRepositoryProvider = promoCarouselRepositoryProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    }

    public static PromoCarouselModule_ProvidePromoOptInUseCaseFactory create(PromoCarouselModule module, a_2<PromoCarouselRepository> promoCarouselRepositoryProvider, a_2<t1_2<SiteExperience>> siteExperienceFlowProvider) {
        return new PromoCarouselModule_ProvidePromoOptInUseCaseFactory(module, promoCarouselRepositoryProvider, siteExperienceFlowProvider);
    }

    /**
     * Arguments go to the module method as repository first, then the flow. The result passes
     * through o_2.f before it is returned.
     */
    public static PromoOptInAndRefreshCarouselUseCase providePromoOptInUseCase(PromoCarouselModule instance, PromoCarouselRepository promoCarouselRepository, t1_2<SiteExperience> siteExperienceFlow) {
        PromoOptInAndRefreshCarouselUseCase useCase = instance.providePromoOptInUseCase(promoCarouselRepository, siteExperienceFlow);
        o_2.f(useCase);
        return useCase;
    }

    @Override
    public PromoOptInAndRefreshCarouselUseCase get() {
        // Both providers are resolved on every call, and no value is kept between calls.
        return providePromoOptInUseCase(this.module, this.promoCarouselRepositoryProvider.get(), this.siteExperienceFlowProvider.get());
    }
}
