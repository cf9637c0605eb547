/*
 * Builds NetworkProductConfigProvider instances for injection from eight dependency providers held
 * as fields. The constructor and create() only store the providers. get() resolves all eight in
 * the constructor's parameter order and passes them to newInstance, the single call site of the
 * NetworkProductConfigProvider constructor. Nothing is cached, so each get() yields a new object
 * built from whatever the eight providers return at that moment.
 */
package com.jalvolia.gaming.productconfig.provider;

import com.jalvolia.gaming.productconfig.api.ProductConfigService;
import com.jalvolia.gaming.productconfig.provider.contract.DefaultProductConfigProvider;
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * This is the widest factory in the graph. A NetworkProductConfigProvider needs the service, cache
 * storage, site experience, config, brand, tracker, a default provider and a CoroutineScope value. The
 * default provider is taken through its contract type, so this factory never refers to
 * DefaultProductConfigProviderImpl.
 */
public final class NetworkProductConfigProvider_Factory implements Provider<NetworkProductConfigProvider> {
  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<ProductConfigCacheStorage> productConfigCacheStorageProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  private final Provider<ConfigManager> appConfigManagerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<ProductConfigEventTracker> eventTrackerProvider;

  /**
   * Held by its contract type, so which implementation arrives depends on the binding for
   * DefaultProductConfigProvider, not on this class.
   */
  private final Provider<DefaultProductConfigProvider> defaultProductConfigProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Stores the eight providers without calling any, so building this factory cannot fail on a
   * missing or failing dependency; such failures surface only in get().
   */
  public NetworkProductConfigProvider_Factory(
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<ProductConfigCacheStorage> productConfigCacheStorageProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<ConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<DefaultProductConfigProvider> defaultProductConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.productConfigCacheStorageProvider = productConfigCacheStorageProvider;
    this.siteExperienceProvider = siteExperienceProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.defaultProductConfigProvider = defaultProductConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Each parameter is a Provider of
   * a distinct type, so swapping two arguments fails to compile.
   */
  public static NetworkProductConfigProvider_Factory create(
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<ProductConfigCacheStorage> productConfigCacheStorageProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider,
      Provider<ConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ProductConfigEventTracker> eventTrackerProvider,
      Provider<DefaultProductConfigProvider> defaultProductConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new NetworkProductConfigProvider_Factory(productConfigServiceProvider, productConfigCacheStorageProvider, siteExperienceProvider, appConfigManagerProvider, brandConfigProvider, eventTrackerProvider, defaultProductConfigProvider, coroutineScopeProvider);
  }

  /**
   * Takes already resolved values, so callers holding them can build the provider directly. The
   * order here must match the NetworkProductConfigProvider constructor.
   */
  public static NetworkProductConfigProvider newInstance(ProductConfigService productConfigService,
      ProductConfigCacheStorage productConfigCacheStorage,
      SiteExperienceProvider siteExperienceProvider, ConfigManager appConfigManager,
      IBrandConfig brandConfig, ProductConfigEventTracker eventTracker,
      DefaultProductConfigProvider defaultProductConfigProvider, CoroutineScope coroutineScope) {
    return new NetworkProductConfigProvider(productConfigService, productConfigCacheStorage, siteExperienceProvider, appConfigManager, brandConfig, eventTracker, defaultProductConfigProvider, coroutineScope);
  }

  @Override
  public NetworkProductConfigProvider get() {
    // Java evaluates these arguments left to right, so the service is resolved first and the
    // coroutine scope last. If any provider throws, the later ones are not called and no instance
    // is created.
    return newInstance(productConfigServiceProvider.get(), productConfigCacheStorageProvider.get(), siteExperienceProvider.get(), appConfigManagerProvider.get(), brandConfigProvider.get(), eventTrackerProvider.get(), defaultProductConfigProvider.get(), coroutineScopeProvider.get());
  }
}
