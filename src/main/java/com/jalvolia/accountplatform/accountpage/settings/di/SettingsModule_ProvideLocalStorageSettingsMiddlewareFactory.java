/*
 * Exposes a SettingsModule's LocalStorageSettingsMiddleware as a Provider: get hands the stored
 * module to the static provide method, which calls the module and checks the result before
 * returning it.
 */
package com.jalvolia.accountplatform.accountpage.settings.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware;

import javax.inject.Provider;

public final class SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory implements Provider<LocalStorageSettingsMiddleware> {
    /**
     * Set once in the constructor and reused by every get.
     */
    private final SettingsModule module;

    public SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory(SettingsModule settingsModule) {
        this.module = settingsModule;
    }

    public static SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory create(SettingsModule settingsModule) {
        return new SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory(settingsModule);
    }

    /**
     * Calls the module every time, so whether instances are shared depends on the module alone.
     * The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static LocalStorageSettingsMiddleware provideLocalStorageSettingsMiddleware(SettingsModule settingsModule) {
        LocalStorageSettingsMiddleware provideLocalStorageSettingsMiddleware = settingsModule.provideLocalStorageSettingsMiddleware();
        // Dagger's checkNotNullFromProvides throws a NullPointerException when the module returns
        // null, so callers never receive null from this factory.
        Preconditions.checkNotNullFromProvides(provideLocalStorageSettingsMiddleware);
        return provideLocalStorageSettingsMiddleware;
    }

    @Override // Provider
    public LocalStorageSettingsMiddleware get() {
        return provideLocalStorageSettingsMiddleware(this.module);
    }
}
