/*
 * Supplies the string key for PPWQuestsCardViewModel, the qualified class name from
 * KeyModule.provide, through a stateless Provider exposed as one shared instance from the nested
 * holder.
 */
package com.jalvolia.casino.viewmodels.ppw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PPWQuestsCardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PPWQuestsCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PPWQuestsCardViewModel_HiltModules.KeyModule.provide();
    // Throws if the key is null, so a null key never reaches the caller.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final PPWQuestsCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PPWQuestsCardViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PPWQuestsCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
