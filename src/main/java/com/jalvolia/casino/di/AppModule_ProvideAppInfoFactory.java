/*
 * Supplies an AppInfo by taking a Context and a BrandConfigProvider from their providers and
 * passing both to AppModule.INSTANCE.provideAppInfo. The get() path and the static provideAppInfo
 * path run through the same null check, so neither one can return null.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;

import javax.inject.Provider;

public final class AppModule_ProvideAppInfoFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  public AppModule_ProvideAppInfoFactory(Provider<Context> contextProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.contextProvider = contextProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public AppInfo get() {
    // Each call fetches both dependencies again and calls the module again. This class caches
    // nothing, so any reuse comes from the providers it was given.
    return provideAppInfo(contextProvider.get(), brandConfigProvider.get());
  }

  public static AppModule_ProvideAppInfoFactory create(Provider<Context> contextProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new AppModule_ProvideAppInfoFactory(contextProvider, brandConfigProvider);
  }

  /**
   * Routes the module result through Preconditions.checkNotNullFromProvides.
   */
  public static AppInfo provideAppInfo(Context context, BrandConfigProvider brandConfigProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppInfo(context, brandConfigProvider));
  }
}
