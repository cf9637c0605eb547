/*
 * Supplies the PermissionViewModel key string. create hands back one shared instance, and get or
 * the static provide returns KeyModule's text after a null check.
 */
package com.jalvolia.mobilebase.common.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionViewModel_HiltModules_KeyModule_ProvideFactory implements
    Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key goes through Preconditions.checkNotNullFromProvides before it is returned.
    String key = PermissionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this on first use of InstanceHolder, making the single instance lazy and
     * thread-safe without locks.
     */
    private static final PermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PermissionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
