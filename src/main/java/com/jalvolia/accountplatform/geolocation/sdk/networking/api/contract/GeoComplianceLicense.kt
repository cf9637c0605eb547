/*
 * Pairs an optional license key with an expiry Date whose default,
 * getDateAfterDurationFromNow(0.seconds), is evaluated anew at each construction that omits
 * expires.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable
import com.jalvolia.accountplatform.geolocation.sdk.utils.getDateAfterDurationFromNow
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 *  license key and its expiry date
 */
data class GeoComplianceLicense(
    val key: String? = null,
    val expires: Date = getDateAfterDurationFromNow(0.seconds)
) : Mappable {

    override fun toMap(): Map<String, String> {
        val data = mutableMapOf<String, String>()
        expires.toString()
        return data
    }

    companion object {
        /**
         * Builds a sample with key "test" whose expires comes from
         * getDateAfterDurationFromNow(validFor), using ten minutes unless validFor is given; a
         * null key is allowed.
         */
        fun mock(
            key: String? = "test",
            validFor: Duration = 10.minutes
        ) =
            GeoComplianceLicense(key = key, expires = getDateAfterDurationFromNow(validFor))
    }
}
