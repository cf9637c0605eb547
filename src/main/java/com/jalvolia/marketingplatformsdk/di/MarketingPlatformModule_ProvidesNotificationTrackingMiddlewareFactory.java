/*
 * Supplies a NotificationTrackingMiddleware that the module builds from a TrackingManager. The
 * factory stores the module and a TrackingManager provider. get resolves the manager and delegates
 * to the static method, which fails fast with NullPointerException if the module returns null.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.notification.redux.middleware.NotificationTrackingMiddleware;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory implements Provider<NotificationTrackingMiddleware> {
    private final MarketingPlatformModule module;

    private final Provider<TrackingManager> trackingManagerProvider;

    public MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory(
            MarketingPlatformModule module, Provider<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory create(
            MarketingPlatformModule module, Provider<TrackingManager> trackingManagerProvider) {
        return new MarketingPlatformModule_ProvidesNotificationTrackingMiddlewareFactory(module, trackingManagerProvider);
    }

    /**
     * A direct entry point for when a TrackingManager is already available; it makes no provider
     * calls.
     */
    public static NotificationTrackingMiddleware providesNotificationTrackingMiddleware(
            MarketingPlatformModule instance, TrackingManager trackingManager) {
        NotificationTrackingMiddleware notificationTrackingMiddleware = instance.providesNotificationTrackingMiddleware(trackingManager);
        Preconditions.checkNotNullFromProvides(notificationTrackingMiddleware);
        return notificationTrackingMiddleware;
    }

    @Override
    public NotificationTrackingMiddleware get() {
        // The TrackingManager provider is queried on each call, so whether middlewares share one
        // manager depends on that provider's binding.
        return providesNotificationTrackingMiddleware(module, trackingManagerProvider.get());
    }
}
