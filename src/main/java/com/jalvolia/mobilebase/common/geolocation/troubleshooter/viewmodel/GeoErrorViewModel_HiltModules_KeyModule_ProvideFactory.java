/*
 * Exposes the GeoErrorViewModel map key as a String provider. provide() reads the key from
 * KeyModule and rejects null, and get() forwards to it. A single stateless instance is shared
 * through InstanceHolder, which is initialized on the first create() call.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the view model key from {@link GeoErrorViewModel_HiltModules.KeyModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeoErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeoErrorViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = GeoErrorViewModel_HiltModules.KeyModule.provide();
    // Throws immediately if the key is null instead of returning it.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final GeoErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeoErrorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {

    }
  }
}
