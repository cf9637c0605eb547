/*
 * Supplies ProductInfo from the no-argument AppModule.INSTANCE.providesProductInfo. A null result
 * raises NullPointerException.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;

import javax.inject.Provider;

public final class AppModule_ProvidesProductInfoFactory implements Provider {
  @Override
  public ProductInfo get() {
    return providesProductInfo();
  }

  public static AppModule_ProvidesProductInfoFactory create() {
    // The factory has no fields, so every create() returns one InstanceHolder instance, created on
    // first use.
    return InstanceHolder.getInstance();
  }

  public static ProductInfo providesProductInfo() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesProductInfo());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvidesProductInfoFactory INSTANCE = new AppModule_ProvidesProductInfoFactory();

    public static AppModule_ProvidesProductInfoFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
