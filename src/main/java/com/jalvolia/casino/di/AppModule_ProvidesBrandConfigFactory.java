/*
 * Supplies the IBrandConfig from AppModule.INSTANCE.providesBrandConfig, which takes no inputs, so
 * the factory holds no state and one shared instance serves every caller.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.gamingobjects.IBrandConfig;

import javax.inject.Provider;

public final class AppModule_ProvidesBrandConfigFactory implements Provider {
  @Override
  public IBrandConfig get() {
    return providesBrandConfig();
  }

  public static AppModule_ProvidesBrandConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static IBrandConfig providesBrandConfig() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesBrandConfig());
  }

  /**
   * Holds that shared instance. It is created when this class is first initialized, which happens
   * on the first getInstance call.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvidesBrandConfigFactory INSTANCE = new AppModule_ProvidesBrandConfigFactory();

    public static AppModule_ProvidesBrandConfigFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
