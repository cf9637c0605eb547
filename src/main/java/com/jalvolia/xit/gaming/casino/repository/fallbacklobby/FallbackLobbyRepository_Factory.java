package com.jalvolia.xit.gaming.casino.repository.fallbacklobby;

import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService;

import fe.a_2;

/**
 * Builds a new FallbackLobbyRepository on each get(). The service is taken from its supplier at
 * that moment, not when this factory is constructed.
 */
public final class FallbackLobbyRepository_Factory implements a_2<FallbackLobbyRepository> {
  private final a_2<FallbackLobbyService> fallbackLobbyServiceProvider;

  public FallbackLobbyRepository_Factory(
      a_2<FallbackLobbyService> fallbackLobbyServiceProvider) {
    this.fallbackLobbyServiceProvider = fallbackLobbyServiceProvider;
  }

  @Override
  public FallbackLobbyRepository get() {
    return newInstance(fallbackLobbyServiceProvider.get());
  }

  public static FallbackLobbyRepository_Factory create(
      a_2<FallbackLobbyService> fallbackLobbyServiceProvider) {
    return new FallbackLobbyRepository_Factory(fallbackLobbyServiceProvider);
  }

  /**
   * Lets a caller that already holds a service skip the supplier.
   */
  public static FallbackLobbyRepository newInstance(FallbackLobbyService fallbackLobbyService) {
    return new FallbackLobbyRepository(fallbackLobbyService);
  }
}
