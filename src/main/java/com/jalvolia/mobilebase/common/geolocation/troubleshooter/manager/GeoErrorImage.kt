/*
 * Describes an error image by drawable resource, defaulting to an empty content description and
 * small size.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import androidx.annotation.DrawableRes

data class GeoErrorImage(
    @DrawableRes
    val resourceId: Int,
    val contentDescription: String = "",
    val imageSize: GeoErrorImageSize = GeoErrorImageSize.SMALL
)
