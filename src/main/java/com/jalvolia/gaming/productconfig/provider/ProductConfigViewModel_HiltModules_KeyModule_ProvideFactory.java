/*
 * Wraps KeyModule.provide() as a stateless Provider of the view model's key string, shared through
 * a single instance held in InstanceHolder.
 */
package com.jalvolia.gaming.productconfig.provider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance, which is created when InstanceHolder is first initialized.
    // The factory keeps no state, so every caller can share it.
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = ProductConfigViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProductConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductConfigViewModel_HiltModules_KeyModule_ProvideFactory();

    public static ProductConfigViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
