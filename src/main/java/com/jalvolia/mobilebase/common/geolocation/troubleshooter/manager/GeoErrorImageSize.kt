/*
 * The two sizes that a geolocation error image can take.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

enum class GeoErrorImageSize {
    SMALL,
    LARGE
}
