/*
 * Crowd-sourced promotion progress: nullable current, next and starting values, counters and
 * state, a required live time, a button flag, and optional share text and link.
 */
package com.jalvolia.xit.gaming.core.networking.api.contract.promotion

import java.util.Date

data class CrowdSourcedPromotionDetails(
    val currentValue: String?,
    val nextValue: String?,
    val startingValue: String?,
    val currentCounter: Int?,
    val nextCounter: Int?,
    val totalCounter: Int?,
    val state: String?,
    val liveTime:Date,
    val showButton: Boolean,
    val shareText: String?,
    val shareLink:String?
)
