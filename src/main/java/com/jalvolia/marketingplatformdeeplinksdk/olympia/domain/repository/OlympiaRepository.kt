/*
 * Declares a repository contract offering a shared stream of delay durations and a suspending
 * lookup of pending events.
 */
package com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository

import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract.PendingEvent
import kotlin.time.Duration
import kotlinx.coroutines.flow.SharedFlow

interface OlympiaRepository {
    val delayFlow: SharedFlow<Duration>

    suspend fun pendingEvents():List<PendingEvent>
}
