package com.jalvolia.accountplatform.geolocation.sdk.utils

/**
 * A type that can describe itself as flat string key/value pairs, used for diagnostic logging.
 */
interface Mappable {
    fun toMap(): Map<String, String>
}
