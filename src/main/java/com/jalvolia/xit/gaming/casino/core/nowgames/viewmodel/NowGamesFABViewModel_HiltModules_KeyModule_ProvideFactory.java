/*
 * Supplies the floating-button view model's string key through the Provider interface. get()
 * delegates to the static provide(), which reads KeyModule.provide() and rejects a null result
 * through Dagger's check. create() returns a single factory object held in InstanceHolder.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NowGamesFABViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static NowGamesFABViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = NowGamesFABViewModel_HiltModules.KeyModule.provide();
    // If KeyModule ever returned null, this line would throw rather than let a null key escape.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final NowGamesFABViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NowGamesFABViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
