package com.jalvolia.accountplatform.fdlp.di;

import android.webkit.CookieManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FdlpModule_ProvidesCookieManagerFactory implements Provider {
    private final FdlpModule module;

    public FdlpModule_ProvidesCookieManagerFactory(FdlpModule module) {
        this.module = module;
    }

    public static FdlpModule_ProvidesCookieManagerFactory create(FdlpModule module) {
        return new FdlpModule_ProvidesCookieManagerFactory(module);
    }

    /**
     * Returns the module's cookie manager after Preconditions.checkNotNullFromProvides has checked it. Nothing
     * is cached, so each call asks the module again.
     */
    public static CookieManager providesCookieManager(FdlpModule module) {
        CookieManager cookieManager = module.providesCookieManager();
        Preconditions.checkNotNullFromProvides(cookieManager);
        return cookieManager;
    }

    @Override
    public CookieManager get() {
        return providesCookieManager(this.module);
    }
}
