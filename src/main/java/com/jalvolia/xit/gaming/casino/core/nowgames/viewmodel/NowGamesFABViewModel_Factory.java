/*
 * Builds NowGamesFABViewModel objects for dependency injection. get() takes a NowGamesManager from
 * the stored provider and passes it to newInstance, which calls the constructor. The static
 * create() wraps a given provider in a new factory.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager;

import javax.inject.Provider;

public final class NowGamesFABViewModel_Factory implements Provider {
  private final Provider<NowGamesManager> nowGamesManagerProvider;

  public NowGamesFABViewModel_Factory(Provider<NowGamesManager> nowGamesManagerProvider) {
    this.nowGamesManagerProvider = nowGamesManagerProvider;
  }

  @Override
  public NowGamesFABViewModel get() {
    // The provider is asked for a manager on every call, so each call yields a new view model
    // around whatever manager the provider returns.
    return newInstance(nowGamesManagerProvider.get());
  }

  public static NowGamesFABViewModel_Factory create(
      Provider<NowGamesManager> nowGamesManagerProvider) {
    return new NowGamesFABViewModel_Factory(nowGamesManagerProvider);
  }

  public static NowGamesFABViewModel newInstance(NowGamesManager nowGamesManager) {
    return new NowGamesFABViewModel(nowGamesManager);
  }
}
