package com.jalvolia.marketingplatformsdk.promocarousel.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware;
import com.jalvolia.tracking.TrackingManager;

import fe.a_2;

/**
 * Each get() call asks the module again and resolves the tracking manager anew. Nothing in this
 * class caches the middleware.
 */
public final class PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory implements a_2 {
    private final PromoCarouselModule module;
    private final a_2<TrackingManager> trackingManagerProvider;

    public PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory(PromoCarouselModule module, a_2<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory create(PromoCarouselModule module, a_2<TrackingManager> trackingManagerProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory(module, trackingManagerProvider);
    }

    /**
     * Can be called without a factory instance. The module's result passes through o_2.f before it
     * is returned.
     */
    public static PromoCarouselTrackingMiddleware providePromoCarouselTrackingMiddleware(PromoCarouselModule instance, TrackingManager trackingManager) {
        PromoCarouselTrackingMiddleware middleware = instance.providePromoCarouselTrackingMiddleware(trackingManager);
        o_2.f(middleware);
        return middleware;
    }

    @Override
    public PromoCarouselTrackingMiddleware get() {
        return providePromoCarouselTrackingMiddleware(this.module, this.trackingManagerProvider.get());
    }
}
