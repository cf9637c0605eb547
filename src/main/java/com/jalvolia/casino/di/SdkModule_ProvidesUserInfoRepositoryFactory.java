package com.jalvolia.casino.di;

import model.o_2;

import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import fe.a_2;

/**
 * Supplies UserInfoRepository from a UserInfoService, a SiteExperienceProvider and an
 * AuthProvider, all resolved lazily.
 */
public final class SdkModule_ProvidesUserInfoRepositoryFactory implements a_2 {
  private final a_2<UserInfoService> userInfoServiceProvider;

  private final a_2<SiteExperienceProvider> siteExperienceProvider;

  private final a_2<AuthProvider> authProvider;

  public SdkModule_ProvidesUserInfoRepositoryFactory(
      a_2<UserInfoService> userInfoServiceProvider,
      a_2<SiteExperienceProvider> siteExperienceProvider,
      a_2<AuthProvider> authProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.authProvider = authProvider;
  }

  public static SdkModule_ProvidesUserInfoRepositoryFactory create(
      a_2<UserInfoService> userInfoServiceProvider,
      a_2<SiteExperienceProvider> siteExperienceProvider,
      a_2<AuthProvider> authProvider) {
    return new SdkModule_ProvidesUserInfoRepositoryFactory(userInfoServiceProvider, siteExperienceProvider, authProvider);
  }

  public static UserInfoRepository providesUserInfoRepository(UserInfoService userInfoService,
      SiteExperienceProvider siteExperienceProvider, AuthProvider authProvider) {
    // SdkModule owns the wiring of service, site experience and auth. The result goes through
    // o_2.f and is returned unchanged.
    UserInfoRepository userInfoRepository = SdkModule.INSTANCE.providesUserInfoRepository(userInfoService, siteExperienceProvider, authProvider);
    o_2.f(userInfoRepository);
    return userInfoRepository;
  }

  @Override
  public UserInfoRepository get() {
    // Resolves service, site experience and auth in that order. If any get() throws, no repository
    // is requested from the module.
    return providesUserInfoRepository(userInfoServiceProvider.get(), siteExperienceProvider.get(), authProvider.get());
  }
}
