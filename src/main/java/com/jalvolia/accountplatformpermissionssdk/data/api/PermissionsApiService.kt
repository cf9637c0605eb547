/*
 * Retrofit endpoint that fetches the restrictions for one corrective action, wrapping the parsed
 * RestrictionsResponse in NetworkResult.
 */
package com.jalvolia.accountplatformpermissionssdk.data.api

import com.jalvolia.accountplatformpermissionssdk.data.contract.RestrictionsResponse
import com.jalvolia.networking.calladapter.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PermissionsApiService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/restrictions/v1/{correctiveActionName}")
    suspend fun getRestrictionsForPermission(
        @Path("correctiveActionName") correctiveActionName: String,
        @Query("parameters") parameters: String = "",
    ): NetworkResult<RestrictionsResponse>
}
