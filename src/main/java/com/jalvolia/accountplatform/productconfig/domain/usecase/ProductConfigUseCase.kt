/*
 * Returns the product config, serving it from the repository's cache when the caching strategy
 * judges it fresh, and otherwise fetching it from the API. invoke reads the cache state and asks
 * the strategy. A stale state or a missing cached config sends it to trackAndFetchFromApi. That
 * path calls fetchAndCacheConfig, which fetches using the operator's config as the base URL and
 * maps the response with the current site experience. Each result returned, success or error, is
 * reported to the tracker with its FetchSource.
 */
package com.jalvolia.accountplatform.productconfig.domain.usecase

import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.util.UiResult
import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker
import com.jalvolia.accountplatform.productconfig.data.mapper.toProductConfig
import com.jalvolia.accountplatform.productconfig.data.repository.CacheConfig
import com.jalvolia.accountplatform.productconfig.data.repository.ProductConfigRepository
import com.jalvolia.accountplatform.productconfig.domain.model.FetchSource
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig

import kotlin.stackTraceToString

import retrofit2.HttpException

/**
 * Single use case encapsulating all product config orchestration logic:
 * - Reading the operator config and current site experience
 * - Delegating cache decisions to [ProductConfigCachingStrategyUseCase]
 * - Fetching from the repository, mapping the response to [ProductConfig]
 * - Analytics tracking for both cache and API paths
 */
internal class ProductConfigUseCase(
    private val repository: ProductConfigRepository,
    private val appInfo: APAppInfo,
    private val cachingStrategy: ProductConfigCachingStrategyUseCase,
    private val tracker: ProductConfigAnalyticsTracker,
) {

    private val cacheExpirationMillis = CacheConfig.EXPIRATION_MILLIS

    suspend operator fun invoke(): UiResult<ProductConfig?> {
        val cacheState = repository.getCacheState()
        // Fresh means a config is present and the elapsed time is at most the TTL. For example,
        // with the cache written at 1,000 ms, now at 1,500 ms and a TTL of 600 ms, 500 <= 600
        // gives true.
        val isFresh = cachingStrategy(cacheState, cacheExpirationMillis)
        if (!isFresh) return trackAndFetchFromApi()

        // The cached config is read separately from the cache state, so a null here still falls
        // back to the API.
        val cached = repository.getCachedConfig() ?: return trackAndFetchFromApi()
        return UiResult.Success(cached)
            .also { tracker.trackProductConfigResult(it, FetchSource.CACHE) }
    }

    private suspend fun trackAndFetchFromApi(): UiResult<ProductConfig?> = try {
        fetchAndCacheConfig()
            .let { UiResult.Success(it) }
            .also { tracker.trackProductConfigResult(it, FetchSource.API) }
    } catch (e: HttpException) {
        // Only HttpException becomes an error result. Any other exception from the fetch or the
        // mapping propagates to the caller untracked.
        UiResult.Error<ProductConfig>(
            errorMessage = e.message,
            errorStackTrace = e.stackTraceToString(),
            exceptionType = "HttpException"
        ).also { tracker.trackProductConfigResult(it, FetchSource.API) }
    }

    private suspend fun fetchAndCacheConfig(): ProductConfig {
        val baseUrl = appInfo.operator.config
        val response = repository.fetchConfig(baseUrl)
        val currentSitex = repository.getCurrentSiteExperience()
        return response.toProductConfig(currentSitex)
    }
}
