/*
 * Supplies the SliderGameViewModel key string through the javax.inject Provider interface, using
 * one shared factory object. create hands out the single instance kept in InstanceHolder. Both get
 * and the static provide read the key from SliderGameViewModel_HiltModules.KeyModule and pass it
 * through Dagger's not-null check before returning it.
 */
package com.jalvolia.xit.gaming.casino.core.viewmodel.slider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SliderGameViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SliderGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = SliderGameViewModel_HiltModules.KeyModule.provide();
    // Throws if KeyModule.provide returns null, so a null key never reaches the caller.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  // The nested holder delays building INSTANCE until create first calls getInstance, and JVM class
  // initialization makes that happen once.
  public static final class InstanceHolder {
    private static final SliderGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SliderGameViewModel_HiltModules_KeyModule_ProvideFactory();

    public static SliderGameViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
