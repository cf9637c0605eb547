/*
 * A Retrofit service with one suspending GET. Its absolute URL overrides the client's base URL.
 */
package com.jalvolia.mobilebase.appstate.betvision

import retrofit2.http.GET

interface BetVisionService {
    @GET("https://viewer-data.production.geniuslive.geniussports.com")
    suspend fun getBetVisionDMA(): BetVisionDMA
}
