package com.jalvolia.casino.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.app.AppInfo;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;

import inject.LazyProvider;

/**
 * Holds the dependency providers only; nothing is resolved until get() runs.
 */
public final class AppModule_ProvideAppInfoFactory implements LazyProvider {
  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<BrandConfigProvider> brandConfigProvider;

  public AppModule_ProvideAppInfoFactory(LazyProvider<Context> contextProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider) {
    this.contextProvider = contextProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  /**
   * Each call resolves context, then brand config, left to right, and asks the module again; no
   * instance is cached here.
   */
  @Override
  public AppInfo get() {
    return provideAppInfo(contextProvider.get(), brandConfigProvider.get());
  }

  public static AppModule_ProvideAppInfoFactory create(LazyProvider<Context> contextProvider,
      LazyProvider<BrandConfigProvider> brandConfigProvider) {
    return new AppModule_ProvideAppInfoFactory(contextProvider, brandConfigProvider);
  }

  /**
   * Routes the module result through Utils.throwIfNullProvided.
   */
  public static AppInfo provideAppInfo(Context context, BrandConfigProvider brandConfigProvider) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.provideAppInfo(context, brandConfigProvider));
  }
}
