/*
 * Supplies a LogoutManager by calling the module's provideLogoutManager, which takes no inputs.
 * get() and the static helper share one path, and the helper's null check turns a null from the
 * module into NullPointerException rather than a null injection.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.logout.LogoutManager;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideLogoutManagerFactory implements Provider {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideLogoutManagerFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvideLogoutManagerFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvideLogoutManagerFactory(module);
  }

  public static LogoutManager provideLogoutManager(AuthenticationModule instance) {
    LogoutManager manager = instance.provideLogoutManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public LogoutManager get() {
    // No caching: each call reaches the module again.
    return provideLogoutManager(module);
  }
}
