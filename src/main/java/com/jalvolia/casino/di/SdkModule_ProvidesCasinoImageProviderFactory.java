/*
 * Supplies a CasinoImageProvider by passing a BrandConfigProvider to
 * SdkModule.INSTANCE.providesCasinoImageProvider. get() resolves the single held provider and
 * delegates to the static method of the same name. That method returns the module's result only
 * after checkNotNullFromProvides confirms it is not null, and throws a NullPointerException
 * otherwise. Each get() repeats both steps, and no image provider is kept between calls.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import javax.inject.Provider;

/**
 * This brandConfigProvider is a Provider of BrandConfigProvider. That type differs from the
 * IBrandConfig the networking factories take.
 */
public final class SdkModule_ProvidesCasinoImageProviderFactory implements Provider {
  private final Provider<BrandConfigProvider> brandConfigProvider;

  public SdkModule_ProvidesCasinoImageProviderFactory(
      final Provider<BrandConfigProvider> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  public static SdkModule_ProvidesCasinoImageProviderFactory create(
      final Provider<BrandConfigProvider> brandConfigProvider) {
    return new SdkModule_ProvidesCasinoImageProviderFactory(brandConfigProvider);
  }

  public static CasinoImageProvider providesCasinoImageProvider(
      final BrandConfigProvider brandConfigProvider) {
    CasinoImageProvider imageProvider = SdkModule.INSTANCE.providesCasinoImageProvider(brandConfigProvider);
    Preconditions.checkNotNullFromProvides(imageProvider);
    return imageProvider;
  }

  @Override
  public CasinoImageProvider get() {
    return providesCasinoImageProvider(brandConfigProvider.get());
  }
}
