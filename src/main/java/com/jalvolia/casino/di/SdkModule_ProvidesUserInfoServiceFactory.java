package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;

import fe.a_2;

/**
 * Supplies UserInfoService from the same client and base-domain inputs as the suggested-games
 * services.
 */
public final class SdkModule_ProvidesUserInfoServiceFactory implements a_2 {
  private final a_2<DkNetworking> clientProvider;

  private final a_2<BaseDomain> apiBaseDomainProvider;

  public SdkModule_ProvidesUserInfoServiceFactory(a_2<DkNetworking> clientProvider,
      a_2<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesUserInfoServiceFactory create(
      a_2<DkNetworking> clientProvider, a_2<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesUserInfoServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static UserInfoService providesUserInfoService(DkNetworking client, BaseDomain apiBaseDomain) {
    // Construction is delegated to SdkModule. The reference passed to o_2.f is the one returned.
    UserInfoService userInfoService = SdkModule.INSTANCE.providesUserInfoService(client, apiBaseDomain);
    o_2.f(userInfoService);
    return userInfoService;
  }

  @Override
  public UserInfoService get() {
    // Client then base domain, resolved anew on each call.
    return providesUserInfoService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
