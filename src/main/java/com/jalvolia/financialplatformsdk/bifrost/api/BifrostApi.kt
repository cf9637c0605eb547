/*
 * Declares the Retrofit endpoint that fetches one user's balance for a vertical and currency. Each
 * path segment is filled from the argument with the matching @Path name.
 */
package com.jalvolia.financialplatformsdk.bifrost.api

import com.jalvolia.financialplatformsdk.bifrost.model.UserVerticalBalanceResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Bifrost API interface for balance-related operations
 */
internal interface BifrostApi {

    @GET("/finapi/v1/userbalances/{UserKey}/{Vertical}/{CurrencyCode}")
    suspend fun getUserBalance(
        @Path("UserKey") userKey: String,
        @Path("Vertical") vertical: String,
        @Path("CurrencyCode") currencyCode: String,
    ): UserVerticalBalanceResponse
}
