/*
 * Supplies an ExperimentsService by asking the NetworkModule singleton, reached through its static
 * INSTANCE field, to build it from a DkNetworking client and a BaseDomain. Unlike the
 * FeatureModule factories, no module instance is stored or passed in. Each get resolves the
 * client, then the base domain, and goes through the static providesExperimentService.
 */
package com.jalvolia.gaming.featuremanagement.di;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.featuremanagement.api.service.ExperimentsService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import javax.inject.Provider;

public final class NetworkModule_ProvidesExperimentServiceFactory implements Provider<ExperimentsService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> baseDomainProvider;

  /**
   * Only the two providers are kept, because the module comes from the static INSTANCE field
   * rather than from a field here.
   */
  public NetworkModule_ProvidesExperimentServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> baseDomainProvider) {
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  @Override
  public ExperimentsService get() {
    // The client is resolved before the base domain. If the client provider throws, the base
    // domain is never looked up.
    return providesExperimentService(clientProvider.get(), baseDomainProvider.get());
  }

  public static NetworkModule_ProvidesExperimentServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> baseDomainProvider) {
    // Each call returns a new factory holding the two providers.
    return new NetworkModule_ProvidesExperimentServiceFactory(clientProvider, baseDomainProvider);
  }

  public static ExperimentsService providesExperimentService(DkNetworking client,
      BaseDomain baseDomain) {
    // The service from NetworkModule passes through Preconditions.checkNotNullFromProvides before it is returned, the same step the
    // FeatureModule factories apply.
    ExperimentsService service = NetworkModule.INSTANCE.providesExperimentService(client, baseDomain);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
