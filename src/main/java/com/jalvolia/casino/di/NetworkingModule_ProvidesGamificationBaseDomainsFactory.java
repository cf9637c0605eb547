/*
 * Supplies the gamification BaseDomain from an AppConfigManager and an IBrandConfig through
 * NetworkingModule.INSTANCE. The instance holds the two providers given to create or the
 * constructor. get() resolves them, AppConfigManager first, and delegates to the static
 * providesGamificationBaseDomains. Nothing is cached, so each get() asks both providers and the
 * module again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

public final class NetworkingModule_ProvidesGamificationBaseDomainsFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  public NetworkingModule_ProvidesGamificationBaseDomainsFactory(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static NetworkingModule_ProvidesGamificationBaseDomainsFactory create(
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<IBrandConfig> brandConfigProvider) {
    return new NetworkingModule_ProvidesGamificationBaseDomainsFactory(appConfigManagerProvider, brandConfigProvider);
  }

  /**
   * Static form for already-resolved arguments. The module's result is checked by
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BaseDomain providesGamificationBaseDomains(final AppConfigManager appConfigManager,
      final IBrandConfig brandConfig) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesGamificationBaseDomains(appConfigManager, brandConfig);
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    // If either provider's get() throws, the module is never called and the exception passes
    // straight out of this get().
    return providesGamificationBaseDomains(appConfigManagerProvider.get(), brandConfigProvider.get());
  }
}
