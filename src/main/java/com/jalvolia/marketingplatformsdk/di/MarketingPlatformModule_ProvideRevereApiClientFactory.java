package com.jalvolia.marketingplatformsdk.di;

import model.Utils;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient;

import provider.LazyProvider;

import coroutines.CoroutineDispatcher;

import flow.StateFlow;

/**
 * Builds a RevereApiClient through the module from seven dependencies. No instance is kept, so
 * every get() asks each provider and the module again. Any reuse depends on those providers and
 * the module method.
 */
public final class MarketingPlatformModule_ProvideRevereApiClientFactory implements LazyProvider<RevereApiClient> {
    private final MarketingPlatformModule module;

    private final LazyProvider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider;

    private final LazyProvider<GetJweUseCase> getJweUseCaseProvider;

    private final LazyProvider<AppInfo> appInfoProvider;

    private final LazyProvider<DeviceInfo> deviceInfoProvider;

    private final LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider;

    private final LazyProvider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

    private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Providers are only stored here; none is called until get().
     */
    public MarketingPlatformModule_ProvideRevereApiClientFactory(MarketingPlatformModule module,
                                                                 LazyProvider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider, LazyProvider<GetJweUseCase> getJweUseCaseProvider, LazyProvider<AppInfo> appInfoProvider, LazyProvider<DeviceInfo> deviceInfoProvider, LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider, LazyProvider<StateFlow<SiteExperience>> siteExperienceFlowProvider, LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.authEventFlowProvider = authEventFlowProvider;
        this.getJweUseCaseProvider = getJweUseCaseProvider;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static MarketingPlatformModule_ProvideRevereApiClientFactory create(
            MarketingPlatformModule module,
            LazyProvider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider, LazyProvider<GetJweUseCase> getJweUseCaseProvider, LazyProvider<AppInfo> appInfoProvider, LazyProvider<DeviceInfo> deviceInfoProvider, LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider, LazyProvider<StateFlow<SiteExperience>> siteExperienceFlowProvider, LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        return new MarketingPlatformModule_ProvideRevereApiClientFactory(module, authEventFlowProvider, getJweUseCaseProvider, appInfoProvider, deviceInfoProvider, environmentFlowProvider, siteExperienceFlowProvider, dispatcherProvider);
    }

    /**
     * Static so a client can be built from values already at hand, with no factory. The argument
     * order must match the module method.
     */
    public static RevereApiClient provideRevereApiClient(MarketingPlatformModule instance, StateFlow<? extends MPAuthEvent> authEventFlow, GetJweUseCase getJweUseCase, AppInfo appInfo, DeviceInfo deviceInfo, StateFlow<? extends Environment> environmentFlow, StateFlow<SiteExperience> siteExperienceFlow, CoroutineDispatcher dispatcher) {
        // The auth and environment flows are wildcard StateFlows, so a flow of any subtype fits.
        RevereApiClient revereApiClient = instance.provideRevereApiClient(authEventFlow, getJweUseCase, appInfo, deviceInfo, environmentFlow, siteExperienceFlow, dispatcher);
        Utils.throwIfNullProvided(revereApiClient);
        return revereApiClient;
    }

    @Override
    public RevereApiClient get() {
        // Java evaluates arguments left to right, so providers are asked in field order. One that
        // throws stops the later ones from being asked.
        return provideRevereApiClient(module, authEventFlowProvider.get(), getJweUseCaseProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), environmentFlowProvider.get(), siteExperienceFlowProvider.get(), dispatcherProvider.get());
    }
}
