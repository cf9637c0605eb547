package com.jalvolia.accountplatform.productconfig.data.repository

import com.jalvolia.accountplatform.productconfig.data.api.ProductConfigApiClient
import com.jalvolia.accountplatform.productconfig.data.api.contract.ProductConfigResponse
import com.jalvolia.accountplatform.productconfig.data.mapper.toProductConfig
import com.jalvolia.accountplatform.productconfig.domain.model.ProductConfig
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

/**
 * Repository for fetching and caching product configuration
 */
internal class ProductConfigRepository(
  private val api: ProductConfigApiClient,
  private val siteExperience: StateFlow<String>
) {
  internal var cachedConfig: ProductConfigResponse? = null
  /**
   * Zero means nothing has been cached yet.
   */
  internal var lastCacheTime: Long = 0
  
  /**
   * Fetches product configuration for a given operator
   * @param operatorId The operator ID
   * @return Product configuration response
   */
  suspend fun fetchConfig(operatorId: String): ProductConfigResponse {
    // If this call throws, the cache fields below are not touched and the previous config and time
    // stay.
    val response = api.service().config(operatorId)
    
    cachedConfig = response
    // Wall-clock epoch milliseconds, recorded only after a successful fetch.
    lastCacheTime = Calendar.getInstance().timeInMillis
    
    return response
  }
  
  /**
   * Gets the cache state
   * @return Current cache state
   */
  internal fun getCacheState(): CacheState {
    // Builds a new object, so assigning its var fields does not change this repository's cache.
    return CacheState(cachedConfig, lastCacheTime)
  }

  /**
   * Returns the locally cached config, if any, mapped to domain model.
   * This does not make a network call.
   */
  fun getCachedConfig(): ProductConfig? {
    // Mapping uses the site experience current at read time, so a change applies without
    // refetching.
    return cachedConfig?.toProductConfig(siteExperience.value)
  }
  
  /**
   * Gets the current site experience
   * @return Current site experience
   */
  internal fun getCurrentSiteExperience(): String {
    return siteExperience.value
  }
}
