/*
 * Supplies a RevereApiClient to the dependency graph by handing seven dependencies to the module's
 * provideRevereApiClient method: an auth-event flow, a JWE use case, app info, device info, an
 * environment flow, a site-experience flow and a coroutine dispatcher. The constructor and create
 * only store the module and the providers, so nothing is resolved until get runs. At that point
 * get pulls each dependency from its provider and passes them all to the static
 * provideRevereApiClient. That method rejects a null result from the module, so a bad binding
 * fails at injection time rather than later.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase;
import com.jalvolia.marketingplatformsdk.notification.data.api.RevereApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformModule_ProvideRevereApiClientFactory implements Provider<RevereApiClient> {
    private final MarketingPlatformModule module;

    /**
     * The wildcard lets any StateFlow whose element is a subtype of MPAuthEvent be bound here; the
     * environment flow is typed the same way.
     */
    private final Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider;

    private final Provider<GetJweUseCase> getJweUseCaseProvider;

    private final Provider<AppInfo> appInfoProvider;

    private final Provider<DeviceInfo> deviceInfoProvider;

    private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

    private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public MarketingPlatformModule_ProvideRevereApiClientFactory(MarketingPlatformModule module,
                                                                 Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider, Provider<GetJweUseCase> getJweUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<StateFlow<? extends Environment>> environmentFlowProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.authEventFlowProvider = authEventFlowProvider;
        this.getJweUseCaseProvider = getJweUseCaseProvider;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.siteExperienceFlowProvider = siteExperienceFlowProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static counterpart of the constructor; like the constructor, it only stores references, so
     * no dependency is created before get is called.
     */
    public static MarketingPlatformModule_ProvideRevereApiClientFactory create(
            MarketingPlatformModule module,
            Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider, Provider<GetJweUseCase> getJweUseCaseProvider, Provider<AppInfo> appInfoProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<StateFlow<? extends Environment>> environmentFlowProvider, Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new MarketingPlatformModule_ProvideRevereApiClientFactory(module, authEventFlowProvider, getJweUseCaseProvider, appInfoProvider, deviceInfoProvider, environmentFlowProvider, siteExperienceFlowProvider, dispatcherProvider);
    }

    /**
     * Callable directly with ready instances, bypassing the providers; the arguments go to the
     * module in the same order they arrive.
     */
    public static RevereApiClient provideRevereApiClient(MarketingPlatformModule instance, StateFlow<? extends MPAuthEvent> authEventFlow, GetJweUseCase getJweUseCase, AppInfo appInfo, DeviceInfo deviceInfo, StateFlow<? extends Environment> environmentFlow, StateFlow<SiteExperience> siteExperienceFlow, CoroutineDispatcher dispatcher) {
        RevereApiClient revereApiClient = instance.provideRevereApiClient(authEventFlow, getJweUseCase, appInfo, deviceInfo, environmentFlow, siteExperienceFlow, dispatcher);
        // Throws NullPointerException when the module returns null, so a null client never reaches
        // an injection site.
        Preconditions.checkNotNullFromProvides(revereApiClient);
        return revereApiClient;
    }

    @Override
    public RevereApiClient get() {
        // Every call asks each provider again and invokes the module again, so this class caches
        // nothing. Whether the dependencies are shared instances depends on how their providers
        // are bound, and the providers are resolved left to right in argument order.
        return provideRevereApiClient(module, authEventFlowProvider.get(), getJweUseCaseProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), environmentFlowProvider.get(), siteExperienceFlowProvider.get(), dispatcherProvider.get());
    }
}
