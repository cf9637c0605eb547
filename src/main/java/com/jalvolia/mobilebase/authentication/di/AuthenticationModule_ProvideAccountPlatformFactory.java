/*
 * Supplies an AccountPlatformSession by calling the module's provideAccountPlatform. get() hands
 * off to the static helper, which rejects a null result. Nothing is cached, so every get() reaches
 * the module again.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.AccountPlatformSession;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAccountPlatformFactory implements Provider {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvideAccountPlatformFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvideAccountPlatformFactory create(AuthenticationModule module) {
    return new AuthenticationModule_ProvideAccountPlatformFactory(module);
  }

  public static AccountPlatformSession provideAccountPlatform(AuthenticationModule instance) {
    AccountPlatformSession session = instance.provideAccountPlatform();
    // Throws NullPointerException if the module returned null, so callers of get() never receive
    // null.
    Preconditions.checkNotNullFromProvides(session);
    return session;
  }

  @Override
  public AccountPlatformSession get() {
    return provideAccountPlatform(module);
  }
}
