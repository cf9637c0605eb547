/*
 * Supplies an AuthMetricsManager from the module's providesAuthMetricsManager, with no other
 * dependencies. get() forwards to the static helper, so direct callers and the provider path share
 * the same null check.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthMetricsManagerFactory implements Provider {
  private final AuthenticationModule module;

  public AuthenticationModule_ProvidesAuthMetricsManagerFactory(AuthenticationModule module) {
    this.module = module;
  }

  public static AuthenticationModule_ProvidesAuthMetricsManagerFactory create(
      AuthenticationModule module) {
    return new AuthenticationModule_ProvidesAuthMetricsManagerFactory(module);
  }

  public static AuthMetricsManager providesAuthMetricsManager(AuthenticationModule instance) {
    AuthMetricsManager manager = instance.providesAuthMetricsManager();
    // Throws NullPointerException if the module returns null; the factory never substitutes a
    // default.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public AuthMetricsManager get() {
    return providesAuthMetricsManager(module);
  }
}
