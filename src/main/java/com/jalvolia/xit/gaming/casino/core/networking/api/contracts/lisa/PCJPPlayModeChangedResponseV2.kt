/*
 * Batch response to a play mode change: besides the timestamp and mode, results come in two
 * nullable maps with string keys, one of OptV4Response values and one of BatchOptErrorResult
 * values.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.BatchOptErrorResult
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.OptV4Response
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PCJPPlayModeChangedResponseV2(
    @SerializedName("switchTimestamp")
    val switchTimestamp: Date?,
    @SerializedName("playMode")
    val playMode: String?,
    @SerializedName("success")
    val success: java.util.HashMap<String, OptV4Response>?,
    @SerializedName("fail")
    val fail: java.util.HashMap<String, BatchOptErrorResult>?
)
