/*
 * Exposes the AppReviewViewModel key string as a Provider. get and the static provide both read
 * KeyModule.provide and pass the value through Dagger's null check, which throws when the module
 * returns null. The factory keeps no state, so create hands back a single shared instance from
 * InstanceHolder.
 */
package com.jalvolia.mobilebase.common.appreview.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AppReviewViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * JVM class initialization builds this once, the first time create reaches InstanceHolder.
     */
    private static final AppReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppReviewViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
