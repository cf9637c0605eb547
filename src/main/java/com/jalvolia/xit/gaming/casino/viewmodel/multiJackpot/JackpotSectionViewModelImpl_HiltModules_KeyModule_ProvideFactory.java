/*
 * Hands out the section view model's string key, its fully qualified class name, as a
 * Provider<String> backed by a single stateless shared instance.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JackpotSectionViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    // Just delegates to the static provide(), so instance access and static access yield the same
    // key.
    return provide();
  }

  public static JackpotSectionViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Rebuilds the key on every call and checks it through Preconditions.checkNotNullFromProvides, and nothing is
   * cached.
   */
  public static String provide() {
    String key = JackpotSectionViewModelImpl_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first access to InstanceHolder, and JVM class initialization makes that
     * creation thread-safe.
     */
    private static final JackpotSectionViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new JackpotSectionViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    public static JackpotSectionViewModelImpl_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
