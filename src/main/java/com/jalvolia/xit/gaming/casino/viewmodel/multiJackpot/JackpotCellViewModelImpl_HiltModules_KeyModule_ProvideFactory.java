/*
 * Exposes the cell view model's string key as a Provider<String> through one shared stateless
 * instance; get() and the static provide() return the same value.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JackpotCellViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JackpotCellViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = JackpotCellViewModelImpl_HiltModules.KeyModule.provide();
    // Throws if the key is null, which cannot happen here because KeyModule.provide() returns a
    // literal.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, and JVM class initialization makes that
     * thread-safe.
     */
    private static final JackpotCellViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new JackpotCellViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    public static JackpotCellViewModelImpl_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
