package com.jalvolia.marketingplatformdeeplinksdk.olympia.domain.repository

import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.contract.PendingEvent
import jh.a_2
import th.j1_2

/**
 * Suspending reads must run inside a coroutine; delayFlow is exposed as a property.
 */
interface OlympiaRepository {
    val delayFlow: j1_2<a_2>

    suspend fun pendingEvents():List<PendingEvent>
}
