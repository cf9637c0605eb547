/*
 * Creates a PlayspanApiClient by gathering app info, device info, the API configuration manager,
 * the tracking manager and a String channel from separate providers and passing them to
 * PlayspanModule. get() resolves all five providers on every call and routes through the static
 * providePlayspanApiClient, which holds the null check. Callers using either the instance path or
 * the static path therefore get the same guarantee. The only state is the module reference and the
 * five providers, all final and set once.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.channels.Channel;

/**
 * Has the same four inputs as the Encore client factory, plus a fifth: the actor channel of type
 * Channel<String>, which is passed on to the module as its last argument.
 */
public final class PlayspanModule_ProvidePlayspanApiClientFactory implements Provider {
    private final PlayspanModule module;
    private final Provider<PlayspanAppInfo> appInfoProvider;
    private final Provider<PlayspanDeviceInfo> deviceInfoProvider;
    private final Provider<ApiConfigurationManager> apiConfigurationManagerProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    /**
     * If this provider hands out the same channel each time, every client built here shares it; if
     * it makes a new one, each client gets its own.
     */
    private final Provider<Channel<String>> actorChannelProvider;

    public PlayspanModule_ProvidePlayspanApiClientFactory(PlayspanModule module, Provider<PlayspanAppInfo> appInfoProvider, Provider<PlayspanDeviceInfo> deviceInfoProvider, Provider<ApiConfigurationManager> apiConfigurationManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<Channel<String>> actorChannelProvider) {
        this.module = module;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.actorChannelProvider = actorChannelProvider;
    }

    public static PlayspanModule_ProvidePlayspanApiClientFactory create(PlayspanModule playspanModule, Provider<PlayspanAppInfo> appInfoProvider, Provider<PlayspanDeviceInfo> deviceInfoProvider, Provider<ApiConfigurationManager> apiConfigurationManagerProvider, Provider<TrackingManager> trackingManagerProvider, Provider<Channel<String>> actorChannelProvider) {
        // Returns a new factory on each call rather than a shared instance.
        return new PlayspanModule_ProvidePlayspanApiClientFactory(playspanModule, appInfoProvider, deviceInfoProvider, apiConfigurationManagerProvider, trackingManagerProvider, actorChannelProvider);
    }

    /**
     * The parameter order here, in create and in the constructor must stay aligned, since each
     * provider is matched by position. Preconditions.checkNotNullFromProvides is applied to the module's
     * result.
     */
    public static PlayspanApiClient providePlayspanApiClient(PlayspanModule playspanModule, PlayspanAppInfo playspanAppInfo, PlayspanDeviceInfo playspanDeviceInfo, ApiConfigurationManager apiConfigurationManager, TrackingManager trackingManager, Channel<String> channel) {
        PlayspanApiClient providePlayspanApiClient = playspanModule.providePlayspanApiClient(playspanAppInfo, playspanDeviceInfo, apiConfigurationManager, trackingManager, channel);
        // A null client from the module stops here with a NullPointerException rather than
        // reaching the caller.
        Preconditions.checkNotNullFromProvides(providePlayspanApiClient);
        return providePlayspanApiClient;
    }

    @Override // Provider
    public PlayspanApiClient get() {
        // Providers are asked left to right, ending with the channel; an exception from any of
        // them stops the build before the module runs.
        return providePlayspanApiClient(this.module, this.appInfoProvider.get(), this.deviceInfoProvider.get(), this.apiConfigurationManagerProvider.get(), this.trackingManagerProvider.get(), this.actorChannelProvider.get());
    }
}
