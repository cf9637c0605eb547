package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient;
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository;
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager;

import provider.LazyProvider;

/**
 * Each get() first resolves the client provider and the financial manager provider, then asks the
 * module for the repository. Nothing is stored between calls.
 */
public final class PlayspanModule_ProvideFinancialRepositoryFactory implements LazyProvider {
    private final PlayspanModule module;
    private final LazyProvider<EncoreApiClient> clientProvider;
    private final LazyProvider<PlayspanFinancialManager> financialManagerProvider;

    public PlayspanModule_ProvideFinancialRepositoryFactory(PlayspanModule module, LazyProvider<EncoreApiClient> clientProvider, LazyProvider<PlayspanFinancialManager> financialManagerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.financialManagerProvider = financialManagerProvider;
    }

    public static PlayspanModule_ProvideFinancialRepositoryFactory create(PlayspanModule playspanModule, LazyProvider<EncoreApiClient> lazyProvider, LazyProvider<PlayspanFinancialManager> lazyProvider2) {
        return new PlayspanModule_ProvideFinancialRepositoryFactory(playspanModule, lazyProvider, lazyProvider2);
    }

    /**
     * Arguments go to the module with the Encore client first and the financial manager second.
     * The result is passed through Utils.throwIfNullProvided.
     */
    public static FinancialRepository provideFinancialRepository(PlayspanModule playspanModule, EncoreApiClient encoreApiClient, PlayspanFinancialManager playspanFinancialManager) {
        FinancialRepository provideFinancialRepository = playspanModule.provideFinancialRepository(encoreApiClient, playspanFinancialManager);
        Utils.throwIfNullProvided(provideFinancialRepository);
        return provideFinancialRepository;
    }

    @Override // provider.LazyProvider
    public FinancialRepository get() {
        return provideFinancialRepository(this.module, this.clientProvider.get(), this.financialManagerProvider.get());
    }
}
