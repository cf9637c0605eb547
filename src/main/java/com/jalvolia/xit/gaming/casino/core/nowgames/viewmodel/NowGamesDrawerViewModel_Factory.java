package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager;

import fe.a_2;

public final class NowGamesDrawerViewModel_Factory implements a_2 {
  private final a_2<NowGamesManager> managerProvider;

  public NowGamesDrawerViewModel_Factory(a_2<NowGamesManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public NowGamesDrawerViewModel get() {
    // A new view model is built on every call, and the manager is requested from its provider each
    // time rather than kept.
    return newInstance(managerProvider.get());
  }

  public static NowGamesDrawerViewModel_Factory create(
      a_2<NowGamesManager> managerProvider) {
    return new NowGamesDrawerViewModel_Factory(managerProvider);
  }

  public static NowGamesDrawerViewModel newInstance(NowGamesManager manager) {
    return new NowGamesDrawerViewModel(manager);
  }
}
