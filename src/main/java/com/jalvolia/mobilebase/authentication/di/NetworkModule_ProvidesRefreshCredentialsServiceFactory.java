package com.jalvolia.mobilebase.authentication.di;

import model.Utils;

import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import fe.LazyProvider;

/**
 * Builds a RefreshIdentityService from the networking client and base domain through
 * NetworkModule. Each get() calls the module again, and no service instance is kept here.
 */
public final class NetworkModule_ProvidesRefreshCredentialsServiceFactory implements LazyProvider {
  private final NetworkModule module;

  private final LazyProvider<DkNetworking> clientProvider;

  private final LazyProvider<BaseDomain> baseDomainProvider;

  public NetworkModule_ProvidesRefreshCredentialsServiceFactory(NetworkModule module,
      LazyProvider<DkNetworking> clientProvider, LazyProvider<BaseDomain> baseDomainProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  public static NetworkModule_ProvidesRefreshCredentialsServiceFactory create(NetworkModule module,
      LazyProvider<DkNetworking> clientProvider, LazyProvider<BaseDomain> baseDomainProvider) {
    return new NetworkModule_ProvidesRefreshCredentialsServiceFactory(module, clientProvider, baseDomainProvider);
  }

  public static RefreshIdentityService providesRefreshCredentialsService(NetworkModule instance,
      DkNetworking client, BaseDomain baseDomain) {
    RefreshIdentityService service = instance.providesRefreshCredentialsService(client, baseDomain);
    // A service returned by the module is not passed on unchecked; it first goes through
    // Utils.throwIfNullProvided.
    Utils.throwIfNullProvided(service);
    return service;
  }

  @Override
  public RefreshIdentityService get() {
    return providesRefreshCredentialsService(module, clientProvider.get(), baseDomainProvider.get());
  }
}
