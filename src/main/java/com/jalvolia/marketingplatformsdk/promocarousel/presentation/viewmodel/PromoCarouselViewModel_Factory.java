/*
 * Constructs PromoCarouselViewModel instances from four dependencies: AppInfo, the tracking
 * middleware, the core middleware and PromotionsManager. The factory stores one provider per
 * dependency, and get() resolves all four on every call and passes them to newInstance, which
 * invokes the view model constructor directly. Unlike the module factories, nothing checks the
 * result for null, since it comes straight from a constructor.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import javax.inject.Provider;

public final class PromoCarouselViewModel_Factory implements Provider {
    /**
     * Fields are declared alphabetically, but the constructor, create, newInstance and get all
     * take the tracking middleware before the core middleware. Keep that parameter order in any
     * edit; because each position has a distinct type, a mismatch fails to compile rather than
     * silently swapping arguments.
     */
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider;
    private final Provider<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider;
    private final Provider<PromotionsManager> promotionsManagerProvider;

    public PromoCarouselViewModel_Factory(Provider<AppInfo> appInfoProvider, Provider<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider, Provider<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider, Provider<PromotionsManager> promotionsManagerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.promoCarouselTrackingMiddlewareProvider = promoCarouselTrackingMiddlewareProvider;
        this.promoCarouselCoreMiddlewareProvider = promoCarouselCoreMiddlewareProvider;
        this.promotionsManagerProvider = promotionsManagerProvider;
    }

    public static PromoCarouselViewModel_Factory create(Provider<AppInfo> appInfoProvider, Provider<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider, Provider<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider, Provider<PromotionsManager> promotionsManagerProvider) {
        return new PromoCarouselViewModel_Factory(appInfoProvider, promoCarouselTrackingMiddlewareProvider, promoCarouselCoreMiddlewareProvider, promotionsManagerProvider);
    }

    public static PromoCarouselViewModel newInstance(AppInfo appInfo, PromoCarouselTrackingMiddleware promoCarouselTrackingMiddleware, PromoCarouselCoreMiddleware promoCarouselCoreMiddleware, PromotionsManager promotionsManager) {
        return new PromoCarouselViewModel(appInfo, promoCarouselTrackingMiddleware, promoCarouselCoreMiddleware, promotionsManager);
    }

    @Override
    public PromoCarouselViewModel get() {
        // Providers are resolved left to right, so the tracking middleware is obtained before the
        // core middleware, and each call builds a new view model.
        return newInstance(this.appInfoProvider.get(), this.promoCarouselTrackingMiddlewareProvider.get(), this.promoCarouselCoreMiddlewareProvider.get(), this.promotionsManagerProvider.get());
    }
}
