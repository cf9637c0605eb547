/*
 * Supplies a PromoCarouselTrackingMiddleware through the javax.inject Provider interface by
 * handing a TrackingManager to PromoCarouselModule. A factory instance holds the module and a
 * TrackingManager provider. On each call, get() pulls a TrackingManager from that provider and
 * passes it to the static provide method, which can also be called on its own with ready-made
 * arguments.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory implements Provider {
    private final PromoCarouselModule module;
    /**
     * Queried on every get(), so whether the middleware receives a shared or a new TrackingManager
     * depends on what this provider returns.
     */
    private final Provider<TrackingManager> trackingManagerProvider;

    public PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory(PromoCarouselModule module, Provider<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory create(PromoCarouselModule module, Provider<TrackingManager> trackingManagerProvider) {
        return new PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory(module, trackingManagerProvider);
    }

    /**
     * Can be called without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides before it
     * is returned.
     */
    public static PromoCarouselTrackingMiddleware providePromoCarouselTrackingMiddleware(PromoCarouselModule instance, TrackingManager trackingManager) {
        PromoCarouselTrackingMiddleware middleware = instance.providePromoCarouselTrackingMiddleware(trackingManager);
        Preconditions.checkNotNullFromProvides(middleware);
        return middleware;
    }

    @Override
    public PromoCarouselTrackingMiddleware get() {
        return providePromoCarouselTrackingMiddleware(this.module, this.trackingManagerProvider.get());
    }
}
