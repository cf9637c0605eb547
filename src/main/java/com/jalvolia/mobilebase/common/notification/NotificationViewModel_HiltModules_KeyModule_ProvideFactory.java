/*
 * Exposes the NotificationViewModel map key as a String provider. provide() reads the key from
 * KeyModule and rejects null, and get() forwards to it. One stateless instance is shared through
 * InstanceHolder and created on the first create() call.
 */
package com.jalvolia.mobilebase.common.notification;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the view model key from {@link NotificationViewModel_HiltModules.KeyModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = NotificationViewModel_HiltModules.KeyModule.provide();
    // Throws immediately if KeyModule returns null, so callers never receive a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final NotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {

    }
  }
}
