/*
 * Declares one operation, requestGeolocation, taking no arguments and returning nothing.
 */
package com.jalvolia.accountplatform.accountpage.sdk

interface APGeolocationManager {
    fun requestGeolocation()
}
