/*
 * Exposes the PlayspanManager's restriction flag and active playspan to the UI. Both are read from
 * the manager on every call, and nothing is cached here.
 */
package com.jalvolia.mobilebase.playspan.viewmodel

import androidx.lifecycle.ViewModel

import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan

class PlaySpanPageViewModel(
    val playSpanManager: PlayspanManager
) : ViewModel() {
    fun checkIfPlayspanIsRestricted(): Boolean {
        return playSpanManager.getIsPlayspanRestricted()
    }
    val activePlayspan: ActivePlayspan?
        get() = playSpanManager.activePlayspan
}
