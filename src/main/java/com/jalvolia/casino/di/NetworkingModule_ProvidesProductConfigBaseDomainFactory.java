package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.networking.BaseDomain;

import inject.LazyProvider;

/**
 * Derives the product-config BaseDomain from two other BaseDomain values plus brand config. Both
 * domain providers have the same type, so the constructor, create and get() must all keep
 * jalvolia first and gnog second.
 */
public final class NetworkingModule_ProvidesProductConfigBaseDomainFactory implements LazyProvider {
  private final LazyProvider<BaseDomain> jalvoliaBaseDomainProvider;

  private final LazyProvider<BaseDomain> gnogBaseDomainProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesProductConfigBaseDomainFactory(
      final LazyProvider<BaseDomain> jalvoliaBaseDomainProvider,
      final LazyProvider<BaseDomain> gnogBaseDomainProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    this.jalvoliaBaseDomainProvider = jalvoliaBaseDomainProvider;
    this.gnogBaseDomainProvider = gnogBaseDomainProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesProductConfigBaseDomainFactory create(
      final LazyProvider<BaseDomain> jalvoliaBaseDomainProvider,
      final LazyProvider<BaseDomain> gnogBaseDomainProvider,
      final LazyProvider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesProductConfigBaseDomainFactory(jalvoliaBaseDomainProvider, gnogBaseDomainProvider, brandConfigProvider);
  }

  public static BaseDomain providesProductConfigBaseDomain(
      final BaseDomain jalvoliaBaseDomain, final BaseDomain gnogBaseDomain,
      final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesProductConfigBaseDomain(jalvoliaBaseDomain, gnogBaseDomain, brandConfig);
    Utils.throwIfNullProvided(domain);
    return domain;
  }

  /**
   * Both domain providers and the brand config are resolved on every call, in that order, before
   * the module sees them.
   */
  @Override
  public BaseDomain get() {
    return providesProductConfigBaseDomain(jalvoliaBaseDomainProvider.get(), gnogBaseDomainProvider.get(), brandConfigProvider.get());
  }
}
