/*
 * Gives the rollover bonus view model's key to the injector from a single lazily created instance;
 * get() delegates to the static provide(), which reads KeyModule.provide() and rejects a null
 * result.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWRolloverBonusCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWRolloverBonusCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String result=PPWRolloverBonusCardViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, so a missing key cannot reach the view model map; here the key is
    // a constant string and passes.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  public static final class InstanceHolder {
    /**
     * The nested holder class delays creating this factory until create() or getInstance() first
     * touches it, and the JVM's class initialization guarantees it happens once.
     */
    private static final PPWRolloverBonusCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =new PPWRolloverBonusCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PPWRolloverBonusCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
