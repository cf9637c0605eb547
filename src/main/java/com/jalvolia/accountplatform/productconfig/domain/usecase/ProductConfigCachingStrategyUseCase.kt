package com.jalvolia.accountplatform.productconfig.domain.usecase

import com.jalvolia.accountplatform.productconfig.data.repository.CacheState

import java.util.Calendar

/**
 * Decides whether the cached product config is still valid (within TTL).
 *
 * A cache hit requires both conditions:
 * - Config is present (not null)
 * - Elapsed time since cache is within TTL
 */
internal object ProductConfigCachingStrategyUseCase {
    operator fun invoke(cacheState: CacheState, cacheExpirationMillis: Long): Boolean {
        val now = Calendar.getInstance().timeInMillis
        // Inclusive bound: an entry aged exactly the TTL still counts as fresh; a lastCacheTime
        // later than now also passes.
        val isWithinTTL = now - cacheState.lastCacheTime <= cacheExpirationMillis
        return cacheState.config != null && isWithinTTL
    }
}
