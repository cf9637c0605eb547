/*
 * Builds LeaderboardViewModel from one CasinoDomainProvider. The factory keeps a Provider and
 * resolves it afresh on each get, while newInstance takes an already resolved value and calls the
 * constructor directly.
 */
package com.jalvolia.casino.viewmodels.leaderboard;

import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;

import javax.inject.Provider;

public final class LeaderboardViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  public LeaderboardViewModel_Factory(Provider<CasinoDomainProvider> casinoDomainProvider) {
    this.casinoDomainProvider = casinoDomainProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    return newInstance(casinoDomainProvider.get());
  }

  /**
   * Returns a new factory on each call; the provider is not checked for null here.
   */
  public static LeaderboardViewModel_Factory create(
      Provider<CasinoDomainProvider> casinoDomainProvider) {
    return new LeaderboardViewModel_Factory(casinoDomainProvider);
  }

  public static LeaderboardViewModel newInstance(CasinoDomainProvider casinoDomainProvider) {
    return new LeaderboardViewModel(casinoDomainProvider);
  }
}
