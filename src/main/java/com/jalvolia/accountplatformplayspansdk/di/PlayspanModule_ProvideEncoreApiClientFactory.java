/*
 * Produces an EncoreApiClient from four inputs: app info, device info, the API configuration
 * manager and the tracking manager. Each input comes from its own Provider held in a final field.
 * get() resolves them all before delegating to the static provideEncoreApiClient, which calls
 * PlayspanModule and null-checks what it returns. The factory keeps no other state, so it can be
 * built once and asked for clients repeatedly.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class PlayspanModule_ProvideEncoreApiClientFactory implements Provider {
    private final PlayspanModule module;
    private final Provider<PlayspanAppInfo> appInfoProvider;
    private final Provider<PlayspanDeviceInfo> deviceInfoProvider;
    private final Provider<ApiConfigurationManager> apiConfigurationManagerProvider;
    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get() runs.
     */
    public PlayspanModule_ProvideEncoreApiClientFactory(PlayspanModule module, Provider<PlayspanAppInfo> appInfoProvider, Provider<PlayspanDeviceInfo> deviceInfoProvider, Provider<ApiConfigurationManager> apiConfigurationManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    /**
     * Same effect as calling the constructor directly, and it adds no checks of its own.
     */
    public static PlayspanModule_ProvideEncoreApiClientFactory create(PlayspanModule playspanModule, Provider<PlayspanAppInfo> appInfoProvider, Provider<PlayspanDeviceInfo> deviceInfoProvider, Provider<ApiConfigurationManager> apiConfigurationManagerProvider, Provider<TrackingManager> trackingManagerProvider) {
        return new PlayspanModule_ProvideEncoreApiClientFactory(playspanModule, appInfoProvider, deviceInfoProvider, apiConfigurationManagerProvider, trackingManagerProvider);
    }

    /**
     * Static path for callers that already hold the four inputs and need no providers. The result
     * still passes through Preconditions.checkNotNullFromProvides.
     */
    public static EncoreApiClient provideEncoreApiClient(PlayspanModule playspanModule, PlayspanAppInfo playspanAppInfo, PlayspanDeviceInfo playspanDeviceInfo, ApiConfigurationManager apiConfigurationManager, TrackingManager trackingManager) {
        EncoreApiClient provideEncoreApiClient = playspanModule.provideEncoreApiClient(playspanAppInfo, playspanDeviceInfo, apiConfigurationManager, trackingManager);
        Preconditions.checkNotNullFromProvides(provideEncoreApiClient);
        return provideEncoreApiClient;
    }

    @Override // Provider
    public EncoreApiClient get() {
        // Java evaluates these arguments left to right, so the providers are queried in the order
        // app info, device info, configuration manager, tracking manager. If one throws, the later
        // ones are not called and no client is built.
        return provideEncoreApiClient(this.module, this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.apiConfigurationManagerProvider.get(), this.trackingManagerProvider.get());
    }
}
