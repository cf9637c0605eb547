/*
 * Creates FormatDurationUseCase from a resource repository, a cookie jar, an environment StateFlow
 * and the app info. Each input has its own Provider, read again in get(), which then calls
 * newInstance to run the constructor. The static newInstance also lets callers supply ready values
 * without providers. Nothing is cached, so each get() yields a separate use case.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FormatDurationUseCase_Factory implements Provider {
    private final Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider;
    private final Provider<DkMobileBaseCookieJar> cookieJarProvider;
    /**
     * The wildcard lets a flow of any PlayspanEnvironment subtype be injected without a cast, and
     * the use case receives it with the wildcard intact.
     */
    private final Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final Provider<PlayspanAppInfo> appInfoProvider;

    /**
     * Stores the four providers in the same order as the use case's constructor parameters; no
     * provider is called yet.
     */
    public FormatDurationUseCase_Factory(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static FormatDurationUseCase_Factory create(Provider<PlayspanResourceRepository> playspanResourceRepositoryProvider, Provider<DkMobileBaseCookieJar> cookieJarProvider, Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider, Provider<PlayspanAppInfo> appInfoProvider) {
        return new FormatDurationUseCase_Factory(playspanResourceRepositoryProvider, cookieJarProvider, environmentFlowProvider, appInfoProvider);
    }

    /**
     * The environment input accepts any StateFlow whose element type extends PlayspanEnvironment. Order
     * must match the constructor: resource repository, cookie jar, environment, app info.
     */
    public static FormatDurationUseCase newInstance(PlayspanResourceRepository playspanResourceRepository, DkMobileBaseCookieJar dkMobileBaseCookieJar, StateFlow<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo) {
        return new FormatDurationUseCase(playspanResourceRepository, dkMobileBaseCookieJar, environmentFlow, playspanAppInfo);
    }

    @Override // Provider
    public FormatDurationUseCase get() {
        // Arguments are evaluated left to right, so the cookie jar provider is asked after the
        // resource repository and before the environment flow.
        return newInstance(this.playspanResourceRepositoryProvider.get(), this.cookieJarProvider.get(), this.environmentFlowProvider.get(), this.appInfoProvider.get());
    }
}
