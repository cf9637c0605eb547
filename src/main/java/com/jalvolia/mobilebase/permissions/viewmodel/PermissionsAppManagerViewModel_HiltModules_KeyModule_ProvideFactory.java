/*
 * Exposes KeyModule's string key as a Provider: get() and the static provide() both read
 * KeyModule.provide() and reject a null result, while create() hands out one shared instance.
 */
package com.jalvolia.mobilebase.permissions.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionsAppManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionsAppManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder's static field is set when InstanceHolder is first loaded, so the single
    // instance is built once without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = PermissionsAppManagerViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key is null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PermissionsAppManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionsAppManagerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
