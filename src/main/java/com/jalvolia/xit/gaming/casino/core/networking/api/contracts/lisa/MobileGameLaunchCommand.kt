/*
 * Request body for launching a mobile game, serialized by Gson; only the play-span identifier and
 * lobby redirect link have no default.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from wire keys: playSpanId goes out as ClientKey, jpOptInStatus as
 * AllowLaunchOnJackpotError.
 */
data class MobileGameLaunchCommand(
    @SerializedName("LoadingStrategy")
    val loadingStrategy: String? = "Remote",
    @SerializedName("ClientKey")
    val playSpanId: String?,
    @SerializedName("LobbyRedirectLink")
    val lobbyRedirectLink: String,
    @SerializedName("AgentType")
    val agentType: String? = "native",
    @SerializedName("GameVersion")
    val gameVersion: String? = null,
    @SerializedName("AllowLaunchOnJackpotError")
    val jpOptInStatus: Boolean = false
)
