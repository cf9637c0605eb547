/*
 * Groups the image, header and subheader text of a custom geolocation error.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

data class GeoCustomError(
    val image: GeoErrorImage,
    val headerText: String,
    val subHeadText: String
)
