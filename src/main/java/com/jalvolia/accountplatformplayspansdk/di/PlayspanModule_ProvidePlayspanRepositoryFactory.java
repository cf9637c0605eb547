/*
 * Builds a PlayspanRepository from a PlayspanApiClient by way of PlayspanModule. get() takes one
 * client from the provider and passes it through the static providePlayspanRepository, which calls
 * the module and null-checks the repository.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient;
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository;

import javax.inject.Provider;

public final class PlayspanModule_ProvidePlayspanRepositoryFactory implements Provider {
    private final PlayspanModule module;
    /**
     * Asked once per get(); whether repositories share a client depends on this provider.
     */
    private final Provider<PlayspanApiClient> apiClientProvider;

    public PlayspanModule_ProvidePlayspanRepositoryFactory(PlayspanModule module, Provider<PlayspanApiClient> apiClientProvider) {
        this.module = module;
        this.apiClientProvider = apiClientProvider;
    }

    public static PlayspanModule_ProvidePlayspanRepositoryFactory create(PlayspanModule playspanModule, Provider<PlayspanApiClient> apiClientProvider) {
        return new PlayspanModule_ProvidePlayspanRepositoryFactory(playspanModule, apiClientProvider);
    }

    /**
     * The repository the module returns passes through Preconditions.checkNotNullFromProvides before it is
     * handed back.
     */
    public static PlayspanRepository providePlayspanRepository(PlayspanModule playspanModule, PlayspanApiClient playspanApiClient) {
        PlayspanRepository providePlayspanRepository = playspanModule.providePlayspanRepository(playspanApiClient);
        Preconditions.checkNotNullFromProvides(providePlayspanRepository);
        return providePlayspanRepository;
    }

    @Override // Provider
    public PlayspanRepository get() {
        // No caching happens here: two calls make two module calls and may return two
        // repositories, each tied to whatever client the provider gave that call.
        return providePlayspanRepository(this.module, this.apiClientProvider.get());
    }
}
