package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo;
import com.jalvolia.tracking.TrackingManager;

import provider.LazyProvider;

import sh.h_2;

/**
 * Has the same four inputs as the Encore client factory, plus a fifth: the actor channel of type
 * h_2<String>, which is passed on to the module as its last argument.
 */
public final class PlayspanModule_ProvidePlayspanApiClientFactory implements LazyProvider {
    private final PlayspanModule module;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;
    private final LazyProvider<PlayspanDeviceInfo> deviceInfoProvider;
    private final LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider;
    private final LazyProvider<TrackingManager> trackingManagerProvider;
    private final LazyProvider<h_2<String>> actorChannelProvider;

    public PlayspanModule_ProvidePlayspanApiClientFactory(PlayspanModule module, LazyProvider<PlayspanAppInfo> appInfoProvider, LazyProvider<PlayspanDeviceInfo> deviceInfoProvider, LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider, LazyProvider<TrackingManager> trackingManagerProvider, LazyProvider<h_2<String>> actorChannelProvider) {
        this.module = module;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.actorChannelProvider = actorChannelProvider;
    }

    public static PlayspanModule_ProvidePlayspanApiClientFactory create(PlayspanModule playspanModule, LazyProvider<PlayspanAppInfo> lazyProvider, LazyProvider<PlayspanDeviceInfo> lazyProvider2, LazyProvider<ApiConfigurationManager> lazyProvider3, LazyProvider<TrackingManager> lazyProvider4, LazyProvider<h_2<String>> lazyProvider5) {
        return new PlayspanModule_ProvidePlayspanApiClientFactory(playspanModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5);
    }

    /**
     * The parameter order here, in create and in the constructor must stay aligned, since each
     * provider is matched by position. Utils.throwIfNullProvided is applied to the module's
     * result.
     */
    public static PlayspanApiClient providePlayspanApiClient(PlayspanModule playspanModule, PlayspanAppInfo playspanAppInfo, PlayspanDeviceInfo playspanDeviceInfo, ApiConfigurationManager apiConfigurationManager, TrackingManager trackingManager, h_2<String> channel) {
        PlayspanApiClient providePlayspanApiClient = playspanModule.providePlayspanApiClient(playspanAppInfo, playspanDeviceInfo, apiConfigurationManager, trackingManager, channel);
        Utils.throwIfNullProvided(providePlayspanApiClient);
        return providePlayspanApiClient;
    }

    @Override // provider.LazyProvider
    public PlayspanApiClient get() {
        // Providers resolve left to right, so the channel is fetched last, after the tracking
        // manager, and once per get().
        return providePlayspanApiClient(this.module, this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.apiConfigurationManagerProvider.get(), this.trackingManagerProvider.get(), this.actorChannelProvider.get());
    }
}
