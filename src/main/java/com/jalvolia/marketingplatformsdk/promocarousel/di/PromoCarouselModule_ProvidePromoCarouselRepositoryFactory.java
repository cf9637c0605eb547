/*
 * Adapts PromoCarouselModule's repository method to the Provider interface. The constructor and
 * create() store the module and four providers. get() resolves blitz, app info, the base-URL
 * generator and the error-handling use case, then passes them to the static method, which calls
 * the module and rejects a null result. This factory has no caching; in the carousel component it
 * is DoubleCheck-wrapped, so one repository is built per component.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionErrorHandlingUseCase;

import javax.inject.Provider;

public final class PromoCarouselModule_ProvidePromoCarouselRepositoryFactory implements
        Provider {
    private final PromoCarouselModule module;

    /**
     * In the carousel component, the blitz, app-info and base-URL providers read from SdkComponent
     * on each call and throw if that returns null.
     */
    private final Provider<Blitz> blitzProvider;

    private final Provider<AppInfo> appInfoProvider;

    private final Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

    /**
     * In the carousel component this is DoubleCheck-wrapped, so repeated repository builds would
     * still get the same error-handling instance.
     */
    private final Provider<PromotionErrorHandlingUseCase> promotionErrorHandlingUseCaseProvider;

    public PromoCarouselModule_ProvidePromoCarouselRepositoryFactory(PromoCarouselModule module,
                                                                     Provider<Blitz> blitzProvider, Provider<AppInfo> appInfoProvider,
                                                                     Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
                                                                     Provider<PromotionErrorHandlingUseCase> promotionErrorHandlingUseCaseProvider) {
        this.module = module;
        this.blitzProvider = blitzProvider;
        this.appInfoProvider = appInfoProvider;
        this.generateProductBaseUrlProvider = generateProductBaseUrlProvider;
        this.promotionErrorHandlingUseCaseProvider = promotionErrorHandlingUseCaseProvider;
    }

    /**
     * Same as the constructor; the carousel component's initialize() calls this form.
     */
    public static PromoCarouselModule_ProvidePromoCarouselRepositoryFactory create(
            PromoCarouselModule module,
            Provider<Blitz> blitzProvider,
            Provider<AppInfo> appInfoProvider,
            Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider,
            Provider<PromotionErrorHandlingUseCase> promotionErrorHandlingUseCaseProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselRepositoryFactory(
                module,
                blitzProvider, appInfoProvider, generateProductBaseUrlProvider,
                promotionErrorHandlingUseCaseProvider);
    }

    /**
     * The parameter order must match the module method: blitz, appInfo, generateProductBaseUrl,
     * then the error-handling use case. A null result fails Preconditions.checkNotNullFromProvides.
     */
    public static PromoCarouselRepository providePromoCarouselRepository(PromoCarouselModule instance,
            Blitz blitz,
            AppInfo appInfo,
            GenerateProductBaseUrl generateProductBaseUrl,
            PromotionErrorHandlingUseCase promotionErrorHandlingUseCase) {
        PromoCarouselRepository promoCarouselRepository =
                instance.providePromoCarouselRepository(
                        blitz,
                        appInfo,
                        generateProductBaseUrl,
                        promotionErrorHandlingUseCase
                );
        Preconditions.checkNotNullFromProvides(promoCarouselRepository);
        return promoCarouselRepository;
    }

    @Override
    public PromoCarouselRepository get() {
        // The four get() calls run in argument order. For example, if SdkComponent returns a null
        // appInfo, the appInfo provider throws after blitz has been fetched but before the
        // base-URL provider is called. In that case the module is never called.
        return providePromoCarouselRepository(
                module,
                blitzProvider.get(),
                appInfoProvider.get(),
                generateProductBaseUrlProvider.get(),
                promotionErrorHandlingUseCaseProvider.get());
    }
}
