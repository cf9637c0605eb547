/*
 * Builds RolloverBonusNavigationProviderImpl objects from an app navigation manager and the brand
 * configuration. The factory holds one provider for each. get resolves both, navigation manager
 * first, and passes them to newInstance, which calls the constructor, so each get call yields a
 * fresh instance.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager;

import javax.inject.Provider;

public final class RolloverBonusNavigationProviderImpl_Factory implements Provider<RolloverBonusNavigationProviderImpl> {
  private final Provider<AppNavigationManager> appNavigationManagerProvider;

  /**
   * Typed as IBrandConfig rather than the BrandConfigProvider used by other factories in this
   * package, so the built object receives the brand configuration value itself.
   */
  private final Provider<IBrandConfig> brandConfigProvider;

  public RolloverBonusNavigationProviderImpl_Factory(
      Provider<AppNavigationManager> appNavigationManagerProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    this.appNavigationManagerProvider = appNavigationManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public RolloverBonusNavigationProviderImpl get() {
    return newInstance(appNavigationManagerProvider.get(), brandConfigProvider.get());
  }

  public static RolloverBonusNavigationProviderImpl_Factory create(
      Provider<AppNavigationManager> appNavigationManagerProvider,
      Provider<IBrandConfig> brandConfigProvider) {
    return new RolloverBonusNavigationProviderImpl_Factory(appNavigationManagerProvider, brandConfigProvider);
  }

  public static RolloverBonusNavigationProviderImpl newInstance(
      AppNavigationManager appNavigationManager, IBrandConfig brandConfig) {
    return new RolloverBonusNavigationProviderImpl(appNavigationManager, brandConfig);
  }
}
