/*
 * Exposes the WebMessageDispatcher built by PromoDetailModule as a javax.inject Provider. It calls
 * the module on each get() and returns the result only after
 * Preconditions.checkNotNullFromProvides accepts it.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.WebMessageDispatcher;

import javax.inject.Provider;

public final class PromoDetailModule_ProvideMessageDispatcherFactory implements Provider {
    private final PromoDetailModule module;

    public PromoDetailModule_ProvideMessageDispatcherFactory(PromoDetailModule module) {
        this.module = module;
    }

    public static PromoDetailModule_ProvideMessageDispatcherFactory create(PromoDetailModule module) {
        return new PromoDetailModule_ProvideMessageDispatcherFactory(module);
    }

    /**
     * Static, so callers holding a module can obtain a dispatcher without a factory. A null from
     * the module fails at the precondition check rather than reaching consumers.
     */
    public static WebMessageDispatcher provideMessageDispatcher(PromoDetailModule instance) {
        WebMessageDispatcher dispatcher = instance.provideMessageDispatcher();
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }

    @Override
    public WebMessageDispatcher get() {
        return provideMessageDispatcher(this.module);
    }
}
