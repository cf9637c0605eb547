/*
 * Supplies the PushNotificationPrimerViewModel key as a Provider of String. create returns one
 * shared instance from InstanceHolder. Both get and the static provide return the KeyModule text
 * after a null check, so callers get the same string with or without a factory instance.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationPrimerViewModel_HiltModules_KeyModule_ProvideFactory implements
    Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PushNotificationPrimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key text comes from KeyModule and passes through Preconditions.checkNotNullFromProvides before it is returned.
    String key = PushNotificationPrimerViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM builds this field on first access to InstanceHolder, so the single instance is
     * created lazily and thread-safely without locking.
     */
    private static final PushNotificationPrimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PushNotificationPrimerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
