/*
 * Supplies a CasinoCXBannerService by passing a DkNetworking client and the casino BaseDomain to
 * SdkModule.INSTANCE. get() resolves the client provider first and the domain provider second. It
 * then delegates to the static providesCXBannerNotificationService, which callers can also invoke
 * with values already resolved. The class holds no state beyond the two providers, so each get()
 * repeats the resolution and the module call.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService;

import javax.inject.Provider;

public final class SdkModule_ProvidesCXBannerNotificationServiceFactory implements Provider {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> casinoBaseDomainProvider;

  public SdkModule_ProvidesCXBannerNotificationServiceFactory(
      final Provider<DkNetworking> clientProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.casinoBaseDomainProvider = casinoBaseDomainProvider;
  }

  public static SdkModule_ProvidesCXBannerNotificationServiceFactory create(
      final Provider<DkNetworking> clientProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider) {
    return new SdkModule_ProvidesCXBannerNotificationServiceFactory(clientProvider, casinoBaseDomainProvider);
  }

  public static CasinoCXBannerService providesCXBannerNotificationService(
      final DkNetworking client, final BaseDomain casinoBaseDomain) {
    CasinoCXBannerService service = SdkModule.INSTANCE.providesCXBannerNotificationService(client, casinoBaseDomain);
    Preconditions.checkNotNullFromProvides(service);
    // This line is reached only if checkNotNullFromProvides did not throw, so the service returned
    // is never null.
    return service;
  }

  @Override
  public CasinoCXBannerService get() {
    return providesCXBannerNotificationService(clientProvider.get(), casinoBaseDomainProvider.get());
  }
}
