/*
 * Supplies the MobileBaseSDKConfig by resolving an AppConfigManager and passing it to
 * AppModule.INSTANCE.providesMobileBaseSDKConfig. get() and the static method share one
 * null-checked path.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDKConfig;

import javax.inject.Provider;

public final class AppModule_ProvidesMobileBaseSDKConfigFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AppModule_ProvidesMobileBaseSDKConfigFactory(
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public MobileBaseSDKConfig get() {
    // The manager is fetched and the config is requested from the module again on each call, so
    // later calls see any change in what the provider returns.
    return providesMobileBaseSDKConfig(appConfigManagerProvider.get());
  }

  public static AppModule_ProvidesMobileBaseSDKConfigFactory create(
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new AppModule_ProvidesMobileBaseSDKConfigFactory(appConfigManagerProvider);
  }

  /**
   * Static path for callers already holding the manager; the result is routed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static MobileBaseSDKConfig providesMobileBaseSDKConfig(
      AppConfigManager appConfigManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesMobileBaseSDKConfig(appConfigManager));
  }
}
