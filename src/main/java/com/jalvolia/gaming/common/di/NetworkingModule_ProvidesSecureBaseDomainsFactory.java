/*
 * Builds the secure BaseDomain from the brand configuration and the app config manager, in the
 * same shape as the other BaseDomain factories here: get() resolves the two stored providers and
 * passes them to NetworkingModule.INSTANCE.providesSecureBaseDomains, which must not return null.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import dagger.internal.Preconditions;

public final class NetworkingModule_ProvidesSecureBaseDomainsFactory implements Provider {
  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesSecureBaseDomainsFactory(
      Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesSecureBaseDomainsFactory create(
      Provider<IBrandConfig> brandConfigProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesSecureBaseDomainsFactory(brandConfigProvider, appConfigManagerProvider);
  }

  /**
   * Lets callers build the domain from values they already hold, without the providers; the null
   * check still applies.
   */
  public static BaseDomain providesSecureBaseDomains(IBrandConfig brandConfig,
      AppConfigManager appConfigManager) {
    BaseDomain instance =
        NetworkingModule.INSTANCE.providesSecureBaseDomains(brandConfig, appConfigManager);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public BaseDomain get() {
    // The lookups are fresh on every call, and nothing is cached here.
    return providesSecureBaseDomains(brandConfigProvider.get(), appConfigManagerProvider.get());
  }
}
