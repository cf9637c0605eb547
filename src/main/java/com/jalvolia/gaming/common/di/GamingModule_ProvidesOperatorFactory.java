/*
 * Builds an Operator from the brand configuration: get() pulls an IBrandConfig from the injected
 * provider and passes it to GamingModule.INSTANCE.providesOperator, whose result must not be null.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.app.Operator;
import com.jalvolia.gamingobjects.IBrandConfig;

import dagger.internal.Preconditions;

public final class GamingModule_ProvidesOperatorFactory implements Provider {
  private final Provider<IBrandConfig> brandConfigProvider;

  public GamingModule_ProvidesOperatorFactory(Provider<IBrandConfig> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  public static GamingModule_ProvidesOperatorFactory create(
      Provider<IBrandConfig> brandConfigProvider) {
    return new GamingModule_ProvidesOperatorFactory(brandConfigProvider);
  }

  public static Operator providesOperator(IBrandConfig brandConfig) {
    Operator instance = GamingModule.INSTANCE.providesOperator(brandConfig);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public Operator get() {
    // The brand config is fetched anew on each get(), so the scoping of that provider decides
    // whether the same config object is reused.
    return providesOperator(brandConfigProvider.get());
  }
}
