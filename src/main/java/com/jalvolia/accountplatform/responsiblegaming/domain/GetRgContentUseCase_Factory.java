package com.jalvolia.accountplatform.responsiblegaming.domain;

import fe.a_2;

import qh.c0_2;

/**
 * Typed on RGContentStackRepository, not a concrete class, so whoever builds the held a_2 decides
 * which implementation is used.
 */
public final class GetRgContentUseCase_Factory implements a_2<GetRgContentUseCase> {
  private final a_2<RGContentStackRepository> repositoryProvider;

  private final a_2<c0_2> dispatcherProvider;

  public GetRgContentUseCase_Factory(a_2<RGContentStackRepository> repositoryProvider,
      a_2<c0_2> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static GetRgContentUseCase_Factory create(
      a_2<RGContentStackRepository> repositoryProvider,
      a_2<c0_2> dispatcherProvider) {
    return new GetRgContentUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static GetRgContentUseCase newInstance(RGContentStackRepository repository,
      c0_2 dispatcher) {
    return new GetRgContentUseCase(repository, dispatcher);
  }

  @Override
  public GetRgContentUseCase get() {
    // Each call builds a new use case.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }
}
