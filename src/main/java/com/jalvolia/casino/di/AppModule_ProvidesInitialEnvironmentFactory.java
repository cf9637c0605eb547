/*
 * Supplies the initial Environment from the no-argument
 * AppModule.INSTANCE.providesInitialEnvironment and rejects a null result with
 * NullPointerException.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.Environment;

import javax.inject.Provider;

public final class AppModule_ProvidesInitialEnvironmentFactory implements Provider {
  @Override
  public Environment get() {
    return providesInitialEnvironment();
  }

  public static AppModule_ProvidesInitialEnvironmentFactory create() {
    // The factory holds no fields, so every create() returns the same InstanceHolder instance.
    // Each get() still asks the module again.
    return InstanceHolder.getInstance();
  }

  public static Environment providesInitialEnvironment() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesInitialEnvironment());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvidesInitialEnvironmentFactory INSTANCE = new AppModule_ProvidesInitialEnvironmentFactory();

    public static AppModule_ProvidesInitialEnvironmentFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
