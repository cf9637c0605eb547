/*
 * Supplies the restricted-credits view model's string key through one shared Provider instance:
 * get() and the static provide() both read KeyModule.provide() and check that the result is not
 * null before returning it.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWRestrictedCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWRestrictedCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String result=PPWRestrictedCasinoCreditsCardViewModel_HiltModules.KeyModule.provide();
    // Throws instead of passing on a null key; KeyModule.provide() returns a string literal, so
    // this check never fails here.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, which the JVM does once and thread-safely, so
     * create() and getInstance() always return this same object.
     */
    private static final PPWRestrictedCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =new PPWRestrictedCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PPWRestrictedCasinoCreditsCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
