/*
 * Supplies a RefreshIdentityService by passing a DkNetworking client and a BaseDomain to the
 * module's providesRefreshCredentialsService method. The bound type is RefreshIdentityService,
 * even though the module method carries a credentials name. The client and base domain providers
 * stay unresolved until get() runs, and each call asks the module again.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.api.service.RefreshIdentityService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import javax.inject.Provider;

public final class NetworkModule_ProvidesRefreshCredentialsServiceFactory implements Provider {
  private final NetworkModule module;

  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> baseDomainProvider;

  public NetworkModule_ProvidesRefreshCredentialsServiceFactory(NetworkModule module,
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> baseDomainProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.baseDomainProvider = baseDomainProvider;
  }

  public static NetworkModule_ProvidesRefreshCredentialsServiceFactory create(NetworkModule module,
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> baseDomainProvider) {
    return new NetworkModule_ProvidesRefreshCredentialsServiceFactory(module, clientProvider, baseDomainProvider);
  }

  /**
   * A null module instance fails with NullPointerException at the module call, before the null
   * check on the result.
   */
  public static RefreshIdentityService providesRefreshCredentialsService(NetworkModule instance,
      DkNetworking client, BaseDomain baseDomain) {
    RefreshIdentityService service = instance.providesRefreshCredentialsService(client, baseDomain);
    // A service returned by the module is not passed on unchecked; it first goes through
    // Preconditions.checkNotNullFromProvides.
    Preconditions.checkNotNullFromProvides(service);
    // After that check, callers can rely on a non-null service, because a null from the module
    // throws NullPointerException instead of being returned.
    return service;
  }

  @Override
  public RefreshIdentityService get() {
    // The client is resolved before the base domain; each get() resolves both again and calls the
    // module afresh.
    return providesRefreshCredentialsService(module, clientProvider.get(), baseDomainProvider.get());
  }
}
