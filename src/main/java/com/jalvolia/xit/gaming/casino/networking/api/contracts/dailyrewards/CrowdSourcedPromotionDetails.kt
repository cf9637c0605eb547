/*
 * Holds one crowd-sourced promotion's values, counters, state, live time and share data as
 * immutable fields, all declared non-null.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.dailyrewards

import java.util.Date

data class CrowdSourcedPromotionDetails(
    val currentValue: String,
    val nextValue: String,
    val startingValue: String,
    val currentCounter: Int,
    val nextCounter: Int,
    val totalCounter: Int,
    val state: String,
    val liveTime: Date,
    val showButton: Boolean,
    val shareText: String,
    val shareLink: String
)
