/*
 * Supplies a SuggestedGamesServiceV5 that SdkModule builds from a DkNetworking client and a
 * BaseDomain, resolving both Providers on each get() and refusing a null result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesServiceV5;

import javax.inject.Provider;

public final class SdkModule_ProvidesSuggestedGamesServiceV5Factory implements Provider {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Holds the two Providers as given, with no null check, so a missing one only shows up at get().
   */
  public SdkModule_ProvidesSuggestedGamesServiceV5Factory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesSuggestedGamesServiceV5Factory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesSuggestedGamesServiceV5Factory(clientProvider, apiBaseDomainProvider);
  }

  public static SuggestedGamesServiceV5 providesSuggestedGamesServiceV5(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // Takes the same two inputs as the non-V5 suggested-games service factory in this package; any
    // difference between the two services comes from SdkModule, not from these arguments.
    SuggestedGamesServiceV5 suggestedGamesServiceV5 = SdkModule.INSTANCE.providesSuggestedGamesServiceV5(client, apiBaseDomain);
    // Throws a NullPointerException when SdkModule returns null, which keeps null out of the graph
    // for anything needing the V5 service.
    Preconditions.checkNotNullFromProvides(suggestedGamesServiceV5);
    return suggestedGamesServiceV5;
  }

  @Override
  public SuggestedGamesServiceV5 get() {
    // Resolves the client, then the domain, and calls into SdkModule every time, so no service
    // instance is kept by this factory.
    return providesSuggestedGamesServiceV5(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
