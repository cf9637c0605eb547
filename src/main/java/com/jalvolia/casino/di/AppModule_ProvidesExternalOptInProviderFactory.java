/*
 * Supplies the ExternalOptInHandler from the no-argument
 * AppModule.INSTANCE.providesExternalOptInProvider and throws NullPointerException if the module
 * returns null.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler;

import javax.inject.Provider;

public final class AppModule_ProvidesExternalOptInProviderFactory implements Provider {
  @Override
  public ExternalOptInHandler get() {
    // Calls the module on every get(), so sharing the factory does not mean the handler is shared.
    return providesExternalOptInProvider();
  }

  /**
   * The factory has no dependencies and no state, so create() returns the single InstanceHolder
   * instance instead of allocating a new one.
   */
  public static AppModule_ProvidesExternalOptInProviderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static ExternalOptInHandler providesExternalOptInProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesExternalOptInProvider());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvidesExternalOptInProviderFactory INSTANCE = new AppModule_ProvidesExternalOptInProviderFactory();

    public static AppModule_ProvidesExternalOptInProviderFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
