/*
 * Exposes the StartupViewModel key from KeyModule as a provider, through a single shared factory
 * instance.
 */
package com.jalvolia.mobilebase.common.startup;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartupViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static StartupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded on first use, so the stateless shared instance is created lazily
    // and without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = StartupViewModel_HiltModules.KeyModule.provide();
    // Dagger's check throws a NullPointerException if the key were null, so callers never receive
    // a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final StartupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartupViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
