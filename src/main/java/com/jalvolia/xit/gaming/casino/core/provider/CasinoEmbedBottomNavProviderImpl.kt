package com.jalvolia.xit.gaming.casino.core.provider

import q.a_2

import r0.d3_2
import r0.m1_2

class CasinoEmbedBottomNavProviderImpl : CasinoEmbedBottomNavProvider {
    /**
     * Both flags start false. The mutable holder stays private and is exposed through the
     * read-only type, so only the setters below can change it.
     */
    private val _isCasinoNavigationEmbedExperience: m1_2<Boolean> = a_2.l(false)
    override val isCasinoNavigationEmbedExperience: d3_2<Boolean> = _isCasinoNavigationEmbedExperience

    override fun setBottomNavExperienceToCasino() {
        this._isCasinoNavigationEmbedExperience.value = true
    }

    override fun setBottomNavExperienceToSportsbook() {
        this._isCasinoNavigationEmbedExperience.value = false
    }

    private val _isJackpotSelected: m1_2<Boolean> = a_2.l(false)
    override val isJackpotSelected: d3_2<Boolean> = _isJackpotSelected

    override fun setJackpotToSelected() {
        this._isJackpotSelected.value = true
    }

    override fun setJackpotToUnselected() {
        this._isJackpotSelected.value = false
    }

}
