package com.jalvolia.accountplatform.fdlp.di;

import model.Utils;

import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.promos.PromoManager;
import com.jalvolia.accountplatform.util.LocalStorage;

import provider.LazyProvider;

/**
 * Builds the repository from the module on each get(). No instance is kept here, so any sharing
 * has to come from the module or the providers.
 */
public final class FdlpModule_ProvidesFdlpRepositoryFactory implements LazyProvider {
    private final FdlpModule module;
    private final LazyProvider<PromoManager> promoManagerProvider;
    private final LazyProvider<LocalStorage> localStorageProvider;

    public FdlpModule_ProvidesFdlpRepositoryFactory(FdlpModule module, LazyProvider<PromoManager> promoManagerProvider, LazyProvider<LocalStorage> localStorageProvider) {
        this.module = module;
        this.promoManagerProvider = promoManagerProvider;
        this.localStorageProvider = localStorageProvider;
    }

    public static FdlpModule_ProvidesFdlpRepositoryFactory create(FdlpModule module, LazyProvider<PromoManager> promoManagerProvider, LazyProvider<LocalStorage> localStorageProvider) {
        return new FdlpModule_ProvidesFdlpRepositoryFactory(module, promoManagerProvider, localStorageProvider);
    }

    public static FdlpRepository providesFdlpRepository(FdlpModule module, PromoManager promoManager, LocalStorage localStorage) {
        FdlpRepository fdlpRepository = module.providesFdlpRepository(promoManager, localStorage);
        Utils.throwIfNullProvided(fdlpRepository);
        return fdlpRepository;
    }

    @Override
    public FdlpRepository get() {
        // The promo manager is resolved before local storage, and both are fetched again on every
        // call.
        return providesFdlpRepository(this.module, promoManagerProvider.get(), localStorageProvider.get());
    }
}
