/*
 * get() resolves the jalvolia domain, the gnog domain and the IBrandConfig in that order. It hands
 * them to the static providesProductConfigBaseDomain, which calls NetworkingModule.INSTANCE and
 * returns the result only after checkNotNullFromProvides confirms it is not null. Because the
 * inputs are themselves BaseDomain values, the providers of those two domains must be resolvable
 * before this one can produce anything. Nothing is cached, so each get() resolves all three again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

/**
 * Derives the product-config BaseDomain from two other BaseDomain values plus brand config. Both
 * domain providers have the same type, so the constructor, create and get() must all keep
 * jalvolia first and gnog second.
 */
public final class NetworkingModule_ProvidesProductConfigBaseDomainFactory implements Provider {
  private final Provider<BaseDomain> jalvoliaBaseDomainProvider;

  private final Provider<BaseDomain> gnogBaseDomainProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesProductConfigBaseDomainFactory(
      final Provider<BaseDomain> jalvoliaBaseDomainProvider,
      final Provider<BaseDomain> gnogBaseDomainProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    this.jalvoliaBaseDomainProvider = jalvoliaBaseDomainProvider;
    this.gnogBaseDomainProvider = gnogBaseDomainProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesProductConfigBaseDomainFactory create(
      final Provider<BaseDomain> jalvoliaBaseDomainProvider,
      final Provider<BaseDomain> gnogBaseDomainProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesProductConfigBaseDomainFactory(jalvoliaBaseDomainProvider, gnogBaseDomainProvider, brandConfigProvider);
  }

  public static BaseDomain providesProductConfigBaseDomain(
      final BaseDomain jalvoliaBaseDomain, final BaseDomain gnogBaseDomain,
      final IBrandConfig brandConfig) {
    // Swapping the two domain arguments here would still compile, because both are BaseDomain, and
    // the module would then receive the gnog domain in the jalvolia slot.
    BaseDomain domain = NetworkingModule.INSTANCE.providesProductConfigBaseDomain(jalvoliaBaseDomain, gnogBaseDomain, brandConfig);
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    return providesProductConfigBaseDomain(jalvoliaBaseDomainProvider.get(), gnogBaseDomainProvider.get(), brandConfigProvider.get());
  }
}
