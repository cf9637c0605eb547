/*
 * Builds DailyRewardsViewModel instances for dependency injection: each get() pulls a current
 * value from both injected providers and hands them to the constructor through newInstance. create
 * wraps the two providers in a new factory, and newInstance lets a caller that already holds both
 * dependencies build the view model without any provider.
 */
package com.jalvolia.casino.viewmodels.rewards;

import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;

import javax.inject.Provider;

public final class DailyRewardsViewModel_Factory implements Provider {
  /**
   * Queried on every get() call rather than at construction, so each view model receives whatever
   * this provider returns at that moment.
   */
  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;

  public DailyRewardsViewModel_Factory(Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    this.casinoDomainProvider = casinoDomainProvider;
    this.ppwRefreshEventProvider = ppwRefreshEventProvider;
  }

  @Override
  public DailyRewardsViewModel get() {
    return newInstance(casinoDomainProvider.get(), ppwRefreshEventProvider.get());
  }

  public static DailyRewardsViewModel_Factory create(
      Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<PPWRefreshEventProvider> ppwRefreshEventProvider) {
    return new DailyRewardsViewModel_Factory(casinoDomainProvider, ppwRefreshEventProvider);
  }

  /**
   * Static, so the constructor call can be made without first building a factory.
   */
  public static DailyRewardsViewModel newInstance(CasinoDomainProvider casinoDomainProvider,
      PPWRefreshEventProvider ppwRefreshEventProvider) {
    return new DailyRewardsViewModel(casinoDomainProvider, ppwRefreshEventProvider);
  }
}
