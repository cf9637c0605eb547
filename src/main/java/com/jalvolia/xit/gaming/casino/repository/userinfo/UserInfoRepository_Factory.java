package com.jalvolia.xit.gaming.casino.repository.userinfo;

import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import fe.a_2;

/**
 * Each get() resolves all three suppliers again and builds a new UserInfoRepository. Whether those
 * dependencies are shared between calls depends on the suppliers, not on this class.
 */
public final class UserInfoRepository_Factory implements a_2<UserInfoRepository> {
  private final a_2<UserInfoService> userInfoServiceProvider;

  private final a_2<SiteExperienceProvider> siteExperienceProvider;

  private final a_2<AuthProvider> authProvider;

  public UserInfoRepository_Factory(a_2<UserInfoService> userInfoServiceProvider,
      a_2<SiteExperienceProvider> siteExperienceProvider,
      a_2<AuthProvider> authProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserInfoRepository get() {
    // Arguments are resolved left to right in the constructor's positional order, so a parameter
    // reordered here or in newInstance must be reordered in both.
    return newInstance(userInfoServiceProvider.get(), siteExperienceProvider.get(), authProvider.get());
  }

  public static UserInfoRepository_Factory create(
      a_2<UserInfoService> userInfoServiceProvider,
      a_2<SiteExperienceProvider> siteExperienceProvider,
      a_2<AuthProvider> authProvider) {
    return new UserInfoRepository_Factory(userInfoServiceProvider, siteExperienceProvider, authProvider);
  }

  public static UserInfoRepository newInstance(UserInfoService userInfoService,
      SiteExperienceProvider siteExperienceProvider, AuthProvider authProvider) {
    return new UserInfoRepository(userInfoService, siteExperienceProvider, authProvider);
  }
}
