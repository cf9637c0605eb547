/*
 * Declares the single Retrofit call that downloads the product config JSON for an operator.
 */
package com.jalvolia.accountplatform.productconfig.data.api

import com.jalvolia.accountplatform.productconfig.data.api.contract.ProductConfigResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface ProductConfigApiService {

    /**
     * Because the path begins with a slash, Retrofit resolves it from the host root rather than
     * appending it to the base URL path.
     */
    @GET("/dk-public-content/account-platform/product-config/myaccount/{operatorId}/config.json")
    suspend fun config(
        @Path("operatorId") operatorId: String,
    ): ProductConfigResponse
}
