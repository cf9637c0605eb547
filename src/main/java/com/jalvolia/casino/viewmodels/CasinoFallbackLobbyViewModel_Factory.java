package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyEnvironmentFactory;

import fe.a_2;

/**
 * Builds a new CasinoFallbackLobbyViewModel on every get call, using its single supplier.
 */
public final class CasinoFallbackLobbyViewModel_Factory implements a_2 {
  private final a_2<FallbackLobbyEnvironmentFactory> environmentFactoryProvider;

  public CasinoFallbackLobbyViewModel_Factory(
      a_2<FallbackLobbyEnvironmentFactory> environmentFactoryProvider) {
    this.environmentFactoryProvider = environmentFactoryProvider;
  }

  @Override
  public CasinoFallbackLobbyViewModel get() {
    // The environment factory is fetched again on every call rather than once in the constructor.
    return newInstance(environmentFactoryProvider.get());
  }

  public static CasinoFallbackLobbyViewModel_Factory create(
      a_2<FallbackLobbyEnvironmentFactory> environmentFactoryProvider) {
    return new CasinoFallbackLobbyViewModel_Factory(environmentFactoryProvider);
  }

  /**
   * Builds the view model straight from an environment factory the caller already has.
   */
  public static CasinoFallbackLobbyViewModel newInstance(
      FallbackLobbyEnvironmentFactory environmentFactory) {
    return new CasinoFallbackLobbyViewModel(environmentFactory);
  }
}
