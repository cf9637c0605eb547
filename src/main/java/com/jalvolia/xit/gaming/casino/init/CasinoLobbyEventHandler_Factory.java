package com.jalvolia.xit.gaming.casino.init;

import inject.LazyProvider;

/**
 * Each get() builds a new CasinoLobbyEventHandler from whatever PPWRefreshEventProvider its
 * provider returns at that call. The factory stores only the provider.
 */
public final class CasinoLobbyEventHandler_Factory implements LazyProvider {
  private final LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider;

  public CasinoLobbyEventHandler_Factory(
      LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
  }

  public static CasinoLobbyEventHandler_Factory create(
      LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    return new CasinoLobbyEventHandler_Factory(ppwRefreshEventProvider);
  }

  public static CasinoLobbyEventHandler newInstance(
      PPWRefreshEventProvider ppwRefreshEventProvider) {
    return new CasinoLobbyEventHandler(ppwRefreshEventProvider);
  }

  @Override
  public CasinoLobbyEventHandler get() {
    return newInstance(ppwRefreshEventProvider.get());
  }
}
