package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import inject.LazyProvider;

/**
 * This brandConfigProvider is a LazyProvider of BrandConfigProvider. That type differs from the
 * IBrandConfig the networking factories take.
 */
public final class SdkModule_ProvidesCasinoImageProviderFactory implements LazyProvider {
  private final LazyProvider<BrandConfigProvider> brandConfigProvider;

  public SdkModule_ProvidesCasinoImageProviderFactory(
      final LazyProvider<BrandConfigProvider> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  public static SdkModule_ProvidesCasinoImageProviderFactory create(
      final LazyProvider<BrandConfigProvider> brandConfigProvider) {
    return new SdkModule_ProvidesCasinoImageProviderFactory(brandConfigProvider);
  }

  public static CasinoImageProvider providesCasinoImageProvider(
      final BrandConfigProvider brandConfigProvider) {
    CasinoImageProvider imageProvider = SdkModule.INSTANCE.providesCasinoImageProvider(brandConfigProvider);
    Utils.throwIfNullProvided(imageProvider);
    return imageProvider;
  }

  /**
   * The brand config provider is resolved on each call and SdkModule builds the image provider
   * from it again.
   */
  @Override
  public CasinoImageProvider get() {
    return providesCasinoImageProvider(brandConfigProvider.get());
  }
}
