/*
 * Builds CasinoFallbackLobbyViewModel instances from a single javax.inject Provider of
 * FallbackLobbyEnvironmentFactory. The constructor, or create, stores that provider. get resolves
 * it and passes the result to newInstance, which calls the view model constructor.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyEnvironmentFactory;

import javax.inject.Provider;

public final class CasinoFallbackLobbyViewModel_Factory implements Provider {
  private final Provider<FallbackLobbyEnvironmentFactory> environmentFactoryProvider;

  public CasinoFallbackLobbyViewModel_Factory(
      Provider<FallbackLobbyEnvironmentFactory> environmentFactoryProvider) {
    this.environmentFactoryProvider = environmentFactoryProvider;
  }

  /**
   * Each call builds a new view model and asks the provider again rather than caching its value.
   */
  @Override
  public CasinoFallbackLobbyViewModel get() {
    return newInstance(environmentFactoryProvider.get());
  }

  public static CasinoFallbackLobbyViewModel_Factory create(
      Provider<FallbackLobbyEnvironmentFactory> environmentFactoryProvider) {
    return new CasinoFallbackLobbyViewModel_Factory(environmentFactoryProvider);
  }

  public static CasinoFallbackLobbyViewModel newInstance(
      FallbackLobbyEnvironmentFactory environmentFactory) {
    return new CasinoFallbackLobbyViewModel(environmentFactory);
  }
}
