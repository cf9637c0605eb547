package com.jalvolia.accountplatformplayspansdk.domain.usecase;

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import provider.LazyProvider;

import th.t1_2;

/**
 * The parameter order differs from the sibling use case factories: environment first, then app
 * info, then cookie jar. There is no resource repository.
 */
public final class GetGamingSessionPopIntervalUseCase_Factory implements LazyProvider {
    private final LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider;
    private final LazyProvider<PlayspanAppInfo> appInfoProvider;
    private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

    public GetGamingSessionPopIntervalUseCase_Factory(LazyProvider<t1_2<? extends PlayspanEnvironment>> environmentFlowProvider, LazyProvider<PlayspanAppInfo> appInfoProvider, LazyProvider<DkMobileBaseCookieJar> cookieJarProvider) {
        this.environmentFlowProvider = environmentFlowProvider;
        this.appInfoProvider = appInfoProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    public static GetGamingSessionPopIntervalUseCase_Factory create(LazyProvider<t1_2<? extends PlayspanEnvironment>> lazyProvider, LazyProvider<PlayspanAppInfo> lazyProvider2, LazyProvider<DkMobileBaseCookieJar> lazyProvider3) {
        return new GetGamingSessionPopIntervalUseCase_Factory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    /**
     * Builds a new use case on every call, passing the three values in this order to its
     * constructor.
     */
    public static GetGamingSessionPopIntervalUseCase newInstance(t1_2<? extends PlayspanEnvironment> environmentFlow, PlayspanAppInfo playspanAppInfo, DkMobileBaseCookieJar dkMobileBaseCookieJar) {
        return new GetGamingSessionPopIntervalUseCase(environmentFlow, playspanAppInfo, dkMobileBaseCookieJar);
    }

    @Override // provider.LazyProvider
    public GetGamingSessionPopIntervalUseCase get() {
        return newInstance(this.environmentFlowProvider.get(), this.appInfoProvider.get(), this.cookieJarProvider.get());
    }
}
