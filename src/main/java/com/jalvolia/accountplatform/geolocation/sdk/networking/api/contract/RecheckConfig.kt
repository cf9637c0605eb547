/*
 * Holds the server's recheck instructions for geolocation. Gson reads the fields from the JSON
 * keys named in the annotations, and the class is Java-serializable. toMap flattens it to string
 * pairs: the license's entries come first, then the retry flag, the expiry seconds and the buffer
 * seconds. The timeout, VPN and intervention fields are left out of the map.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.time.Duration.Companion.minutes

data class RecheckConfig(
    @SerializedName("retryImmediately") val retryImmediately: Boolean,
    @SerializedName("geolocateInSeconds") val geolocateInSeconds: Int,
    @SerializedName("bufferTimeSeconds") val bufferTimeSeconds: Int? = null,
    @SerializedName("externalRequestTimeoutSeconds") val externalRequestTimeoutSeconds: Int? = null,
    @SerializedName("externalRequestTimeoutRetries") val externalRequestTimeoutRetries: Int? = null,
    @SerializedName("shouldGeolocateAgain") val shouldGeolocateAgain: Boolean,
    @SerializedName("licenseToUse") val licenseToUse: GeoComplianceLicense? = null,
    @SerializedName("userInterventionRequired") val userInterventionRequired: Boolean = false,
    @SerializedName("userOnVpn") val userOnVpn: Boolean = false
) : Serializable, Mappable {
    companion object {
        /**
         * Pins the Java serialization version; a const in the companion compiles to a static field
         * on RecheckConfig.
         */
        const val serialVersionUID: Long = 1L;

        /**
         * Fills each argument with sample values; userInterventionRequired and userOnVpn are not
         * passed, so they stay false.
         */
        fun mock(
            retryImmediately: Boolean = false,
            geolocateInSeconds: Int = 10,
            bufferTimeSeconds: Int? = 1,
            externalRequestTimeoutSeconds: Int? = 5,
            externalRequestTimeoutRetries: Int? = 3,
            licenseToUse: GeoComplianceLicense? = GeoComplianceLicense.mock(validFor = 10.minutes),
            shouldGeolocateAgain: Boolean = false
        ) = RecheckConfig(
            retryImmediately = retryImmediately,
            geolocateInSeconds = geolocateInSeconds,
            bufferTimeSeconds = bufferTimeSeconds,
            externalRequestTimeoutSeconds = externalRequestTimeoutSeconds,
            externalRequestTimeoutRetries = externalRequestTimeoutRetries,
            shouldGeolocateAgain = shouldGeolocateAgain,
            licenseToUse = licenseToUse
        )
    }

    override fun toMap(): Map<String, String> = mutableMapOf<String, String>().apply {
        // License entries go in first, so the puts below overwrite any license key that has the
        // same name.
        licenseToUse?.toMap()?.let { putAll(it) }

        put("Geolocation Retry Immediately", retryImmediately.toString())
        put("Geolocation Expires In Seconds", geolocateInSeconds.toString())
        // A null buffer is written as the text "null" rather than left out.
        put("Geolocation Retry Buffer In Second", bufferTimeSeconds.toString())
    }
}
