/*
 * Checks the consolidated config built from the SDK defaults when the verify result is null. The
 * timeout and retry count come from the SDK config, and the licence has no key and an expiry no
 * later than now. Neither a later geolocation nor an immediate retry is scheduled, and geolocateIn
 * is zero.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration

class ConsolidateConfigsUseCaseTest {

    @Test
    fun withoutAVerifyResultThereIsNoUsableLicenceAndNoScheduledGeolocation() {
        val sdk = APGeolocationSDKConfiguration.default()

        val config = ConsolidateConfigsUseCase()(sdk, null)

        assertEquals(sdk.timeoutAfter, config.timeoutAfter)
        assertEquals(sdk.maxRetries, config.maxTimeoutRetries)
        assertNull(config.licenseToUse.key)
        assertTrue(config.licenseToUse.expires.time <= System.currentTimeMillis())
        assertFalse(config.shouldGeolocateAgain || config.retryImmediately)
        assertEquals(Duration.ZERO, config.geolocateIn)
    }
}
