package com.jalvolia.accountplatform.productconfig.data.repository

import java.util.concurrent.TimeUnit

/**
 * Cache configuration for product configuration
 */
internal object CacheConfig {
   /**
    * Six hours, which is 21,600,000 ms.
    */
   val EXPIRATION_MILLIS = TimeUnit.HOURS.toMillis(6)
}
