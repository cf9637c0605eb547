/*
 * Exposes the AppSessionViewModel key as a Provider<String>. Both get() and the static provide()
 * delegate to KeyModule.provide() and null-check the result with Dagger's Preconditions.
 */
package com.jalvolia.mobilebase.appstate.appsession;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSessionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppSessionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AppSessionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The factory holds no state, so one instance is shared. Java initializes INSTANCE only when
   * create() first touches this holder class.
   */
  public static final class InstanceHolder {
    private static final AppSessionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSessionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
