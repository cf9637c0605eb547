package com.jalvolia.accountplatform.productconfig.di

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.networking.DefaultAccountPlatformNetworking
import com.jalvolia.accountplatform.core.networking.SubDomain
import com.jalvolia.accountplatform.productconfig.APProductConfigManager
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker
import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiClient
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigCachingStrategyUseCase
import com.jalvolia.accountplatform.productconfig.domain.usecase.ProductConfigUseCase
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * Dependency injection module for the product configuration service
 */
internal object ProductConfigModule {
  /**
   * Provides the product configuration repository
   *
   * @param appInfo Application information
   * @param siteExperience The site experience for determining which config to use
   * @param api API client for product configuration
   * @return Repository for product configuration
   */
  fun provideProductConfigRepository(
    appInfo: APAppInfo,
    siteExperience: StateFlow<String>,
    api: ProductConfigApiClient
  ): ProductConfigRepository {
    // The repository keeps the StateFlow itself and reads its value only when mapping cached
    // config, so a later site experience change affects later reads without a new fetch.
    return ProductConfigRepository(api, siteExperience)
  }

  /**
   * Provides the product configuration API client
   *
   * @param appInfo Application information
   * @param deviceInfo Device information
   * @param siteExperience The site experience for determining which config to use
   * @param environmentFlow Application environment
   * @param cookieRepository Repository for cookies
   * @return API client for product configuration
   */
  fun provideProductConfigApiClient(
    appInfo: APAppInfo,
    deviceInfo: APDeviceInfo,
    siteExperience: StateFlow<String>,
    environmentFlow: StateFlow<@JvmWildcard APEnvironment>,
    cookieRepository: CookieRepository
  ): ProductConfigApiClient {
    // Each call builds a new networking instance pinned to the WWW subdomain, so calling this
    // twice gives two separate API clients.
    val networking = DefaultAccountPlatformNetworking(
      appInfo = appInfo,
      deviceInfo = deviceInfo,
      subDomain = SubDomain.WWW,
    )

    // The environment and site experience go in as flows, not as snapshots of their current
    // values.
    return ProductConfigApiClient(
      networking = networking,
      appInfo = appInfo,
      deviceInfo = deviceInfo,
      environmentFlow = environmentFlow,
      siteExperience = siteExperience,
      cookieRepository = cookieRepository,
      dispatcher = Dispatchers.IO
    )
  }


  /**
   * Provides the product configuration tracker
   *
   * @param trackingManager The tracking manager for analytics events
   * @return Product configuration tracker
   */
  fun provideProductConfigTracker(
    trackingManager: TrackingManager,
    siteExperience: StateFlow<String>
  ): ProductConfigAnalyticsTracker {
    // The tracker also receives the flow itself rather than its current value.
    return ProductConfigAnalyticsTracker(trackingManager, siteExperience)
  }

  /**
   * Provides the caching strategy for product configuration
   */
  fun provideProductConfigCachingStrategyUseCase(): ProductConfigCachingStrategyUseCase {
    // ProductConfigCachingStrategyUseCase is an object, so every call returns the same shared
    // instance instead of building a new one.
    return ProductConfigCachingStrategyUseCase
  }

  /**
   * Provides the product configuration use case
   *
   * @param repository Repository for product configuration
   * @param appInfo Application information
   * @param cachingStrategy Caching strategy for product configuration
   * @param tracker Product configuration tracker
   * @return Use case for product configuration
   */
  fun provideGetProductConfigUseCase(
    repository: ProductConfigRepository,
    appInfo: APAppInfo,
    cachingStrategy: ProductConfigCachingStrategyUseCase,
    tracker: ProductConfigAnalyticsTracker
  ): ProductConfigUseCase {
    // Positional arguments must follow the order of the ProductConfigUseCase constructor's
    // parameters.
    return ProductConfigUseCase(repository, appInfo, cachingStrategy, tracker)
  }

  /**
   * Provides the APProductConfigManager
   *
   * @param productConfigUseCase The use case for getting product configuration
   * @return Instance of APProductConfigManager
   */
  fun provideProductConfigManager(
    productConfigUseCase: ProductConfigUseCase
  ): APProductConfigManager {
    // Each call creates a new manager, so callers needing one shared manager must keep the
    // returned instance.
    return APProductConfigManager(productConfigUseCase)
  }

}
