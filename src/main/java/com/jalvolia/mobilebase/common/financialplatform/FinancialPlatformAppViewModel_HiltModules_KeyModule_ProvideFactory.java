/*
 * Exposes the FinancialPlatformAppViewModel map key as a String provider. provide() reads the key
 * from KeyModule and rejects null, and get() forwards to it. One stateless instance is shared
 * through InstanceHolder, which the JVM initializes on the first call to create().
 */
package com.jalvolia.mobilebase.common.financialplatform;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the view model key from {@link FinancialPlatformAppViewModel_HiltModules.KeyModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FinancialPlatformAppViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FinancialPlatformAppViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FinancialPlatformAppViewModel_HiltModules.KeyModule.provide();
    // Throws right away if KeyModule ever returns null, so a null key never reaches the map
    // binding.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FinancialPlatformAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FinancialPlatformAppViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {

    }
  }
}
