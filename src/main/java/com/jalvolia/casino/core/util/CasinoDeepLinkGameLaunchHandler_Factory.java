/*
 * Supplies CasinoDeepLinkGameLaunchHandler objects for dependency injection from three sources: a
 * LiveGLGWEventsHandler, a WiseauSingleGameRepository and a CasinoGatedActionUtility, the last
 * being the type CasinoGatedActionUtility_Factory builds. create stores the sources, and each get
 * call resolves all three and passes them in constructor order to newInstance, yielding a new
 * handler per call.
 */
package com.jalvolia.casino.core.util;

import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;

import javax.inject.Provider;

public final class CasinoDeepLinkGameLaunchHandler_Factory implements Provider {
    private final Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider;
    private final Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider;
    private final Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

    /**
     * The parameter order is events handler, repository, gated-action utility, which differs from
     * the field declaration order; create and newInstance take the same order.
     */
    public CasinoDeepLinkGameLaunchHandler_Factory(Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider, Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider, Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider) {
        this.glgwEventsHandlerProvider = glgwEventsHandlerProvider;
        this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
        this.casinoGatedActionUtilityProvider = casinoGatedActionUtilityProvider;
    }

    public static CasinoDeepLinkGameLaunchHandler_Factory create(Provider<LiveGLGWEventsHandler> glgwEventsHandlerProvider, Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider, Provider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider) {
        return new CasinoDeepLinkGameLaunchHandler_Factory(glgwEventsHandlerProvider, wiseauSingleGameRepositoryProvider, casinoGatedActionUtilityProvider);
    }

    public static CasinoDeepLinkGameLaunchHandler newInstance(LiveGLGWEventsHandler liveGLGWEventsHandler, WiseauSingleGameRepository wiseauSingleGameRepository, CasinoGatedActionUtility casinoGatedActionUtility) {
        return new CasinoDeepLinkGameLaunchHandler(liveGLGWEventsHandler, wiseauSingleGameRepository, casinoGatedActionUtility);
    }

    /**
     * Each source is asked once per call, left to right; a failure in any of them stops
     * construction before the handler exists.
     */
    @Override
    public CasinoDeepLinkGameLaunchHandler get() {
        return newInstance(this.glgwEventsHandlerProvider.get(), this.wiseauSingleGameRepositoryProvider.get(), this.casinoGatedActionUtilityProvider.get());
    }
}
