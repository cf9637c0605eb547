/*
 * Supplies CasinoNativePusherClient objects for dependency injection, combining a
 * SimplePusherClient and an AppConfigManager. create wraps the two sources, and each get call
 * resolves both and builds a new client through newInstance.
 */
package com.jalvolia.casino.core.pubsub;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.pubsub.clients.SimplePusherClient;

import javax.inject.Provider;

public final class CasinoNativePusherClient_Factory implements Provider {
    private final Provider<AppConfigManager> appConfigManagerProvider;
    private final Provider<SimplePusherClient> pusherClientProvider;

    /**
     * Takes the pusher source first and the config source second, the reverse of the field
     * declarations; each is assigned by name, so the field order has no effect.
     */
    public CasinoNativePusherClient_Factory(Provider<SimplePusherClient> pusherClientProvider, Provider<AppConfigManager> appConfigManagerProvider) {
        this.pusherClientProvider = pusherClientProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
    }

    public static CasinoNativePusherClient_Factory create(Provider<SimplePusherClient> pusherClientProvider, Provider<AppConfigManager> appConfigManagerProvider) {
        return new CasinoNativePusherClient_Factory(pusherClientProvider, appConfigManagerProvider);
    }

    public static CasinoNativePusherClient newInstance(SimplePusherClient simplePusherClient, AppConfigManager appConfigManager) {
        return new CasinoNativePusherClient(simplePusherClient, appConfigManager);
    }

    @Override
    public CasinoNativePusherClient get() {
        return newInstance(this.pusherClientProvider.get(), this.appConfigManagerProvider.get());
    }
}
