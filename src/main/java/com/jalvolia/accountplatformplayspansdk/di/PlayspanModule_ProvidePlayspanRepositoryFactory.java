package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository;

import provider.LazyProvider;

/**
 * Wraps the module's repository method. The API client provider is resolved again on every get().
 */
public final class PlayspanModule_ProvidePlayspanRepositoryFactory implements LazyProvider {
    private final PlayspanModule module;
    private final LazyProvider<PlayspanApiClient> apiClientProvider;

    public PlayspanModule_ProvidePlayspanRepositoryFactory(PlayspanModule module, LazyProvider<PlayspanApiClient> apiClientProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
    }

    public static PlayspanModule_ProvidePlayspanRepositoryFactory create(PlayspanModule playspanModule, LazyProvider<PlayspanApiClient> lazyProvider) {
        return new PlayspanModule_ProvidePlayspanRepositoryFactory(playspanModule, lazyProvider);
    }

    /**
     * The repository the module returns passes through Utils.throwIfNullProvided before it is
     * handed back.
     */
    public static PlayspanRepository providePlayspanRepository(PlayspanModule playspanModule, PlayspanApiClient playspanApiClient) {
        PlayspanRepository providePlayspanRepository = playspanModule.providePlayspanRepository(playspanApiClient);
        Utils.throwIfNullProvided(providePlayspanRepository);
        return providePlayspanRepository;
    }

    @Override // provider.LazyProvider
    public PlayspanRepository get() {
        return providePlayspanRepository(this.module, this.apiClientProvider.get());
    }
}
