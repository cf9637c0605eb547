/*
 * Lets callers run geolocation, optionally showing UI, with a Boolean result.
 */
package com.jalvolia.accountplatformpermissionssdk.managers

interface PermissionsGeolocationManager {
    suspend fun geolocate(showUi: Boolean): Boolean
}
