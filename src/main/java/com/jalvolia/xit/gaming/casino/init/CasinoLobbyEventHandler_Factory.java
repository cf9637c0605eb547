/*
 * Builds CasinoLobbyEventHandler objects for dependency injection from a stored provider of
 * PPWRefreshEventProvider. get fetches a value from that provider and passes it to newInstance,
 * which calls the handler constructor.
 */
package com.jalvolia.xit.gaming.casino.init;

import javax.inject.Provider;

public final class CasinoLobbyEventHandler_Factory implements Provider {
  private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;

  public CasinoLobbyEventHandler_Factory(
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
  }

  public static CasinoLobbyEventHandler_Factory create(
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    return new CasinoLobbyEventHandler_Factory(ppwRefreshEventProvider);
  }

  public static CasinoLobbyEventHandler newInstance(
      PPWRefreshEventProvider ppwRefreshEventProvider) {
    return new CasinoLobbyEventHandler(ppwRefreshEventProvider);
  }

  /**
   * Makes a new handler on every call, using whatever the stored provider returns at that moment.
   */
  @Override
  public CasinoLobbyEventHandler get() {
    return newInstance(ppwRefreshEventProvider.get());
  }
}
