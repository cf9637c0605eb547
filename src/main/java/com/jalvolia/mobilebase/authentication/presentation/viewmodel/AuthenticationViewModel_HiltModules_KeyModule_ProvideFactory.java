/*
 * Exposes the AuthenticationViewModel key string through a Provider backed by a single shared
 * instance. create() always returns the InstanceHolder singleton, which the JVM initialises on
 * first access to that holder class. get() delegates to provide(), which null-checks the result of
 * KeyModule.provide().
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AuthenticationViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
