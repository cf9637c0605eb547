package com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import fe.a_2;

/**
 * Each get() builds a new PromoCarouselViewModel and resolves all four providers for that call.
 */
public final class PromoCarouselViewModel_Factory implements a_2 {
    private final a_2<AppInfo> appInfoProvider;
    private final a_2<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider;
    private final a_2<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider;
    private final a_2<PromotionsManager> promotionsManagerProvider;

    /**
     * Tracking middleware comes before core middleware here, unlike the field order. create,
     * newInstance and get all use this parameter order, so change them together when adding a
     * dependency.
     */
    public PromoCarouselViewModel_Factory(a_2<AppInfo> appInfoProvider, a_2<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider, a_2<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider, a_2<PromotionsManager> promotionsManagerProvider) {
        this.appInfoProvider = appInfoProvider;
        this.promoCarouselTrackingMiddlewareProvider = promoCarouselTrackingMiddlewareProvider;
        this.promoCarouselCoreMiddlewareProvider = promoCarouselCoreMiddlewareProvider;
        this.promotionsManagerProvider = promotionsManagerProvider;
    }

    public static PromoCarouselViewModel_Factory create(a_2<AppInfo> appInfoProvider, a_2<PromoCarouselTrackingMiddleware> promoCarouselTrackingMiddlewareProvider, a_2<PromoCarouselCoreMiddleware> promoCarouselCoreMiddlewareProvider, a_2<PromotionsManager> promotionsManagerProvider) {
        return new PromoCarouselViewModel_Factory(appInfoProvider, promoCarouselTrackingMiddlewareProvider, promoCarouselCoreMiddlewareProvider, promotionsManagerProvider);
    }

    /**
     * Builds the view model straight from dependencies the caller has already resolved, without
     * touching the providers.
     */
    public static PromoCarouselViewModel newInstance(AppInfo appInfo, PromoCarouselTrackingMiddleware promoCarouselTrackingMiddleware, PromoCarouselCoreMiddleware promoCarouselCoreMiddleware, PromotionsManager promotionsManager) {
        return new PromoCarouselViewModel(appInfo, promoCarouselTrackingMiddleware, promoCarouselCoreMiddleware, promotionsManager);
    }

    @Override
    public PromoCarouselViewModel get() {
        return newInstance(this.appInfoProvider.get(), this.promoCarouselTrackingMiddlewareProvider.get(), this.promoCarouselCoreMiddlewareProvider.get(), this.promotionsManagerProvider.get());
    }
}
