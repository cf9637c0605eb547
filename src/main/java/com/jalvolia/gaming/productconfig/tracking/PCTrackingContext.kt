package com.jalvolia.gaming.productconfig.tracking

/**
 * Adding a value needs a matching branch in getStringContext, whose exhaustive when otherwise
 * fails to compile.
 */
enum class PCTrackingContext {
    ChangedEnv, // when environment is changed
    ChangedSE, // when site experience is changed
    InitialRemoteFetch, // when ProductConfig data was fetched for the first time
    ForceFetch, // when DEV triggers manual fetching of data
    UsedCache, // when cached ProductConfig data was reused
    UsedDefaultFallback, // when fallback to default ProductConfig data is made
    Polling, // when new data is fetched during polling
}
