package com.jalvolia.gaming.common.minapp.repository

import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse

/**
 * The implementation returns null instead of throwing when a config cannot be fetched.
 */
interface MinAppRepository {

    /**
     * Get GNOG min app configurations.
     */
    suspend fun getGNOGMinAppConfig(): MinAppResponse?

    /**
     * Get min app configurations.
     */
    suspend fun getMinAppConfig(): MinAppResponse?
}
