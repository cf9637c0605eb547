/*
 * Supplies a SuggestedGamesService that SdkModule builds from a DkNetworking client and a
 * BaseDomain, both held as Providers and resolved afresh on each get(), with a null result
 * rejected before it is returned.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService;

import javax.inject.Provider;

public final class SdkModule_ProvidesSuggestedGamesServiceFactory implements Provider {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Keeps both Providers unresolved, so neither the client nor the domain is looked up until get()
   * runs.
   */
  public SdkModule_ProvidesSuggestedGamesServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesSuggestedGamesServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesSuggestedGamesServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static SuggestedGamesService providesSuggestedGamesService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // All construction happens in SdkModule. This wrapper adds only the Preconditions.checkNotNullFromProvides call and returns the
    // same reference.
    SuggestedGamesService suggestedGamesService = SdkModule.INSTANCE.providesSuggestedGamesService(client, apiBaseDomain);
    // Preconditions throws a NullPointerException here if SdkModule produced null, so the
    // following return only ever hands back a non-null service.
    Preconditions.checkNotNullFromProvides(suggestedGamesService);
    return suggestedGamesService;
  }

  @Override
  public SuggestedGamesService get() {
    // The client is resolved before the domain, and because nothing is stored, two calls to get()
    // cause two lookups on each Provider and two calls into SdkModule.
    return providesSuggestedGamesService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
