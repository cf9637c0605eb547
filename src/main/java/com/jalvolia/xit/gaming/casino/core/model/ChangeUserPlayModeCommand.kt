/*
 * Request body that carries one play mode string, sent as the JSON key PlayMode.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class ChangeUserPlayModeCommand(
    @SerializedName(value = "PlayMode")
    val playMode: String
)
