package com.jalvolia.mobilebase.common;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;

import provider.LazyProvider;

/**
 * Holds no instance: each get() resolves the AuthenticationManager provider and builds a fresh
 * FDLPViewModel.
 */
public final class FDLPViewModel_Factory implements LazyProvider<FDLPViewModel> {
  private final LazyProvider<AuthenticationManager> authenticationManagerProvider;

  public FDLPViewModel_Factory(LazyProvider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public FDLPViewModel get() {
    return newInstance(authenticationManagerProvider.get());
  }

  public static FDLPViewModel_Factory create(
      LazyProvider<AuthenticationManager> authenticationManagerProvider) {
    return new FDLPViewModel_Factory(authenticationManagerProvider);
  }

  /**
   * Lets code that already has the manager build the view model without going through a provider.
   */
  public static FDLPViewModel newInstance(AuthenticationManager authenticationManager) {
    return new FDLPViewModel(authenticationManager);
  }
}
