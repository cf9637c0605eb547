package com.jalvolia.gaming.productconfig.provider;

import android.content.Context;

import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager;

import inject.LazyProvider;

/**
 * Builds a DefaultProductConfigProviderImpl from a ConfigManager, the event tracker, the brand
 * config and an Android Context. Every get() resolves all four and returns a new instance.
 */
public final class DefaultProductConfigProviderImpl_Factory implements LazyProvider<DefaultProductConfigProviderImpl> {
  private final LazyProvider<ConfigManager> appConfigManagerProvider;

  private final LazyProvider<ProductConfigEventTracker> eventTrackerProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  private final LazyProvider<Context> contextProvider;

  public DefaultProductConfigProviderImpl_Factory(
      LazyProvider<ConfigManager> appConfigManagerProvider,
      LazyProvider<ProductConfigEventTracker> eventTrackerProvider,
      LazyProvider<IBrandConfig> brandConfigProvider, LazyProvider<Context> contextProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static DefaultProductConfigProviderImpl_Factory create(
      LazyProvider<ConfigManager> appConfigManagerProvider,
      LazyProvider<ProductConfigEventTracker> eventTrackerProvider,
      LazyProvider<IBrandConfig> brandConfigProvider, LazyProvider<Context> contextProvider) {
    return new DefaultProductConfigProviderImpl_Factory(appConfigManagerProvider, eventTrackerProvider, brandConfigProvider, contextProvider);
  }

  /**
   * Arguments go straight to the constructor in the same order. All four types differ, so a
   * reordering here fails to compile rather than mixing up values.
   */
  public static DefaultProductConfigProviderImpl newInstance(ConfigManager appConfigManager,
      ProductConfigEventTracker eventTracker, IBrandConfig brandConfig, Context context) {
    return new DefaultProductConfigProviderImpl(appConfigManager, eventTracker, brandConfig, context);
  }

  @Override
  public DefaultProductConfigProviderImpl get() {
    return newInstance(appConfigManagerProvider.get(), eventTrackerProvider.get(), brandConfigProvider.get(), contextProvider.get());
  }
}
