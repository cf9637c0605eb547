/*
 * Gson-mapped V2 game-switch response carrying a list of per-level player jackpots. It converts
 * into SwitchGameModelV2 in its multi-level form, with the single-level slot left null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.jalvolia.xit.gaming.casino.core.model.SwitchGameModelV2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SwitchGameResponseV2(
    @SerializedName("playerJackpotsDetails")
    val playerJackpotsDetails: List<PlayerJackpotResponseV2>?,
    @SerializedName("isProviderJackpotGame")
    val isProviderJackpotGame: Boolean?,
    @SerializedName("playMode")
    val playMode: String?,
    @SerializedName("switchTimestamp")
    val switchTimestamp: Date?,
    @SerializedName("gameGuid")
    val gameGuid: String?
) {
    /**
     * Every nullable field gets a default: a missing list becomes empty, a missing flag becomes
     * false, and a missing playMode or gameGuid becomes an empty string. Only switchTimestamp
     * stays nullable.
     */
    fun toSwitchGameModelV2(): SwitchGameModelV2 {
        return SwitchGameModelV2(
            playerJackpotDetailsForSingleLevel = null,
            playerJackpotsDetailsForMultiLevel = playerJackpotsDetails?.map {
                // Each entry is converted in list order by its own mapper.
                it.toPlayerJackpotModelV2()
            }.orEmpty(),
            isProviderJackpotGame = isProviderJackpotGame ?: false,
            playMode = playMode ?: "",
            switchTimestamp = switchTimestamp,
            gameGuid = gameGuid.orEmpty()
        )
    }
}
