/*
 * Creates GetGamingSessionPopIntervalUseCase from an environment StateFlow, the app info and a
 * cookie jar, each read from its own Provider. get() resolves them and calls newInstance, which
 * runs the constructor, so each call yields a new use case.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class GetGamingSessionPopIntervalUseCase_Factory implements Provider {
    /**
     * Accepts a flow of any PlayspanEnvironment subtype. It is the first constructor argument
     * here, whereas the other use case factories pass it third.
     */
    private final Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final Provider<PlayspanAppInfo> appInfoProvider;
    private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

    public GetGamingSessionPopIntervalUseCase_Factory(Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider) {
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static GetGamingSessionPopIntervalUseCase_Factory create(Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider) {
        return new GetGamingSessionPopIntervalUseCase_Factory(environmentFlowProvider, appInfoProvider, cookieJarProvider);
    }

    /**
     * Environment comes first, then app info, then the cookie jar; this order must match the use
     * case constructor.
     */
    public static GetGamingSessionPopIntervalUseCase newInstance(StateFlow<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo, DkMobileBaseCookieJar dkMobileBaseCookieJar) {
        return new GetGamingSessionPopIntervalUseCase(environmentFlow, playspanAppInfo, dkMobileBaseCookieJar);
    }

    @Override // Provider
    public GetGamingSessionPopIntervalUseCase get() {
        // No provider results are cached, so a provider that builds new objects gives each use
        // case its own.
        return newInstance(this.environmentFlowProvider.get(), this.appInfoProvider.get(), this.cookieJarProvider.get());
    }
}
