/*
 * Builds an AppConfigProviderImpl on each get() call from an AppConfigManager fetched through the
 * stored provider; nothing is resolved when the factory itself is created.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import javax.inject.Provider;

public final class AppConfigProviderImpl_Factory implements Provider<AppConfigProviderImpl> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public AppConfigProviderImpl_Factory(Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public AppConfigProviderImpl get() {
    // A null provider passed at construction fails only here, with a NullPointerException, because
    // the constructor stores it unchecked.
    return newInstance(appConfigManagerProvider.get());
  }

  public static AppConfigProviderImpl_Factory create(Provider<AppConfigManager> appConfigManagerProvider) {
    return new AppConfigProviderImpl_Factory(appConfigManagerProvider);
  }

  public static AppConfigProviderImpl newInstance(AppConfigManager appConfigManager) {
    return new AppConfigProviderImpl(appConfigManager);
  }
}
