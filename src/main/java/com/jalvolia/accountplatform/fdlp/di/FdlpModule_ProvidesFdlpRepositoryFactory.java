/*
 * Builds an FdlpRepository by pulling a PromoManager and a LocalStorage from their providers and
 * handing both to FdlpModule.providesFdlpRepository. The get method resolves the two dependencies
 * and then calls the static providesFdlpRepository, which callers that already hold both objects
 * can use directly. A null result from the module is stopped by
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException instead of returning
 * it.
 */
package com.jalvolia.accountplatform.fdlp.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository;
import com.jalvolia.accountplatform.promos.PromoManager;
import com.jalvolia.accountplatform.util.LocalStorage;

import javax.inject.Provider;

public final class FdlpModule_ProvidesFdlpRepositoryFactory implements Provider {
    private final FdlpModule module;
    private final Provider<PromoManager> promoManagerProvider;
    private final Provider<LocalStorage> localStorageProvider;

    public FdlpModule_ProvidesFdlpRepositoryFactory(FdlpModule module, Provider<PromoManager> promoManagerProvider, Provider<LocalStorage> localStorageProvider) {
        this.module = module;
        this.promoManagerProvider = promoManagerProvider;
        this.localStorageProvider = localStorageProvider;
    }

    public static FdlpModule_ProvidesFdlpRepositoryFactory create(FdlpModule module, Provider<PromoManager> promoManagerProvider, Provider<LocalStorage> localStorageProvider) {
        return new FdlpModule_ProvidesFdlpRepositoryFactory(module, promoManagerProvider, localStorageProvider);
    }

    public static FdlpRepository providesFdlpRepository(FdlpModule module, PromoManager promoManager, LocalStorage localStorage) {
        FdlpRepository fdlpRepository = module.providesFdlpRepository(promoManager, localStorage);
        Preconditions.checkNotNullFromProvides(fdlpRepository);
        return fdlpRepository;
    }

    @Override
    public FdlpRepository get() {
        // Each call asks both providers again, so whether the same PromoManager or LocalStorage
        // comes back depends on how those providers are scoped.
        return providesFdlpRepository(this.module, promoManagerProvider.get(), localStorageProvider.get());
    }
}
