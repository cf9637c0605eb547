/*
 * Creates a new BrandConfigProviderImpl per get() call, wrapping whatever IBrandConfig the held
 * provider returns at that moment.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.gamingobjects.IBrandConfig;

import javax.inject.Provider;

public final class BrandConfigProviderImpl_Factory implements Provider<BrandConfigProviderImpl> {
  private final Provider<IBrandConfig> brandConfigProvider;

  public BrandConfigProviderImpl_Factory(Provider<IBrandConfig> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public BrandConfigProviderImpl get() {
    // The brand config is looked up on every call rather than cached, so a provider that changes
    // its result yields instances built on different configs.
    return newInstance(brandConfigProvider.get());
  }

  public static BrandConfigProviderImpl_Factory create(Provider<IBrandConfig> brandConfigProvider) {
    return new BrandConfigProviderImpl_Factory(brandConfigProvider);
  }

  public static BrandConfigProviderImpl newInstance(IBrandConfig brandConfig) {
    return new BrandConfigProviderImpl(brandConfig);
  }
}
