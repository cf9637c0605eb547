/*
 * Builds FDLPViewModel objects for injection. get asks the stored provider for an
 * AuthenticationManager and hands it to newInstance, which calls the view model constructor
 * directly. The static create and newInstance let callers build either the factory or a view model
 * without going through an instance.
 */
package com.jalvolia.mobilebase.common;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;

import javax.inject.Provider;

public final class FDLPViewModel_Factory implements Provider<FDLPViewModel> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public FDLPViewModel_Factory(Provider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public FDLPViewModel get() {
    // The provider is queried on every get, so whether two view models share one manager depends
    // on how that provider is scoped.
    return newInstance(authenticationManagerProvider.get());
  }

  public static FDLPViewModel_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new FDLPViewModel_Factory(authenticationManagerProvider);
  }

  public static FDLPViewModel newInstance(AuthenticationManager authenticationManager) {
    return new FDLPViewModel(authenticationManager);
  }
}
