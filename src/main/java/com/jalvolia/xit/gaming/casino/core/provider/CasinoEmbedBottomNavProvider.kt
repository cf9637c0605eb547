/*
 * Exposes two Compose boolean states, the casino embed navigation mode and jackpot selection, each
 * with setters that turn it on or off.
 */
package com.jalvolia.xit.gaming.casino.core.provider

import androidx.compose.runtime.State

interface CasinoEmbedBottomNavProvider {
    val isCasinoNavigationEmbedExperience: State<Boolean>
    fun setBottomNavExperienceToCasino()
    fun setBottomNavExperienceToSportsbook()

    val isJackpotSelected: State<Boolean>
    fun setJackpotToSelected()
    fun setJackpotToUnselected()

}
