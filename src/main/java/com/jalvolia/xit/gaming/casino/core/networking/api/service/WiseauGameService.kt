/*
 * Retrofit endpoints that load one public game, either by GUID (v4 or v5 response) or by deep-link
 * alias (v1 or v2 path). The v5 GUID call and the v2 alias call both return
 * GetPublicGameResponseV5.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.GetPublicGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.GetPublicGameResponseV5
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WiseauGameService {
    @GET("api/api/v4/games/{$GUID}")
    suspend fun getGameFromGuid(
        @Path(GUID) gameGuid: String
    ): NetworkResult<GetPublicGameResponse>

    @GET("api/api/v5/games/{$GUID}")
    suspend fun getGameFromGuidV5(
        @Path(GUID) gameGuid: String
    ): NetworkResult<GetPublicGameResponseV5>

    /**
     * Only the alias lookups send ClientType, which defaults to MOBILE; the GUID lookups send no
     * query.
     */
    @GET("api/api/v1/games/deeplink/{$ALIAS}")
    suspend fun getGameFromAlias(
        @Path(ALIAS) gameAlias: String,
        @Query("ClientType") clientType: String = "MOBILE"
    ): NetworkResult<GetPublicGameResponse>

    @GET("api/api/v2/games/deeplink/{$ALIAS}")
    suspend fun getGameFromAliasV2(
        @Path(ALIAS) gameAlias: String,
        @Query("ClientType") clientType: String = "MOBILE"
    ): NetworkResult<GetPublicGameResponseV5>

    /**
     * These constants are private, so only this interface's annotations can use them.
     */
    companion object {
        private const val GUID = "guid"
        private const val ALIAS = "alias"
    }
}
