/*
 * Builds a FinancialRepository from an EncoreApiClient and a PlayspanFinancialManager via
 * PlayspanModule. get() fetches both inputs from their providers and hands them to the static
 * method, which applies the module and rejects a null result.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.api.encore.EncoreApiClient;
import com.jalvolia.accountplatformplayspansdk.domain.repository.FinancialRepository;
import com.jalvolia.accountplatformplayspansdk.manager.PlayspanFinancialManager;

import javax.inject.Provider;

public final class PlayspanModule_ProvideFinancialRepositoryFactory implements Provider {
    private final PlayspanModule module;
    /**
     * Queried once per get(). If it builds a new client each time, each repository gets its own
     * client.
     */
    private final Provider<EncoreApiClient> clientProvider;
    /**
     * Queried after the client provider on each get(), following Java's left-to-right argument
     * order.
     */
    private final Provider<PlayspanFinancialManager> financialManagerProvider;

    public PlayspanModule_ProvideFinancialRepositoryFactory(PlayspanModule module, Provider<EncoreApiClient> clientProvider, Provider<PlayspanFinancialManager> financialManagerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.financialManagerProvider = financialManagerProvider;
    }

    public static PlayspanModule_ProvideFinancialRepositoryFactory create(PlayspanModule playspanModule, Provider<EncoreApiClient> clientProvider, Provider<PlayspanFinancialManager> financialManagerProvider) {
        return new PlayspanModule_ProvideFinancialRepositoryFactory(playspanModule, clientProvider, financialManagerProvider);
    }

    /**
     * Arguments go to the module with the Encore client first and the financial manager second.
     * The result is passed through Preconditions.checkNotNullFromProvides.
     */
    public static FinancialRepository provideFinancialRepository(PlayspanModule playspanModule, EncoreApiClient encoreApiClient, PlayspanFinancialManager playspanFinancialManager) {
        FinancialRepository provideFinancialRepository = playspanModule.provideFinancialRepository(encoreApiClient, playspanFinancialManager);
        Preconditions.checkNotNullFromProvides(provideFinancialRepository);
        return provideFinancialRepository;
    }

    @Override // Provider
    public FinancialRepository get() {
        // A failure in either provider propagates out of get() before the module is called, so no
        // partial repository is returned.
        return provideFinancialRepository(this.module, this.clientProvider.get(), this.financialManagerProvider.get());
    }
}
