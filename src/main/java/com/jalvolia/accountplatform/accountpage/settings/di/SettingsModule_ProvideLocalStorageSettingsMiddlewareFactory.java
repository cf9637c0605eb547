package com.jalvolia.accountplatform.accountpage.settings.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.accountpage.settings.domain.middleware.LocalStorageSettingsMiddleware;

import javax.inject.Provider;

/**
 * Exposes SettingsModule.provideLocalStorageSettingsMiddleware as a provider. The module is held,
 * not the middleware.
 */
public final class SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory implements Provider<LocalStorageSettingsMiddleware> {
    private final SettingsModule module;

    public SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory(SettingsModule settingsModule) {
        this.module = settingsModule;
    }

    public static SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory create(SettingsModule settingsModule) {
        return new SettingsModule_ProvideLocalStorageSettingsMiddlewareFactory(settingsModule);
    }

    /**
     * Calls the module every time, so whether instances are shared depends on the module alone.
     * The result passes through o_2.f before it is returned.
     */
    public static LocalStorageSettingsMiddleware provideLocalStorageSettingsMiddleware(SettingsModule settingsModule) {
        LocalStorageSettingsMiddleware provideLocalStorageSettingsMiddleware = settingsModule.provideLocalStorageSettingsMiddleware();
        Preconditions.checkNotNullFromProvides(provideLocalStorageSettingsMiddleware);
        return provideLocalStorageSettingsMiddleware;
    }

    @Override // fe.a_2
    public LocalStorageSettingsMiddleware get() {
        return provideLocalStorageSettingsMiddleware(this.module);
    }
}
