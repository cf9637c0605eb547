/*
 * Supplies the Gson used for app configuration. It resolves a ProductInfo and passes it to
 * AppStateModule.providesAppConfigGson, so any product-specific setup lives in the module. The
 * result is null-checked.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.ProductInfo;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class AppStateModule_ProvidesAppConfigGsonFactory implements Provider<Gson> {
  private final AppStateModule module;

  private final Provider<ProductInfo> productInfoProvider;

  public AppStateModule_ProvidesAppConfigGsonFactory(AppStateModule module,
      Provider<ProductInfo> productInfoProvider) {
    this.module = module;
    this.productInfoProvider = productInfoProvider;
  }

  @Override
  public Gson get() {
    // ProductInfo is resolved each call, and the module runs again each time. Nothing here reuses
    // an earlier Gson.
    return providesAppConfigGson(module, productInfoProvider.get());
  }

  public static AppStateModule_ProvidesAppConfigGsonFactory create(AppStateModule module,
      Provider<ProductInfo> productInfoProvider) {
    return new AppStateModule_ProvidesAppConfigGsonFactory(module, productInfoProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Gson providesAppConfigGson(AppStateModule instance, ProductInfo productInfo) {
    Gson gson = instance.providesAppConfigGson(productInfo);
    // A null Gson from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
