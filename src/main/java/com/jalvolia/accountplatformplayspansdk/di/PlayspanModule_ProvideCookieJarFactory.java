/*
 * Supplies the cookie jar by calling PlayspanModule with no inputs, so the module alone decides
 * which jar is returned.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class PlayspanModule_ProvideCookieJarFactory implements Provider {
    /**
     * The only state the factory holds, set once in the constructor.
     */
    private final PlayspanModule module;

    public PlayspanModule_ProvideCookieJarFactory(PlayspanModule module) {
        this.module = module;
    }

    public static PlayspanModule_ProvideCookieJarFactory create(PlayspanModule playspanModule) {
        return new PlayspanModule_ProvideCookieJarFactory(playspanModule);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before it leaves this method.
     */
    public static DkMobileBaseCookieJar provideCookieJar(PlayspanModule playspanModule) {
        DkMobileBaseCookieJar provideCookieJar = playspanModule.provideCookieJar();
        Preconditions.checkNotNullFromProvides(provideCookieJar);
        return provideCookieJar;
    }

    @Override // Provider
    public DkMobileBaseCookieJar get() {
        // Calls the module on every get(); a null from it makes checkNotNullFromProvides throw a
        // NullPointerException instead of returning.
        return provideCookieJar(this.module);
    }
}
