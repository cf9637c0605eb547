/*
 * Supplies the string key for PPWDynastyCardViewModel, the qualified class name from
 * KeyModule.provide, through a stateless Provider shared as a single instance from the nested
 * holder.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWDynastyCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWDynastyCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWDynastyCardViewModel_HiltModules.KeyModule.provide();
    // Throws instead of returning a null key if KeyModule.provide ever yields null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PPWDynastyCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWDynastyCardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWDynastyCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
