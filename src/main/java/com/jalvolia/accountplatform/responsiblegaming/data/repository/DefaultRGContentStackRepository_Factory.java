/*
 * Builds DefaultRGContentStackRepository objects. It resolves an RgApiClient and a
 * CoroutineDispatcher from the held providers and passes both to newInstance(), which calls the
 * repository constructor.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.repository;

import com.jalvolia.accountplatform.responsiblegaming.data.api.RgApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The repository's dispatcher is fetched apart from the one its RgApiClient receives. Whether both
 * are the same CoroutineDispatcher depends on what the held Provider instances return.
 */
public final class DefaultRGContentStackRepository_Factory implements Provider<DefaultRGContentStackRepository> {
  /**
   * Each call to this provider may produce a separate RgApiClient, so every repository can end up
   * with its own client.
   */
  private final Provider<RgApiClient> apiClientProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefaultRGContentStackRepository_Factory(Provider<RgApiClient> apiClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DefaultRGContentStackRepository_Factory create(
      Provider<RgApiClient> apiClientProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultRGContentStackRepository_Factory(apiClientProvider, dispatcherProvider);
  }

  public static DefaultRGContentStackRepository newInstance(RgApiClient apiClient,
      CoroutineDispatcher dispatcher) {
    // Static and free of providers, so a caller can pass a specific client and dispatcher
    // directly.
    return new DefaultRGContentStackRepository(apiClient, dispatcher);
  }

  @Override
  public DefaultRGContentStackRepository get() {
    // The client is resolved before the dispatcher, following Java's left-to-right argument
    // evaluation.
    return newInstance(apiClientProvider.get(), dispatcherProvider.get());
  }
}
