package com.jalvolia.mobilebase.common.minapp.domain.datafetch

/**
 * Callers must handle a null from retrieve, since an implementation may have nothing cached.
 */
interface IDataFetcher<T> {
    /**
     * Indicates if the data cache is stale and needs to be overwritten
     */
    fun isCacheValid(): Boolean

    /**
     * Performs an asynchronous operation to fetch data and store it in a local disk cache
     */
    fun fetchAndCache()

    /**
     * Retrieves the data stored in the local disk cache
     */
    suspend fun retrieve(): T?
}
