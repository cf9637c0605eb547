/*
 * Supplies FallbackLobbyRepository objects through the javax.inject Provider interface, building
 * each one from a FallbackLobbyService that is taken from a wrapped provider only when get() runs.
 */
package com.jalvolia.xit.gaming.casino.repository.fallbacklobby;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService;

import javax.inject.Provider;

public final class FallbackLobbyRepository_Factory implements Provider<FallbackLobbyRepository> {
  /**
   * Kept unresolved, so constructing this factory does not yet need a FallbackLobbyService to
   * exist.
   */
  private final Provider<FallbackLobbyService> fallbackLobbyServiceProvider;

  public FallbackLobbyRepository_Factory(
      Provider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    this.fallbackLobbyServiceProvider = fallbackLobbyServiceProvider;
  }

  @Override
  public FallbackLobbyRepository get() {
    // Each call constructs a new repository; whether successive repositories share one service
    // depends on what the wrapped provider returns.
    return newInstance(fallbackLobbyServiceProvider.get());
  }

  public static FallbackLobbyRepository_Factory create(
      Provider<FallbackLobbyService> fallbackLobbyServiceProvider) {
    return new FallbackLobbyRepository_Factory(fallbackLobbyServiceProvider);
  }

  public static FallbackLobbyRepository newInstance(FallbackLobbyService fallbackLobbyService) {
    return new FallbackLobbyRepository(fallbackLobbyService);
  }
}
