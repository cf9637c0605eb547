/*
 * Builds a PromoOptInAndRefreshCarouselUseCase from PromoCarouselModule, feeding it a
 * PromoCarouselRepository and a StateFlow of SiteExperience. The constructor and create() store
 * the module plus one provider per dependency. get() resolves both providers, repository first and
 * then the flow, and hands the values to the static provide method, which calls the module and
 * rejects a null result.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoOptInAndRefreshCarouselUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class PromoCarouselModule_ProvidePromoOptInUseCaseFactory implements Provider {
    private final PromoCarouselModule module;
    private final Provider<PromoCarouselRepository> promoCarouselRepositoryProvider;
    /**
     * Supplies the flow object itself rather than a current SiteExperience value, so the use case
     * holds the StateFlow and can read its later values.
     */
    private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

    public PromoCarouselModule_ProvidePromoOptInUseCaseFactory(PromoCarouselModule module, Provider<PromoCarouselRepository> promoCarouselRepositoryProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider) {
        this.module = module;
        this.promoCarouselRepositoryProvider = promoCarouselRepositoryProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    }

    public static PromoCarouselModule_ProvidePromoOptInUseCaseFactory create(PromoCarouselModule module, Provider<PromoCarouselRepository> promoCarouselRepositoryProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider) {
        return new PromoCarouselModule_ProvidePromoOptInUseCaseFactory(module, promoCarouselRepositoryProvider, siteExperienceFlowProvider);
    }

    /**
     * Arguments go to the module method as repository first, then the flow. The result passes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static PromoOptInAndRefreshCarouselUseCase providePromoOptInUseCase(PromoCarouselModule instance, PromoCarouselRepository promoCarouselRepository, StateFlow<SiteExperience> siteExperienceFlow) {
        PromoOptInAndRefreshCarouselUseCase useCase = instance.providePromoOptInUseCase(promoCarouselRepository, siteExperienceFlow);
        Preconditions.checkNotNullFromProvides(useCase);
        return useCase;
    }

    @Override
    public PromoOptInAndRefreshCarouselUseCase get() {
        // Each call resolves both providers again and asks the module for another use case; this
        // factory caches nothing.
        return providePromoOptInUseCase(this.module, this.promoCarouselRepositoryProvider.get(), this.siteExperienceFlowProvider.get());
    }
}
