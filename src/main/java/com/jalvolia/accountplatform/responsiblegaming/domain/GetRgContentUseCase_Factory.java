/*
 * Supplies GetRgContentUseCase objects. On each get() it pulls a repository and a dispatcher from
 * the held providers and hands them to newInstance().
 */
package com.jalvolia.accountplatform.responsiblegaming.domain;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Typed on RGContentStackRepository, not a concrete class, so whoever builds the held Provider decides
 * which implementation is used.
 */
public final class GetRgContentUseCase_Factory implements Provider<GetRgContentUseCase> {
  private final Provider<RGContentStackRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GetRgContentUseCase_Factory(Provider<RGContentStackRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Stored as given. The providers are first called in get(), so building this factory obtains
    // no repository or dispatcher.
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static GetRgContentUseCase_Factory create(
      Provider<RGContentStackRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GetRgContentUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static GetRgContentUseCase newInstance(RGContentStackRepository repository,
      CoroutineDispatcher dispatcher) {
    // Arguments go straight to the use case constructor with no checks or conversion.
    return new GetRgContentUseCase(repository, dispatcher);
  }

  @Override
  public GetRgContentUseCase get() {
    // The repository is resolved before the dispatcher.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }
}
