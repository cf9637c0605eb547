package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.gamingobjects.IBrandConfig;

import inject.LazyProvider;

public final class AppModule_ProvidesBrandConfigFactory implements LazyProvider {
  @Override
  public IBrandConfig get() {
    return providesBrandConfig();
  }

  /**
   * The factory holds no state, so create() always returns one shared instance.
   */
  public static AppModule_ProvidesBrandConfigFactory create() {
    return InstanceHolder.getInstance();
  }

  public static IBrandConfig providesBrandConfig() {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.providesBrandConfig());
  }

  /**
   * The JVM builds INSTANCE once, on first use of this holder, without explicit locking.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvidesBrandConfigFactory INSTANCE = new AppModule_ProvidesBrandConfigFactory();

    public static AppModule_ProvidesBrandConfigFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
