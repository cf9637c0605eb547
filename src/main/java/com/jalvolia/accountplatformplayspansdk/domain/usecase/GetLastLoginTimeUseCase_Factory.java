/*
 * Creates GetLastLoginTimeUseCase from a resource repository, a cookie jar, an environment
 * StateFlow and the app info. It takes the same four inputs in the same order as the duration
 * formatting factory. get() reads every provider and hands the values to newInstance, which calls
 * the constructor. No null check or module call is involved, and the factory keeps no state beyond
 * its four final providers.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class GetLastLoginTimeUseCase_Factory implements Provider {
    private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;
    private final Provider<DkMobileBaseCookieJar> cookieJarProvider;
    /**
     * Wildcard type, so a flow typed with a PlayspanEnvironment subtype can be supplied as is.
     */
    private final Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final Provider<PlayspanAppInfo> appInfoProvider;

    public GetLastLoginTimeUseCase_Factory(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static GetLastLoginTimeUseCase_Factory create(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        // Returns a new factory each time; two factories built from the same providers still give
        // independent use cases.
        return new GetLastLoginTimeUseCase_Factory(playspanResourceRepositoryProvider, cookieJarProvider, environmentFlowProvider, appInfoProvider);
    }

    /**
     * Order must match the constructor: resource repository, cookie jar, environment StateFlow, app
     * info. The environment accepts any subtype of PlayspanEnvironment.
     */
    public static GetLastLoginTimeUseCase newInstance(PlayspanResourceRepository playspanResourceRepository, DkMobileBaseCookieJar dkMobileBaseCookieJar, StateFlow<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo) {
        return new GetLastLoginTimeUseCase(playspanResourceRepository, dkMobileBaseCookieJar, environmentFlow, playspanAppInfo);
    }

    @Override // Provider
    public GetLastLoginTimeUseCase get() {
        // Resolves the providers left to right and builds a fresh use case on each call; an
        // exception from a provider stops the build.
        return newInstance(this.playspanResourceRepositoryProvider.get(), this.cookieJarProvider.get(), this.environmentFlowProvider.get(), this.appInfoProvider.get());
    }
}
