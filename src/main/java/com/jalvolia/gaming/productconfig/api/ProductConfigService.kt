package com.jalvolia.gaming.productconfig.api

import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.networking.calladapter.NetworkResult
import qk.f_2
import qk.y_2

/**
 * Service for fetching the product configuration
 */
interface ProductConfigService {
    /**
     * Suspends until the request completes; the outcome comes back wrapped in a NetworkResult for
     * the caller to unpack.
     */
    @f_2
    suspend fun getProductConfig(
        @y_2 subDomain: String
    ): NetworkResult<ProductConfigResponse>
}
