package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDKConfig;

import inject.LazyProvider;

/**
 * The SDK config is derived from AppConfigManager, whose provider is resolved on each get() rather
 * than once at construction.
 */
public final class AppModule_ProvidesMobileBaseSDKConfigFactory implements LazyProvider {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public AppModule_ProvidesMobileBaseSDKConfigFactory(
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public MobileBaseSDKConfig get() {
    return providesMobileBaseSDKConfig(appConfigManagerProvider.get());
  }

  public static AppModule_ProvidesMobileBaseSDKConfigFactory create(
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new AppModule_ProvidesMobileBaseSDKConfigFactory(appConfigManagerProvider);
  }

  /**
   * Static path for callers already holding the manager; the result is routed through
   * Utils.throwIfNullProvided.
   */
  public static MobileBaseSDKConfig providesMobileBaseSDKConfig(
      AppConfigManager appConfigManager) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.providesMobileBaseSDKConfig(appConfigManager));
  }
}
