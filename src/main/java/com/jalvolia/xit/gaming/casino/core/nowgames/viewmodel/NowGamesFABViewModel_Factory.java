package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager;

import fe.a_2;

public final class NowGamesFABViewModel_Factory implements a_2 {
  private final a_2<NowGamesManager> nowGamesManagerProvider;

  public NowGamesFABViewModel_Factory(a_2<NowGamesManager> nowGamesManagerProvider) {
    this.nowGamesManagerProvider = nowGamesManagerProvider;
  }

  @Override
  public NowGamesFABViewModel get() {
    // Each call builds a fresh view model and asks the provider for the manager again, instead of
    // reusing one captured at construction.
    return newInstance(nowGamesManagerProvider.get());
  }

  public static NowGamesFABViewModel_Factory create(
      a_2<NowGamesManager> nowGamesManagerProvider) {
    return new NowGamesFABViewModel_Factory(nowGamesManagerProvider);
  }

  public static NowGamesFABViewModel newInstance(NowGamesManager nowGamesManager) {
    return new NowGamesFABViewModel(nowGamesManager);
  }
}
