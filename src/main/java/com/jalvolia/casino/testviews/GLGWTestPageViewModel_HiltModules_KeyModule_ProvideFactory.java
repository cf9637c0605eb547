/*
 * Supplies the GLGWTestPageViewModel key string through the Provider contract by calling
 * KeyModule.provide() and null-checking what it returns. InstanceHolder keeps one shared factory
 * that the JVM creates lazily on the first create() call.
 */
package com.jalvolia.casino.testviews;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GLGWTestPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static GLGWTestPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = GLGWTestPageViewModel_HiltModules.KeyModule.provide();
    // Throws at once if the key is null, instead of passing a null key on to the injection graph.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final GLGWTestPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GLGWTestPageViewModel_HiltModules_KeyModule_ProvideFactory();

    public static GLGWTestPageViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
