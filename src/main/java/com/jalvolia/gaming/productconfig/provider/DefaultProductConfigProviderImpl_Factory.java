/*
 * Creates DefaultProductConfigProviderImpl objects from four dependency providers: a
 * ConfigManager, a ProductConfigEventTracker, an IBrandConfig and an Android Context. The
 * constructor only stores the providers. get() resolves them in that order and calls newInstance,
 * which invokes the implementation's constructor with the resolved values.
 */
package com.jalvolia.gaming.productconfig.provider;

import android.content.Context;

import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager;

import javax.inject.Provider;

public final class DefaultProductConfigProviderImpl_Factory implements Provider<DefaultProductConfigProviderImpl> {
  /**
   * Named appConfigManager but typed as ConfigManager, not AppConfigManager as in the experiment
   * manager factory.
   */
  private final Provider<ConfigManager> appConfigManagerProvider;

  private final Provider<ProductConfigEventTracker> eventTrackerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<Context> contextProvider;

  public DefaultProductConfigProviderImpl_Factory(
      Provider<ConfigManager> appConfigManagerProvider,
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<IBrandConfig> brandConfigProvider, Provider<Context> contextProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static DefaultProductConfigProviderImpl_Factory create(
      Provider<ConfigManager> appConfigManagerProvider,
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<IBrandConfig> brandConfigProvider, Provider<Context> contextProvider) {
    return new DefaultProductConfigProviderImpl_Factory(appConfigManagerProvider, eventTrackerProvider, brandConfigProvider, contextProvider);
  }

  public static DefaultProductConfigProviderImpl newInstance(ConfigManager appConfigManager,
      ProductConfigEventTracker eventTracker, IBrandConfig brandConfig, Context context) {
    // Each call builds a separate instance, and this class holds no reference to what it returns.
    return new DefaultProductConfigProviderImpl(appConfigManager, eventTracker, brandConfig, context);
  }

  @Override
  public DefaultProductConfigProviderImpl get() {
    // The context is resolved last, and none of the four providers is called until this method
    // runs.
    return newInstance(appConfigManagerProvider.get(), eventTrackerProvider.get(), brandConfigProvider.get(), contextProvider.get());
  }
}
