/*
 * Supplies the MinAppViewModel key string through the Provider contract by delegating to
 * KeyModule.provide() and null-checking the result. The nested InstanceHolder keeps one shared
 * factory instance, and the JVM initialises it lazily the first time create() is called.
 */
package com.jalvolia.casino.minapp.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinAppViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static MinAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = MinAppViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the key is null, so a null key never reaches the injection graph.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final MinAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MinAppViewModel_HiltModules_KeyModule_ProvideFactory();

    public static MinAppViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
