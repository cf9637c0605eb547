/*
 * Gson-mapped game-switch response carrying one jackpot details object, converted into
 * SwitchGameModelV2 in its single-level form.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.SwitchGameModelV2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SwitchGameResponse(
    @SerializedName("switchTimestamp")
    val switchTimestamp: Date?,
    @SerializedName("playMode")
    val playMode: PlayMode?,
    @SerializedName("playerJackpotDetails")
    val playerJackpotDetails: JackpotGameDetailsModel?
) {
    /**
     * The multi-level list is always empty and the provider-jackpot flag is always false. A null
     * playMode becomes an empty string, and gameGuid is always empty because this response has no
     * such field.
     */
    fun toSwitchGameModelV2(): SwitchGameModelV2 {
        return SwitchGameModelV2(
            playerJackpotDetailsForSingleLevel = playerJackpotDetails,
            playerJackpotsDetailsForMultiLevel = listOf(),
            isProviderJackpotGame = false,
            playMode = playMode?.toString().orEmpty(),
            switchTimestamp = switchTimestamp,
            gameGuid = ""
        )
    }
}
