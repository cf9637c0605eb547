/*
 * Supplies a UserInfoRepository that SdkModule builds from a UserInfoService, a
 * SiteExperienceProvider and an AuthProvider. The three are held as Providers and looked up only
 * when get() runs, after which the static providesUserInfoRepository passes them on and rejects a
 * null result. The factory keeps no state beyond the three Providers, so each get() repeats the
 * lookups and the SdkModule call.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesUserInfoRepositoryFactory implements Provider {
  /**
   * The UserInfoService Provider can be fed by the user-info service factory in this package,
   * which builds that service from a client and a domain.
   */
  private final Provider<UserInfoService> userInfoServiceProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  private final Provider<AuthProvider> authProvider;

  /**
   * Assigns the three Providers without validation, so a null Provider only fails later when get()
   * dereferences it.
   */
  public SdkModule_ProvidesUserInfoRepositoryFactory(
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<AuthProvider> authProvider) {
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.authProvider = authProvider;
  }

  /**
   * Static counterpart of the constructor, taking the Providers in the same service,
   * site-experience, auth order.
   */
  public static SdkModule_ProvidesUserInfoRepositoryFactory create(
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<AuthProvider> authProvider) {
    return new SdkModule_ProvidesUserInfoRepositoryFactory(userInfoServiceProvider, siteExperienceProvider, authProvider);
  }

  public static UserInfoRepository providesUserInfoRepository(UserInfoService userInfoService,
      SiteExperienceProvider siteExperienceProvider, AuthProvider authProvider) {
    // SdkModule owns the wiring of service, site experience and auth. The result goes through
    // Preconditions.checkNotNullFromProvides and is returned unchanged.
    UserInfoRepository userInfoRepository = SdkModule.INSTANCE.providesUserInfoRepository(userInfoService, siteExperienceProvider, authProvider);
    Preconditions.checkNotNullFromProvides(userInfoRepository);
    return userInfoRepository;
  }

  @Override
  public UserInfoRepository get() {
    // Arguments resolve left to right, so the service is looked up first and the auth provider
    // last; an exception from an earlier lookup means the later ones and the SdkModule call never
    // happen.
    return providesUserInfoRepository(userInfoServiceProvider.get(), siteExperienceProvider.get(), authProvider.get());
  }
}
