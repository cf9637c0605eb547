/*
 * Provides the NetworkSnackbarViewModel key string. create always returns the single instance from
 * InstanceHolder. get and the static provide both return KeyModule's constant after a null check.
 */
package com.jalvolia.mobilebase.common.ui.screens.networkSnackbar;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkSnackbarViewModel_HiltModules_KeyModule_ProvideFactory implements
    Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NetworkSnackbarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The KeyModule text passes through Preconditions.checkNotNullFromProvides before being returned.
    String key = NetworkSnackbarViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built by the JVM on first access to InstanceHolder, so creation is lazy and thread-safe with
     * no explicit lock.
     */
    private static final NetworkSnackbarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkSnackbarViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
