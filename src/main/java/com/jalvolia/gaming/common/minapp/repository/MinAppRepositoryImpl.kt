/*
 * Fetches both min app configs through MinAppService with a time-windowed c value, and turns each
 * NetworkResult into a nullable response: the value on success, otherwise null after logging any
 * exception.
 */
package com.jalvolia.gaming.common.minapp.repository

import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.gaming.common.minapp.api.service.MinAppService
import com.jalvolia.gaming.common.minapp.util.getCacheQueryParam
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.networking.calladapter.getValue

/**
 * Implementation of [MinAppRepository]
 */
class MinAppRepositoryImpl(private val minAppService: MinAppService) : MinAppRepository {
    override suspend fun getGNOGMinAppConfig(): MinAppResponse? {
        // getCacheQueryParam uses its default twelve-hour window, so calls in the same window send
        // the same c value.
        val response = minAppService.getGNOGMinAppConfig(cacheQueryParam = getCacheQueryParam())
        return if (response.isSuccess) {
            response.getValue()
        } else {
            // A failed result may carry no exception; then nothing is logged, but null is still
            // returned.
            response.exceptionOrNull()?.let {
                DkLog.e(TAG, it.message, it)
            }
            null
        }
    }

    override suspend fun getMinAppConfig(): MinAppResponse? {
        val response = minAppService.getMinAppConfig(cacheQueryParam = getCacheQueryParam())
        return if (response.isSuccess) {
            response.getValue()
        } else {
            response.exceptionOrNull()?.let {
                DkLog.e(TAG, it.message, it)
            }
            null
        }
    }
}
