package com.jalvolia.casino.di.providers;

import com.jalvolia.gamingobjects.IBrandConfig;

import javax.inject.Provider;

/**
 * Makes a new CasinoConfigProviderImpl per get(), around whichever IBrandConfig the Provider yields at
 * that moment.
 */
public final class CasinoConfigProviderImpl_Factory implements Provider {
  private final Provider<IBrandConfig> brandConfigProvider;

  public CasinoConfigProviderImpl_Factory(Provider<IBrandConfig> brandConfigProvider) {
    this.brandConfigProvider = brandConfigProvider;
  }

  public static CasinoConfigProviderImpl_Factory create(
      Provider<IBrandConfig> brandConfigProvider) {
    return new CasinoConfigProviderImpl_Factory(brandConfigProvider);
  }

  /**
   * Callable directly when an IBrandConfig is already at hand, with no Provider involved.
   */
  public static CasinoConfigProviderImpl newInstance(IBrandConfig brandConfig) {
    return new CasinoConfigProviderImpl(brandConfig);
  }

  @Override
  public CasinoConfigProviderImpl get() {
    return newInstance(brandConfigProvider.get());
  }
}
