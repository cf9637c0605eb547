/*
 * Geolocation results as a sealed type, either a token string or native coordinates, each with a
 * reason and flattened to labelled string pairs by toMap.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable

sealed interface GeolocationData : Mappable {
    val reason: String

    data class VelveTecData(
        val token: String,
        override val reason: String
    ) : GeolocationData {
        /**
         * Both the token and the reason are exported under fixed labels.
         */
        override fun toMap(): Map<String, String> {
            return mapOf(
                "Geolocation Encrypted Geo Comply Response" to token,
                "Geolocation Reason" to reason
            )
        }
    }

    data class NativeData(
        val lat: Float,
        val long: Float,
        override val reason: String
    ) : GeolocationData {
        /**
         * Only coordinates go into this map; reason is left out, unlike VelveTecData.
         */
        override fun toMap(): Map<String, String> {
            // Floats use Kotlin's default toString, so 40.5f becomes "40.5".
            return mapOf("Geolocation Latitude" to "$lat", "Geolocation Longitude" to "$long")
        }
    }
}
