package com.jalvolia.accountplatform.productconfig.data.repository

import com.jalvolia.accountplatform.productconfig.data.api.contract.ProductConfigResponse

/**
 * Snapshot of the cached config and the time it was cached
 */
internal data class CacheState(
  var config: ProductConfigResponse?,
  var lastCacheTime: Long
)
