package com.jalvolia.casino.core.di.providers;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import inject.LazyProvider;

/**
 * Supplies a new AppConfigProviderImpl on every get() call. This class caches nothing.
 */
public final class AppConfigProviderImpl_Factory implements LazyProvider<AppConfigProviderImpl> {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public AppConfigProviderImpl_Factory(LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigProviderImpl get() {
    // The manager is fetched at call time, not when the factory is constructed.
    return newInstance(appConfigManagerProvider.get());
  }

  public static AppConfigProviderImpl_Factory create(LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new AppConfigProviderImpl_Factory(appConfigManagerProvider);
  }

  public static AppConfigProviderImpl newInstance(AppConfigManager appConfigManager) {
    return new AppConfigProviderImpl(appConfigManager);
  }
}
