/*
 * Declares a suspending Retrofit GET that returns quest previews for one user as a list wrapped in
 * NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.quests.PPWQuestResponse
import retrofit2.http.GET
import retrofit2.http.Header

interface CasinoQuestsService {
    /**
     * The user key goes in the dk-uid header, not in the path or query.
     */
    @GET("api/quest/v1/quests/preview")
    suspend fun getQuestPreviews(
        @Header("dk-uid") userKey: String
    ): NetworkResult<List<PPWQuestResponse>>
}
