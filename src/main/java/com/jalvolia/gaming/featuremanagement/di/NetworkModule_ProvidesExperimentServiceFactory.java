package com.jalvolia.gaming.featuremanagement.di;

import model.o_2;

import com.jalvolia.gaming.featuremanagement.api.service.ExperimentsService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import fe.a_2;

/**
 * Unlike the FeatureModule factories, this one holds no module instance. The call always goes to
 * the shared NetworkModule.INSTANCE.
 */
public final class NetworkModule_ProvidesExperimentServiceFactory implements a_2<ExperimentsService> {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> baseDomainProvider;

  public NetworkModule_ProvidesExperimentServiceFactory(a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> baseDomainProvider) {
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  @Override
  public ExperimentsService get() {
    // Resolves the client and the base domain on every call, so each get asks NetworkModule for a
    // service again.
    return providesExperimentService(clientProvider.get(), baseDomainProvider.get());
  }

  public static NetworkModule_ProvidesExperimentServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> baseDomainProvider) {
    return new NetworkModule_ProvidesExperimentServiceFactory(clientProvider, baseDomainProvider);
  }

  public static ExperimentsService providesExperimentService(DkNetworking client,
      BaseDomain baseDomain) {
    // The service from NetworkModule passes through o_2.f before it is returned, the same step the
    // FeatureModule factories apply.
    ExperimentsService service = NetworkModule.INSTANCE.providesExperimentService(client, baseDomain);
    o_2.f(service);
    return service;
  }
}
