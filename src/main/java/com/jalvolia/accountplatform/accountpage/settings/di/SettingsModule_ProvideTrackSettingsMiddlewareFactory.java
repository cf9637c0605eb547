/*
 * Exposes a SettingsModule's TrackSettingsMiddleware as a Provider: get reads a TrackingManager
 * from its provider, passes it with the stored module to the static provide method, and returns
 * the checked result.
 */
package com.jalvolia.accountplatform.accountpage.settings.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.TrackSettingsMiddleware;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class SettingsModule_ProvideTrackSettingsMiddlewareFactory implements Provider<TrackSettingsMiddleware> {
    private final SettingsModule module;
    /**
     * Read anew on each get, unlike the module, which is fixed at construction.
     */
    private final Provider<TrackingManager> trackingManagerProvider;

    public SettingsModule_ProvideTrackSettingsMiddlewareFactory(SettingsModule settingsModule, Provider<TrackingManager> trackingManagerProvider) {
        this.module = settingsModule;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static SettingsModule_ProvideTrackSettingsMiddlewareFactory create(SettingsModule settingsModule, Provider<TrackingManager> trackingManagerProvider) {
        return new SettingsModule_ProvideTrackSettingsMiddlewareFactory(settingsModule, trackingManagerProvider);
    }

    /**
     * The TrackingManager is handed to the module method, and its result passes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static TrackSettingsMiddleware provideTrackSettingsMiddleware(SettingsModule settingsModule, TrackingManager trackingManager) {
        TrackSettingsMiddleware provideTrackSettingsMiddleware = settingsModule.provideTrackSettingsMiddleware(trackingManager);
        // A null from the module makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning.
        Preconditions.checkNotNullFromProvides(provideTrackSettingsMiddleware);
        return provideTrackSettingsMiddleware;
    }

    @Override // Provider
    public TrackSettingsMiddleware get() {
        // The TrackingManager is obtained before the module runs, so a failure in its provider
        // stops the call before the module is reached; no result is cached.
        return provideTrackSettingsMiddleware(this.module, this.trackingManagerProvider.get());
    }
}
