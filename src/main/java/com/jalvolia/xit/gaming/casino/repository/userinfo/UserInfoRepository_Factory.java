/*
 * Builds UserInfoRepository objects for injection by pulling a UserInfoService, a
 * SiteExperienceProvider and an AuthProvider from three wrapped providers and handing them to the
 * repository constructor. The static create method wraps providers the same way the constructor
 * does, while newInstance constructs directly from already resolved objects.
 */
package com.jalvolia.xit.gaming.casino.repository.userinfo;

import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class UserInfoRepository_Factory implements Provider<UserInfoRepository> {
  private final Provider<UserInfoService> userInfoServiceProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  private final Provider<AuthProvider> authProvider;

  public UserInfoRepository_Factory(Provider<UserInfoService> userInfoServiceProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<AuthProvider> authProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.authProvider = authProvider;
  }

  @Override
  public UserInfoRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in service, site
    // experience, auth order; no result is cached, so every call yields a new repository.
    return newInstance(userInfoServiceProvider.get(), siteExperienceProvider.get(), authProvider.get());
  }

  public static UserInfoRepository_Factory create(
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<AuthProvider> authProvider) {
    return new UserInfoRepository_Factory(userInfoServiceProvider, siteExperienceProvider, authProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all three dependencies; argument order
   * must match the repository constructor.
   */
  public static UserInfoRepository newInstance(UserInfoService userInfoService,
      SiteExperienceProvider siteExperienceProvider, AuthProvider authProvider) {
    return new UserInfoRepository(userInfoService, siteExperienceProvider, authProvider);
  }
}
