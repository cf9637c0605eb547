package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicense
import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable

/**
 * Data class representing settings related to geolocation.
 *
 * @param siteExperience A [String] from the enum which describes which site the geolocation
 * library is currently being run on.
 * @param license A [GeoComplianceLicense] object representing the license for the current
 * site.`By default it would be an empty [GeoComplianceLicense]`
 * @param allowedMethods A list of allowed geolocation methods.`By default it would be an empty [List]`
 * @param keyName The key name for Geolocation compliance header.`By default it is set as "gch"`
 * @param timeout Timeout value for geolocation requests in milliseconds.`By default it is 30`
 * @param maxRetries Maximum number of retries for geolocation requests.`By default it is 0`
 */

data class GeolocationSettings(
    val license: GeoComplianceLicense = GeoComplianceLicense(),
    val allowedMethods: List<String> = emptyList<String>(),
    val keyName: String = DEFAULT_KEY_NAME,
    val timeout: Int = DEFAULT_TIMEOUT_MILLISECONDS,
    val maxRetries: Int = DEFAULT_MAX_RETRIES,
    val siteExperience: String
) : Mappable {

    companion object {
        const val DEFAULT_KEY_NAME = "gch"
        const val DEFAULT_TIMEOUT_MILLISECONDS = 30
        const val DEFAULT_MAX_RETRIES = 0

        const val ALLOWED_METHODS = "Geolocation Settings Allowed Methods"
        const val COOKIE_NAME = "Geolocation Settings Cookie Name"
        const val TIMEOUT = "Geolocation Settings Timeout"
        const val MAX_RETRIES = "Geolocation Settings Max Retries"
    }


    override fun toMap(): Map<String, String> {
        return buildMap {
            // License entries go in first, so a license key equal to one of the setting labels
            // below is overwritten by the setting's value.
            putAll(license.toMap())
            // Uses List.toString: listOf("a", "b") gives "[a, b]", and an empty list gives "[]".
            put(ALLOWED_METHODS, allowedMethods.toString())
            // keyName is reported under the cookie-name label, not a key-name label.
            put(COOKIE_NAME, keyName)
            put(TIMEOUT, timeout.toString())
            put(MAX_RETRIES, maxRetries.toString())
        }
    }
}
