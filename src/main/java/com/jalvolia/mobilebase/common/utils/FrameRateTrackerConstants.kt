/*
 * A value holder for two frame-rate tracking settings, which @Keep protects from removal or
 * renaming when the code is shrunk.
 */
package com.jalvolia.mobilebase.common.utils

import androidx.annotation.Keep

@Keep
data class FrameRateTrackerConstants(
    val FrameRateTrackingProbabilityPercent: Int,
    val FrameRateTrackingTimeLimits: Set<Int>,
)
