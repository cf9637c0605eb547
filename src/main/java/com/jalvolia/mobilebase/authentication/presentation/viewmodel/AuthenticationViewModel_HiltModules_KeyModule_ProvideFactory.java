package com.jalvolia.mobilebase.authentication.presentation.viewmodel;

import model.Utils;

import fe.LazyProvider;

/**
 * This factory is stateless, so one shared instance serves every create() call.
 */
public final class AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements LazyProvider {
  @Override
  public String get() {
    return provide();
  }

  public static AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AuthenticationViewModel_HiltModules.KeyModule.provide();
    Utils.throwIfNullProvided(key);
    return key;
  }

  /**
   * The holder class is initialized on the first create(). JVM class initialization builds
   * INSTANCE once, even when calls arrive concurrently.
   */
  public static final class InstanceHolder {
    private static final AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
