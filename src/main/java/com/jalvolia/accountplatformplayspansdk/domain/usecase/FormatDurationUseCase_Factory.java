package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import provider.LazyProvider;

import th.t1_2;

/**
 * Each get() resolves all four providers and builds a new FormatDurationUseCase. Nothing is cached
 * here.
 */
public final class FormatDurationUseCase_Factory implements LazyProvider {
    private final LazyProvider<PlayspanResourceRepository> playspanResourceRepositoryProvider;
    private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;
    private final LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;

    public FormatDurationUseCase_Factory(LazyProvider<PlayspanResourceRepository> playspanResourceRepositoryProvider, LazyProvider<DkMobileBaseCookieJar> cookieJarProvider, LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider, LazyProvider<PlayspanAppInfo> appInfoProvider) {
        this.playspanResourceRepositoryProvider = playspanResourceRepositoryProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static FormatDurationUseCase_Factory create(LazyProvider<PlayspanResourceRepository> lazyProvider, LazyProvider<DkMobileBaseCookieJar> lazyProvider2, LazyProvider<t1_2<? extends PlayspanEnvironment>> lazyProvider3, LazyProvider<PlayspanAppInfo> lazyProvider4) {
        return new FormatDurationUseCase_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * The environment input accepts any t1_2 whose element type extends PlayspanEnvironment. Order
     * must match the constructor: resource repository, cookie jar, environment, app info.
     */
    public static FormatDurationUseCase newInstance(PlayspanResourceRepository playspanResourceRepository, DkMobileBaseCookieJar dkMobileBaseCookieJar, t1_2<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo) {
        return new FormatDurationUseCase(playspanResourceRepository, dkMobileBaseCookieJar, environmentFlow, playspanAppInfo);
    }

    @Override // provider.LazyProvider
    public FormatDurationUseCase get() {
        // Resolution runs left to right, so the resource repository provider is asked first and
        // app info last.
        return newInstance(this.playspanResourceRepositoryProvider.get(), this.cookieJarProvider.get(), this.environmentFlowProvider.get(), this.appInfoProvider.get());
    }
}
