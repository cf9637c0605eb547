/*
 * Builds RewardsScreenViewModel instances from two javax.inject Providers, one for the casino
 * lobby and one for PPW refresh events. The constructor, or create, stores the providers. get
 * resolves both, lobby first, and hands them to newInstance, which calls the view model
 * constructor.
 */
package com.jalvolia.casino.viewmodel.rewards;

import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;

import javax.inject.Provider;

public final class RewardsScreenViewModel_Factory implements Provider {
  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;

  public RewardsScreenViewModel_Factory(Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
  }

  /**
   * Each call constructs a fresh view model rather than reusing an earlier one, and it asks both
   * providers again every time.
   */
  @Override
  public RewardsScreenViewModel get() {
    return newInstance(casinoLobbyProvider.get(), ppwRefreshEventProvider.get());
  }

  public static RewardsScreenViewModel_Factory create(
      Provider<CasinoLobbyProvider> casinoLobbyProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    return new RewardsScreenViewModel_Factory(casinoLobbyProvider, ppwRefreshEventProvider);
  }

  public static RewardsScreenViewModel newInstance(CasinoLobbyProvider casinoLobbyProvider,
      PPWRefreshEventProvider ppwRefreshEventProvider) {
    return new RewardsScreenViewModel(casinoLobbyProvider, ppwRefreshEventProvider);
  }
}
