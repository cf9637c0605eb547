package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.accountplatform.geolocation.sdk.utils.getDateAfterDurationFromNow
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The next scheduled geolocation is due after the recheck interval the server gave, less its
 * buffer time, so the user is located again before the current result runs out. A buffer larger
 * than the interval makes the recheck due at once.
 */
class CalculateNextRecheckDateUseCase {

    fun calculate(recheckConfig: RecheckConfig): Date {
        val interval = recheckConfig.geolocateInSeconds.seconds
        val buffer = (recheckConfig.bufferTimeSeconds ?: 0).seconds
        return getDateAfterDurationFromNow((interval - buffer).coerceAtLeast(Duration.ZERO))
    }
}
