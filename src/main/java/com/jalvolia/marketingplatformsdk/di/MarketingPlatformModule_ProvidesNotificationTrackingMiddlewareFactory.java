package com.jalvolia.marketingplatformsdk.di;

import model.Utils;

import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware;
import com.jalvolia.tracking.TrackingManager;

import provider.LazyProvider;

/**
 * Builds the tracking middleware from a TrackingManager. Each get() asks the provider and the
 * module again, so whether middlewares share one manager depends on the provider.
 */
public final class MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory implements LazyProvider<NotificationTrackingMiddleware> {
    private final MarketingPlatformModule module;

    private final LazyProvider<TrackingManager> trackingManagerProvider;

    public MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory(
            MarketingPlatformModule module, LazyProvider<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory create(
            MarketingPlatformModule module, LazyProvider<TrackingManager> trackingManagerProvider) {
        return new MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory(module, trackingManagerProvider);
    }

    /**
     * Static so a ready TrackingManager can be passed directly, without building a factory.
     */
    public static NotificationTrackingMiddleware providesNotificationTrackingMiddleware(
            MarketingPlatformModule instance, TrackingManager trackingManager) {
        NotificationTrackingMiddleware notificationTrackingMiddleware = instance.providesNotificationTrackingMiddleware(trackingManager);
        Utils.throwIfNullProvided(notificationTrackingMiddleware);
        return notificationTrackingMiddleware;
    }

    @Override
    public NotificationTrackingMiddleware get() {
        return providesNotificationTrackingMiddleware(module, trackingManagerProvider.get());
    }
}
