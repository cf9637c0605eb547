package com.jalvolia.casino.core.util;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;

import inject.LazyProvider;

/**
 * Three dependencies are resolved on every get(). PlayspanManager is the exception and stays
 * behind its provider.
 */
public final class CasinoGatedActionUtility_Factory implements LazyProvider {
    private final LazyProvider<AppConfigManager> appConfigManagerProvider;
    private final LazyProvider<GamingGatedActionUtility> gamingGatedActionUtilityProvider;
    private final LazyProvider<GeoAppManager> geoAppManagerProvider;
    private final LazyProvider<PlayspanManager> playspanManagerProvider;

    public CasinoGatedActionUtility_Factory(LazyProvider<GamingGatedActionUtility> lazyProvider, LazyProvider<AppConfigManager> lazyProvider2, LazyProvider<GeoAppManager> lazyProvider3, LazyProvider<PlayspanManager> lazyProvider4) {
        this.gamingGatedActionUtilityProvider = lazyProvider;
        this.appConfigManagerProvider = lazyProvider2;
        this.geoAppManagerProvider = lazyProvider3;
        this.playspanManagerProvider = lazyProvider4;
    }

    public static CasinoGatedActionUtility_Factory create(LazyProvider<GamingGatedActionUtility> lazyProvider, LazyProvider<AppConfigManager> lazyProvider2, LazyProvider<GeoAppManager> lazyProvider3, LazyProvider<PlayspanManager> lazyProvider4) {
        return new CasinoGatedActionUtility_Factory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * The last parameter is a provider, not a PlayspanManager, so callers hand it over unresolved.
     */
    public static CasinoGatedActionUtility newInstance(GamingGatedActionUtility gamingGatedActionUtility, AppConfigManager appConfigManager, GeoAppManager geoAppManager, LazyProvider<PlayspanManager> lazyProvider) {
        return new CasinoGatedActionUtility(gamingGatedActionUtility, appConfigManager, geoAppManager, lazyProvider);
    }

    @Override
    public CasinoGatedActionUtility get() {
        // Passing playspanManagerProvider without get() leaves resolving PlayspanManager to
        // CasinoGatedActionUtility. Calling .get() here would resolve it on every get() instead.
        return newInstance(this.gamingGatedActionUtilityProvider.get(), this.appConfigManagerProvider.get(), this.geoAppManagerProvider.get(), this.playspanManagerProvider);
    }
}
