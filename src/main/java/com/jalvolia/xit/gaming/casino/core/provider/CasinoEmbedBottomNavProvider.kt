package com.jalvolia.xit.gaming.casino.core.provider

import r0.d3_2

/**
 * Two independent boolean flags, each readable as state and changed only through its paired
 * setters.
 */
interface CasinoEmbedBottomNavProvider {
    val isCasinoNavigationEmbedExperience: d3_2<Boolean>
    fun setBottomNavExperienceToCasino()
    fun setBottomNavExperienceToSportsbook()

    val isJackpotSelected: d3_2<Boolean>
    fun setJackpotToSelected()
    fun setJackpotToUnselected()

}
