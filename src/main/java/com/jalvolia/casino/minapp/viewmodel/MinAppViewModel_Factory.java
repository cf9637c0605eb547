/*
 * Supplies MinAppViewModel instances through the Provider contract. get() resolves one
 * MinAppManager from the stored provider and passes it to newInstance, which constructs a new view
 * model on each call.
 */
package com.jalvolia.casino.minapp.viewmodel;

import com.jalvolia.casino.minapp.managers.MinAppManager;

import javax.inject.Provider;

public final class MinAppViewModel_Factory implements Provider {
  private final Provider<MinAppManager> managerProvider;

  public MinAppViewModel_Factory(Provider<MinAppManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MinAppViewModel get() {
    return newInstance(managerProvider.get());
  }

  public static MinAppViewModel_Factory create(Provider<MinAppManager> managerProvider) {
    return new MinAppViewModel_Factory(managerProvider);
  }

  public static MinAppViewModel newInstance(MinAppManager manager) {
    return new MinAppViewModel(manager);
  }
}
