package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService;

import fe.a_2;

/**
 * Supplies SuggestedGamesService from a DkNetworking client and a BaseDomain, resolved lazily on
 * each get().
 */
public final class SdkModule_ProvidesSuggestedGamesServiceFactory implements a_2 {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesSuggestedGamesServiceFactory(a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesSuggestedGamesServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesSuggestedGamesServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static SuggestedGamesService providesSuggestedGamesService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // All construction happens in SdkModule. This wrapper adds only the o_2.f call and returns the
    // same reference.
    SuggestedGamesService suggestedGamesService = SdkModule.INSTANCE.providesSuggestedGamesService(client, apiBaseDomain);
    o_2.f(suggestedGamesService);
    return suggestedGamesService;
  }

  @Override
  public SuggestedGamesService get() {
    // The client is resolved before the base domain on every call.
    return providesSuggestedGamesService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
