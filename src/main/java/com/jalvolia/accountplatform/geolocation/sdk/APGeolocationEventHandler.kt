/*
 * Holds one fixed public string and has no other members.
 */
package com.jalvolia.accountplatform.geolocation.sdk

class APGeolocationEventHandler {
    public val demo: String = "test"
}
