package com.jalvolia.mobilebase.common.minapp.managers

import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult

/**
 * Min-app check entry point. refreshCache() can also be called on its own, without running a
 * check.
 */
interface IMinAppManager {
    /**
     * Checks whether an upgrade is required and shows the minapp screen when it is.
     * @param source Where this method is being called from.
     * @param refreshCache Defaults to false. Setting to true will always refresh the minapp cache.
     */
    suspend fun isMinApp(source: String, refreshCache: Boolean = false): MinAppResult

    /**
     * Refreshes the MinApp cache.
     */
    fun refreshCache()
}
