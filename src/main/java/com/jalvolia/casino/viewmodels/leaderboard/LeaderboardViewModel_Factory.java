package com.jalvolia.casino.viewmodels.leaderboard;

import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;

import fe.a_2;

/**
 * Builds LeaderboardViewModel from a single CasinoDomainProvider source.
 */
public final class LeaderboardViewModel_Factory implements a_2 {
  private final a_2<CasinoDomainProvider> casinoDomainProvider;

  public LeaderboardViewModel_Factory(a_2<CasinoDomainProvider> casinoDomainProvider) {
    this.casinoDomainProvider = casinoDomainProvider;
  }

  /**
   * Returns a new view model on every call, asking the source again each time.
   */
  @Override
  public LeaderboardViewModel get() {
    return newInstance(casinoDomainProvider.get());
  }

  public static LeaderboardViewModel_Factory create(
      a_2<CasinoDomainProvider> casinoDomainProvider) {
    return new LeaderboardViewModel_Factory(casinoDomainProvider);
  }

  public static LeaderboardViewModel newInstance(CasinoDomainProvider casinoDomainProvider) {
    return new LeaderboardViewModel(casinoDomainProvider);
  }
}
