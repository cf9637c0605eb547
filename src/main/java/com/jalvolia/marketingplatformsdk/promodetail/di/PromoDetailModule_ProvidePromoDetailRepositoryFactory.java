package com.jalvolia.marketingplatformsdk.promodetail.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository;
import com.jalvolia.mobilebase.WebMessageDispatcher;

import fe.a_2;

/**
 * The repository is built from a message dispatcher that comes from its own provider.
 */
public final class PromoDetailModule_ProvidePromoDetailRepositoryFactory implements a_2 {
    private final PromoDetailModule module;
    private final a_2<WebMessageDispatcher> messageDispatcherProvider;

    public PromoDetailModule_ProvidePromoDetailRepositoryFactory(PromoDetailModule module, a_2<WebMessageDispatcher> messageDispatcherProvider) {
        this.module = module;
        this.messageDispatcherProvider = messageDispatcherProvider;
    }

    public static PromoDetailModule_ProvidePromoDetailRepositoryFactory create(PromoDetailModule module, a_2<WebMessageDispatcher> messageDispatcherProvider) {
        return new PromoDetailModule_ProvidePromoDetailRepositoryFactory(module, messageDispatcherProvider);
    }

    public static PromoDetailRepository providePromoDetailRepository(PromoDetailModule instance, WebMessageDispatcher messageDispatcher) {
        PromoDetailRepository repository = instance.providePromoDetailRepository(messageDispatcher);
        o_2.f(repository);
        return repository;
    }

    @Override
    public PromoDetailRepository get() {
        // The dispatcher provider is resolved on every get(). Whether repositories share a
        // dispatcher depends on that provider, not on this class.
        return providePromoDetailRepository(this.module, this.messageDispatcherProvider.get());
    }
}
