package com.jalvolia.xit.gaming.core.di;

import model.o_2;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import fe.a_2;

/**
 * Derives the SiteExperienceProvider from the AppConfigManager. The result is never stored, so two
 * get() calls may return different providers.
 */
public final class CoreModule_ProvidesSiteExperienceProviderFactory implements a_2 {
  private final a_2<AppConfigManager> appConfigManagerProvider;

  public CoreModule_ProvidesSiteExperienceProviderFactory(
      a_2<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public SiteExperienceProvider get() {
    return providesSiteExperienceProvider(appConfigManagerProvider.get());
  }

  public static CoreModule_ProvidesSiteExperienceProviderFactory create(
      a_2<AppConfigManager> appConfigManagerProvider) {
    return new CoreModule_ProvidesSiteExperienceProviderFactory(appConfigManagerProvider);
  }

  /**
   * Static form for callers that already hold an AppConfigManager.
   */
  public static SiteExperienceProvider providesSiteExperienceProvider(
      AppConfigManager appConfigManager) {
    SiteExperienceProvider provider = CoreModule.INSTANCE.providesSiteExperienceProvider(appConfigManager);
    o_2.f(provider);
    return provider;
  }
}
