/*
 * Builds NowGamesDrawerViewModel objects for dependency injection. get() asks the stored provider
 * for a NowGamesManager and hands it to newInstance, which calls the view model's constructor.
 * create() only wraps a provider in a new factory.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager;

import javax.inject.Provider;

public final class NowGamesDrawerViewModel_Factory implements Provider {
  private final Provider<NowGamesManager> managerProvider;

  public NowGamesDrawerViewModel_Factory(Provider<NowGamesManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public NowGamesDrawerViewModel get() {
    // Each call builds a new view model. Whether every instance shares one manager depends on what
    // the supplied provider returns.
    return newInstance(managerProvider.get());
  }

  public static NowGamesDrawerViewModel_Factory create(
      Provider<NowGamesManager> managerProvider) {
    return new NowGamesDrawerViewModel_Factory(managerProvider);
  }

  public static NowGamesDrawerViewModel newInstance(NowGamesManager manager) {
    return new NowGamesDrawerViewModel(manager);
  }
}
