/*
 * Supplies the string key for PPWGlobalCasinoCreditsCardViewModel, which KeyModule.provide returns
 * as its qualified class name, through a stateless Provider whose single shared instance lives in
 * the nested holder.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWGlobalCasinoCreditsCardViewModel_HiltModules.KeyModule.provide();
    // Raises an exception on a null key rather than letting null flow to whoever consumes this
    // key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWGlobalCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
