/*
 * Supplies CasinoGatedActionUtility objects for dependency injection. On each get call
 * GamingGatedActionUtility, AppConfigManager and GeoAppManager are resolved, while PlayspanManager
 * is passed on as its Provider, so the utility receives a source it can query itself. Each call
 * builds a new utility.
 */
package com.jalvolia.casino.core.util;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.gaming.common.utils.GamingGatedActionUtility;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;

import javax.inject.Provider;

public final class CasinoGatedActionUtility_Factory implements Provider {
    private final Provider<AppConfigManager> appConfigManagerProvider;
    private final Provider<GamingGatedActionUtility> gamingGatedActionUtilityProvider;
    private final Provider<GeoAppManager> geoAppManagerProvider;
    /**
     * Kept as a Provider all the way into the built utility; this factory never calls get on it.
     */
    private final Provider<PlayspanManager> playspanManagerProvider;

    public CasinoGatedActionUtility_Factory(Provider<GamingGatedActionUtility> gamingGatedActionUtilityProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<GeoAppManager> geoAppManagerProvider, Provider<PlayspanManager> playspanManagerProvider) {
        this.gamingGatedActionUtilityProvider = gamingGatedActionUtilityProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.geoAppManagerProvider = geoAppManagerProvider;
        this.playspanManagerProvider = playspanManagerProvider;
    }

    public static CasinoGatedActionUtility_Factory create(Provider<GamingGatedActionUtility> gamingGatedActionUtilityProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<GeoAppManager> geoAppManagerProvider, Provider<PlayspanManager> playspanManagerProvider) {
        return new CasinoGatedActionUtility_Factory(gamingGatedActionUtilityProvider, appConfigManagerProvider, geoAppManagerProvider, playspanManagerProvider);
    }

    /**
     * The first three arguments are resolved values and the fourth is a Provider, so a direct
     * caller must supply a PlayspanManager source, not an instance.
     */
    public static CasinoGatedActionUtility newInstance(GamingGatedActionUtility gamingGatedActionUtility, AppConfigManager appConfigManager, GeoAppManager geoAppManager, Provider<PlayspanManager> playspanManagerProvider) {
        return new CasinoGatedActionUtility(gamingGatedActionUtility, appConfigManager, geoAppManager, playspanManagerProvider);
    }

    /**
     * Only three sources are resolved here, left to right; the Playspan field itself is forwarded,
     * so its instance is fetched, if ever, by the utility.
     */
    @Override
    public CasinoGatedActionUtility get() {
        return newInstance(this.gamingGatedActionUtilityProvider.get(), this.appConfigManagerProvider.get(), this.geoAppManagerProvider.get(), this.playspanManagerProvider);
    }
}
