/*
 * Retrofit endpoint that posts a list of game GUIDs as the whole request body and returns their
 * live tables.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.livedealer.LiveTablesResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveDealerTablesService {
    /**
     * This path is resolved under the base URL's path.
     */
    @POST("public/v1/live-tables")
    suspend fun getLiveTables(@Body gameGuids: List<String>): NetworkResult<LiveTablesResponse>
}
