/*
 * Provides a PromoDetailRepository by passing a WebMessageDispatcher to PromoDetailModule. get()
 * first resolves the dispatcher provider and then invokes the static provide method. That method
 * calls the module and rejects a null repository through Preconditions.checkNotNullFromProvides,
 * and it also works standalone when a dispatcher is already in hand.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository;
import com.jalvolia.mobilebase.WebMessageDispatcher;

import javax.inject.Provider;

public final class PromoDetailModule_ProvidePromoDetailRepositoryFactory implements Provider {
    private final PromoDetailModule module;
    /**
     * Resolved again on each get(), so every repository built here receives whatever dispatcher
     * this provider returns at that moment.
     */
    private final Provider<WebMessageDispatcher> messageDispatcherProvider;

    public PromoDetailModule_ProvidePromoDetailRepositoryFactory(PromoDetailModule module, Provider<WebMessageDispatcher> messageDispatcherProvider) {
        this.module = module;
        this.messageDispatcherProvider = messageDispatcherProvider;
    }

    public static PromoDetailModule_ProvidePromoDetailRepositoryFactory create(PromoDetailModule module, Provider<WebMessageDispatcher> messageDispatcherProvider) {
        return new PromoDetailModule_ProvidePromoDetailRepositoryFactory(module, messageDispatcherProvider);
    }

    public static PromoDetailRepository providePromoDetailRepository(PromoDetailModule instance, WebMessageDispatcher messageDispatcher) {
        PromoDetailRepository repository = instance.providePromoDetailRepository(messageDispatcher);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public PromoDetailRepository get() {
        return providePromoDetailRepository(this.module, this.messageDispatcherProvider.get());
    }
}
