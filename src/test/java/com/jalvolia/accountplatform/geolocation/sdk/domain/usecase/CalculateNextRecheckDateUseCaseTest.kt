/*
 * Checks that when the buffer (60 s) is longer than the recheck interval (10 s), calculate returns
 * a due date between the clock readings taken just before and just after the call, so the recheck
 * is due at once.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import org.junit.Assert.assertTrue
import org.junit.Test

class CalculateNextRecheckDateUseCaseTest {

    @Test
    fun aBufferLongerThanTheIntervalMakesTheRecheckDueAtOnce() {
        val before = System.currentTimeMillis()
        val due = CalculateNextRecheckDateUseCase().calculate(
            RecheckConfig(retryImmediately = false, geolocateInSeconds = 10, bufferTimeSeconds = 60, shouldGeolocateAgain = true))
        assertTrue(due.time in before..System.currentTimeMillis())
    }
}
