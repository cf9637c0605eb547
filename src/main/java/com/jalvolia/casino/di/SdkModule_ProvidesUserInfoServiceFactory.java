/*
 * Supplies a UserInfoService that SdkModule builds from a DkNetworking client and a BaseDomain,
 * resolving both Providers on every get() and rejecting a null result before returning it.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;

import javax.inject.Provider;

public final class SdkModule_ProvidesUserInfoServiceFactory implements Provider {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * The Providers are kept unresolved and unchecked, so a null one only surfaces as a
   * NullPointerException during get().
   */
  public SdkModule_ProvidesUserInfoServiceFactory(Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  /**
   * Static route to the constructor with the same client-then-domain argument order.
   */
  public static SdkModule_ProvidesUserInfoServiceFactory create(
      Provider<DkNetworking> clientProvider, Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesUserInfoServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static UserInfoService providesUserInfoService(DkNetworking client, BaseDomain apiBaseDomain) {
    // Construction is delegated to SdkModule. The reference passed to Preconditions.checkNotNullFromProvides is the one returned.
    UserInfoService userInfoService = SdkModule.INSTANCE.providesUserInfoService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(userInfoService);
    return userInfoService;
  }

  @Override
  public UserInfoService get() {
    // Looks up the client before the domain on each call, so repeated get() calls repeat both
    // lookups and the SdkModule call.
    return providesUserInfoService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
