package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import provider.LazyProvider;

import th.t1_2;

/**
 * Takes the same four inputs, in the same order, as FormatDurationUseCase_Factory. Each get()
 * builds a new GetLastLoginTimeUseCase.
 */
public final class GetLastLoginTimeUseCase_Factory implements LazyProvider {
    private final LazyProvider<PlayspanResourceRepository> playspanResourceRepositoryProvider;
    private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;
    private final LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;

    public GetLastLoginTimeUseCase_Factory(LazyProvider<PlayspanResourceRepository> playspanResourceRepositoryProvider, LazyProvider<DkMobileBaseCookieJar> cookieJarProvider, LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider, LazyProvider<PlayspanAppInfo> appInfoProvider) {
        this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static GetLastLoginTimeUseCase_Factory create(LazyProvider<PlayspanResourceRepository> lazyProvider, LazyProvider<DkMobileBaseCookieJar> lazyProvider2, LazyProvider<t1_2<? extends PlayspanEnvironment>> lazyProvider3, LazyProvider<PlayspanAppInfo> lazyProvider4) {
        return new GetLastLoginTimeUseCase_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * Order must match the constructor: resource repository, cookie jar, environment t1_2, app
     * info. The environment accepts any subtype of PlayspanEnvironment.
     */
    public static GetLastLoginTimeUseCase newInstance(PlayspanResourceRepository playspanResourceRepository, DkMobileBaseCookieJar dkMobileBaseCookieJar, t1_2<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo) {
        return new GetLastLoginTimeUseCase(playspanResourceRepository, dkMobileBaseCookieJar, environmentFlow, playspanAppInfo);
    }

    @Override // provider.LazyProvider
    public GetLastLoginTimeUseCase get() {
        // All four providers are resolved left to right on every call, and nothing is stored
        // afterwards.
        return newInstance(this.playspanResourceRepositoryProvider.get(), this.cookieJarProvider.get(), this.environmentFlowProvider.get(), this.appInfoProvider.get());
    }
}
