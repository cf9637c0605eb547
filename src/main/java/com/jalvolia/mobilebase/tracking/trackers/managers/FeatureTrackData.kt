/*
 * Holds one tracking's page, route, feature name and initial props. Its start time and a dedicated
 * Timer are created when it is constructed.
 */
package com.jalvolia.mobilebase.tracking.trackers.managers

import java.io.Serializable
import java.util.Date
import java.util.Timer

internal data class FeatureTrackData(
    val page: String,
    val route: String,
    val featureName: String,
    val initialProps: Map<String, Serializable>,
    val startTime: Date = Date(),
    val expiryTask: Timer = Timer()
)
