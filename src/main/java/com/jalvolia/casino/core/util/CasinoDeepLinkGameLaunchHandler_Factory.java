package com.jalvolia.casino.core.util;

import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;

import inject.LazyProvider;

/**
 * The constructor, create() and newInstance() all take the three dependencies in the same
 * positional order: events handler, single-game repository, gated-action utility. A reorder must
 * be applied to all three together.
 */
public final class CasinoDeepLinkGameLaunchHandler_Factory implements LazyProvider {
    private final LazyProvider<CasinoGatedActionUtility> casinoGatedActionUtilityProvider;
    private final LazyProvider<LiveGLGWEventsHandler> glgwEventsHandlerProvider;
    private final LazyProvider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

    public CasinoDeepLinkGameLaunchHandler_Factory(LazyProvider<LiveGLGWEventsHandler> lazyProvider, LazyProvider<WiseauSingleGameRepository> lazyProvider2, LazyProvider<CasinoGatedActionUtility> lazyProvider3) {
        this.glgwEventsHandlerProvider = lazyProvider;
        this.wiseauSingleGameRepositoryProvider = lazyProvider2;
        this.casinoGatedActionUtilityProvider = lazyProvider3;
    }

    public static CasinoDeepLinkGameLaunchHandler_Factory create(LazyProvider<LiveGLGWEventsHandler> lazyProvider, LazyProvider<WiseauSingleGameRepository> lazyProvider2, LazyProvider<CasinoGatedActionUtility> lazyProvider3) {
        return new CasinoDeepLinkGameLaunchHandler_Factory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static CasinoDeepLinkGameLaunchHandler newInstance(LiveGLGWEventsHandler liveGLGWEventsHandler, WiseauSingleGameRepository wiseauSingleGameRepository, CasinoGatedActionUtility casinoGatedActionUtility) {
        return new CasinoDeepLinkGameLaunchHandler(liveGLGWEventsHandler, wiseauSingleGameRepository, casinoGatedActionUtility);
    }

    @Override
    public CasinoDeepLinkGameLaunchHandler get() {
        // All three are resolved before the handler is constructed. If any provider throws, the
        // later ones are not called and no handler is built.
        return newInstance(this.glgwEventsHandlerProvider.get(), this.wiseauSingleGameRepositoryProvider.get(), this.casinoGatedActionUtilityProvider.get());
    }
}
