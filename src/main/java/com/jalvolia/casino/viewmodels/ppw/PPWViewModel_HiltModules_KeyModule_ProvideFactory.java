/*
 * Exposes PPWViewModel's key as a Provider backed by one lazily created instance, with get() and
 * provide() both returning KeyModule's string after a non-null check.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String result=PPWViewModel_HiltModules.KeyModule.provide();
    // Throws when the key is null; KeyModule returns a literal, so execution always continues.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder, once per class loader, which gives create()
     * and getInstance() one shared factory.
     */
    private static final PPWViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =new PPWViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PPWViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
