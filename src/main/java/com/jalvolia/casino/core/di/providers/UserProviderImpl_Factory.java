/*
 * Builds a UserProviderImpl around an AuthenticationManager, resolving the manager through the
 * stored provider only when get() is invoked.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;

import javax.inject.Provider;

public final class UserProviderImpl_Factory implements Provider<UserProviderImpl> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public UserProviderImpl_Factory(Provider<AuthenticationManager> authenticationManagerProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public UserProviderImpl get() {
    // Each call constructs a fresh UserProviderImpl. Whether callers share one
    // AuthenticationManager depends entirely on what the supplied provider returns, since this
    // factory keeps no instance of its own.
    return newInstance(authenticationManagerProvider.get());
  }

  public static UserProviderImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new UserProviderImpl_Factory(authenticationManagerProvider);
  }

  public static UserProviderImpl newInstance(AuthenticationManager authenticationManager) {
    return new UserProviderImpl(authenticationManager);
  }
}
