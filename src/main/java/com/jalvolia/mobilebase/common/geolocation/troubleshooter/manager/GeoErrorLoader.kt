/*
 * Loader kinds for a geolocation error; GeoErrorLoaderState.Show defaults to ProgressIndicator.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

enum class GeoErrorLoader {
    ProgressIndicator,
    CheckIcon
}
