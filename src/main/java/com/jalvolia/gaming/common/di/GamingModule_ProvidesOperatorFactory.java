package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.app.Operator;
import com.jalvolia.gamingobjects.IBrandConfig;

import model.Utils;

public final class GamingModule_ProvidesOperatorFactory implements LazyProvider {
  private final LazyProvider<IBrandConfig> brandConfigProvider;

  public GamingModule_ProvidesOperatorFactory(LazyProvider<IBrandConfig> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  public static GamingModule_ProvidesOperatorFactory create(
      LazyProvider<IBrandConfig> brandConfigProvider) {
    return new GamingModule_ProvidesOperatorFactory(brandConfigProvider);
  }

  public static Operator providesOperator(IBrandConfig brandConfig) {
    Operator instance = GamingModule.INSTANCE.providesOperator(brandConfig);
    // The null check runs before return, so a null from the module is caught where it is created.
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public Operator get() {
    // The brand config is read from its provider on every get(), not captured when the factory is
    // built.
    return providesOperator(brandConfigProvider.get());
  }
}
