/*
 * Holds the two navigation flags as Compose state, so composables reading them recompose when a
 * setter changes a value. Each public property is a read-only State view of a private
 * MutableState, so the setters are the only way to change them.
 */
package com.jalvolia.xit.gaming.casino.core.provider

import androidx.compose.runtime.mutableStateOf

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

class CasinoEmbedBottomNavProviderImpl : CasinoEmbedBottomNavProvider {
    /**
     * Starts false, so the sportsbook experience applies until setBottomNavExperienceToCasino is
     * called.
     */
    private val _isCasinoNavigationEmbedExperience: MutableState<Boolean> = mutableStateOf(false)
    override val isCasinoNavigationEmbedExperience: State<Boolean> = _isCasinoNavigationEmbedExperience

    override fun setBottomNavExperienceToCasino() {
        this._isCasinoNavigationEmbedExperience.value = true
    }

    override fun setBottomNavExperienceToSportsbook() {
        this._isCasinoNavigationEmbedExperience.value = false
    }

    /**
     * Also starts false; repeated calls to either setter simply write the same value again.
     */
    private val _isJackpotSelected: MutableState<Boolean> = mutableStateOf(false)
    override val isJackpotSelected: State<Boolean> = _isJackpotSelected

    override fun setJackpotToSelected() {
        this._isJackpotSelected.value = true
    }

    override fun setJackpotToUnselected() {
        this._isJackpotSelected.value = false
    }

}
