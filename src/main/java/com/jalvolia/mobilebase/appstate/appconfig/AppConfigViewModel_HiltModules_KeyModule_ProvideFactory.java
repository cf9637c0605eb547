/*
 * Exposes the AppConfigViewModel key string as a Provider, with create() returning one shared
 * factory instance. Both get() and the static provide() delegate to KeyModule.provide().
 */
package com.jalvolia.mobilebase.appstate.appconfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static AppConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AppConfigViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the module method returns null, so a null key is not passed
    // on to callers.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final AppConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppConfigViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
