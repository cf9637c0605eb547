package com.jalvolia.accountplatform.responsiblegaming.data.repository;

import com.jalvolia.accountplatform.responsiblegaming.data.api.RgApiClient;

import fe.a_2;

import qh.c0_2;

/**
 * The repository's dispatcher is fetched apart from the one its RgApiClient receives. Whether both
 * are the same c0_2 depends on what the held a_2 instances return.
 */
public final class DefaultRGContentStackRepository_Factory implements a_2<DefaultRGContentStackRepository> {
  private final a_2<RgApiClient> apiClientProvider;

  private final a_2<c0_2> dispatcherProvider;

  public DefaultRGContentStackRepository_Factory(a_2<RgApiClient> apiClientProvider,
      a_2<c0_2> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DefaultRGContentStackRepository_Factory create(
      a_2<RgApiClient> apiClientProvider,
      a_2<c0_2> dispatcherProvider) {
    return new DefaultRGContentStackRepository_Factory(apiClientProvider, dispatcherProvider);
  }

  public static DefaultRGContentStackRepository newInstance(RgApiClient apiClient,
      c0_2 dispatcher) {
    return new DefaultRGContentStackRepository(apiClient, dispatcher);
  }

  @Override
  public DefaultRGContentStackRepository get() {
    // Builds a new repository per call, fetching the api client before the dispatcher.
    return newInstance(apiClientProvider.get(), dispatcherProvider.get());
  }
}
