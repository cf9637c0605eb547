/*
 * Lists the location-verification strategies as category and strategy name pairs, which toMap
 * turns into a two-entry map; the companion returns new lists of all constants or of VELVETEC
 * alone.
 */
package com.jalvolia.accountplatform.geolocation.sdk

import com.jalvolia.accountplatform.geolocation.sdk.utils.Mappable

/**
 * The strategy category that verifies a user's location
 */
public enum class APGeolocationStrategy(val categoryName: String, val strategyName: String) : Mappable {
    VELVETEC("VelveTec", "GCAndroid"),
    /**
     * Shares strategyName with NATIVE, so only the category tells them apart.
     */
    GOOGLE_PLAY("GooglePlay", "GKAndroid"),
    NATIVE("Native", "GKAndroid");

    public override fun toMap(): Map<String, String> = mapOf(
        "Geolocation Strategy Name" to strategyName,
        "Geolocation Strategy Category" to categoryName
    )

    public companion object {
        public fun allStrategies(): ArrayList<APGeolocationStrategy> = arrayListOf(
            VELVETEC,
            GOOGLE_PLAY,
            NATIVE
        )
        public fun gamingCompliantStrategies(): ArrayList<APGeolocationStrategy> = arrayListOf(
            VELVETEC
        )
    }
}
