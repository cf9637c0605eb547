/*
 * Pairs a troubleshooter sheet builder with a flag for keeping the error, which defaults to false.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder.GeoErrorBuilder

internal data class GeoErrorOpener(
    val builder: GeoErrorBuilder,
    val persistError: Boolean = false
)
