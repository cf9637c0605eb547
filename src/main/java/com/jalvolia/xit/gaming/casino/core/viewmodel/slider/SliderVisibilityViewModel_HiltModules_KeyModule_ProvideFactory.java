/*
 * Exposes the SliderVisibilityViewModel key string as a javax.inject Provider, using one shared
 * factory object. create returns the instance held by InstanceHolder, while get and the static
 * provide both fetch the string from KeyModule and run Dagger's not-null check on it.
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
public final class SliderVisibilityViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static SliderVisibilityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = SliderVisibilityViewModel_HiltModules.KeyModule.provide();
    // Fails with an exception if KeyModule returns null instead of passing the null on.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  // INSTANCE is built when this holder class is first initialized, which the JVM does once, on the
  // first create call.
  public static final class InstanceHolder {
    private static final SliderVisibilityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SliderVisibilityViewModel_HiltModules_KeyModule_ProvideFactory();

    public static SliderVisibilityViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
