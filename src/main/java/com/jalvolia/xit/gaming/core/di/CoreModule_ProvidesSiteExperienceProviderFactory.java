/*
 * Supplies a SiteExperienceProvider that CoreModule.INSTANCE builds from an AppConfigManager;
 * create() stores the AppConfigManager provider, and get() resolves it and runs the static
 * providesSiteExperienceProvider, which can also be called directly with a ready manager.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class CoreModule_ProvidesSiteExperienceProviderFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public CoreModule_ProvidesSiteExperienceProviderFactory(
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public SiteExperienceProvider get() {
    return providesSiteExperienceProvider(appConfigManagerProvider.get());
  }

  public static CoreModule_ProvidesSiteExperienceProviderFactory create(
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new CoreModule_ProvidesSiteExperienceProviderFactory(appConfigManagerProvider);
  }

  public static SiteExperienceProvider providesSiteExperienceProvider(
      AppConfigManager appConfigManager) {
    SiteExperienceProvider provider = CoreModule.INSTANCE.providesSiteExperienceProvider(appConfigManager);
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
