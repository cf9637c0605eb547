/*
 * Declares a suspending Retrofit GET for the product configuration, returning the response wrapped
 * in NetworkResult.
 */
package com.jalvolia.gaming.productconfig.api

import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Service for fetching the product configuration
 */
interface ProductConfigService {
    @GET
    suspend fun getProductConfig(
        @Url subDomain: String
    ): NetworkResult<ProductConfigResponse>
}
