/*
 * Declares a suspending Retrofit GET that loads a static JSON document of banner notifications and
 * returns the decoded list wrapped in NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.networking.api.contracts.CasinoCXBannerResponse
import retrofit2.http.GET

interface CasinoCXBannerService {

    @GET("crisis/cs-notification-v2.json")
    suspend fun getCXBannerNotification(): NetworkResult<List<CasinoCXBannerResponse>>
}
