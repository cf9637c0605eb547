/*
 * Declares a Retrofit suspend call that POSTs a SendUserEventsCommand as JSON-style body to the
 * events stream path, returning the raw Response so callers check the status themselves.
 */
package com.jalvolia.tracking.api.service

import com.jalvolia.networking.utils.annotations.ExcludeRetry
import com.jalvolia.networking.utils.annotations.ExcludeStatusCodeListener
import com.jalvolia.networking.utils.annotations.ExcludeTracking
import com.jalvolia.tracking.api.contract.SendUserEventsCommand
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OmnomService {
    @POST("/events/v1/stream")
    @ExcludeRetry
    @ExcludeTracking
    @ExcludeStatusCodeListener
    suspend fun sendUserEvents(
        @Body post: SendUserEventsCommand
    ): Response<Unit>
}
