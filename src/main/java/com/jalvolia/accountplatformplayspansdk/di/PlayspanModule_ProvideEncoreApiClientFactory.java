package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo;
import com.jalvolia.tracking.TrackingManager;

import provider.LazyProvider;

/**
 * Builds the Encore client from four inputs. Each get() resolves all four providers and calls the
 * module again, so no client is reused by this class.
 */
public final class PlayspanModule_ProvideEncoreApiClientFactory implements LazyProvider {
    private final PlayspanModule module;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;
    private final LazyProvider<PlayspanDeviceInfo> deviceInfoProvider;
    private final LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider;
    private final LazyProvider<TrackingManager> trackingManagerProvider;

    public PlayspanModule_ProvideEncoreApiClientFactory(PlayspanModule module, LazyProvider<PlayspanAppInfo> appInfoProvider, LazyProvider<PlayspanDeviceInfo> deviceInfoProvider, LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider, LazyProvider<TrackingManager> trackingManagerProvider) {
        this.module = module;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
    }

    public static PlayspanModule_ProvideEncoreApiClientFactory create(PlayspanModule playspanModule, LazyProvider<PlayspanAppInfo> lazyProvider, LazyProvider<PlayspanDeviceInfo> lazyProvider2, LazyProvider<ApiConfigurationManager> lazyProvider3, LazyProvider<TrackingManager> lazyProvider4) {
        return new PlayspanModule_ProvideEncoreApiClientFactory(playspanModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * Static path for callers that already hold the four inputs and need no providers. The result
     * still passes through Utils.throwIfNullProvided.
     */
    public static EncoreApiClient provideEncoreApiClient(PlayspanModule playspanModule, PlayspanAppInfo playspanAppInfo, PlayspanDeviceInfo playspanDeviceInfo, ApiConfigurationManager apiConfigurationManager, TrackingManager trackingManager) {
        EncoreApiClient provideEncoreApiClient = playspanModule.provideEncoreApiClient(playspanAppInfo, playspanDeviceInfo, apiConfigurationManager, trackingManager);
        Utils.throwIfNullProvided(provideEncoreApiClient);
        return provideEncoreApiClient;
    }

    @Override // provider.LazyProvider
    public EncoreApiClient get() {
        // Java evaluates arguments left to right, so the providers resolve in this order: app
        // info, device info, configuration manager, tracking manager.
        return provideEncoreApiClient(this.module, this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.apiConfigurationManagerProvider.get(), this.trackingManagerProvider.get());
    }
}
