package com.jalvolia.marketingplatformsdk.promodetail.di;

import model.o_2;

import com.jalvolia.mobilebase.WebMessageDispatcher;

import fe.a_2;

/**
 * Each get() asks the module for a dispatcher. This class keeps no earlier result, so any sharing
 * is up to the module.
 */
public final class PromoDetailModule_ProvideMessageDispatcherFactory implements a_2 {
    private final PromoDetailModule module;

    public PromoDetailModule_ProvideMessageDispatcherFactory(PromoDetailModule module) {
        this.module = module;
    }

    public static PromoDetailModule_ProvideMessageDispatcherFactory create(PromoDetailModule module) {
        return new PromoDetailModule_ProvideMessageDispatcherFactory(module);
    }

    public static WebMessageDispatcher provideMessageDispatcher(PromoDetailModule instance) {
        WebMessageDispatcher dispatcher = instance.provideMessageDispatcher();
        o_2.f(dispatcher);
        return dispatcher;
    }

    @Override
    public WebMessageDispatcher get() {
        return provideMessageDispatcher(this.module);
    }
}
