/*
 * Exposes the PlaySpanPageViewModel key string as a Provider<String>. get() and the static
 * provide() both read KeyModule.provide(), and create() returns one shared factory.
 */
package com.jalvolia.mobilebase.playspan.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaySpanPageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaySpanPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = PlaySpanPageViewModel_HiltModules.KeyModule.provide();
    // The key goes through Preconditions.checkNotNullFromProvides before it is returned.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens on the first create() call; the
     * factory has no state, so one instance serves every caller.
     */
    private static final PlaySpanPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaySpanPageViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PlaySpanPageViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
