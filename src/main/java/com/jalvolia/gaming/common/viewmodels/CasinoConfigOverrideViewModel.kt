package com.jalvolia.gaming.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.gaming.common.model.CasinoConfigOverride
import kotlinx.coroutines.launch

class CasinoConfigOverrideViewModel : ViewModel() {

    /**
     * Clears any casino config in memory.
     */
    fun clearCasinoConfig() {
        CasinoConfigOverride.overridePublishedCasinoId = null
        CasinoConfigOverride.overrideAudienceId = null
        CasinoConfigOverride.forceLoadingErrorFlag = false
    }

    /**
     * Stores the casino override values in memory.
     *
     * @param publishedCasinoId Casino Id to load casino from.
     */
    fun setCasinoOverrideValues(publishedCasinoId: String, audienceIds: String, forceError: Boolean) {
        // These fields live on the shared CasinoConfigOverride, so they outlast this ViewModel and
        // every reader sees them.
        CasinoConfigOverride.overridePublishedCasinoId = publishedCasinoId
        CasinoConfigOverride.overrideAudienceId = audienceIds
        CasinoConfigOverride.forceLoadingErrorFlag = forceError
    }

    fun triggerReloadCasinoLobby() {
        viewModelScope.launch {
            // emit is a suspend call, so it runs here; it is cancelled if the ViewModel is cleared
            // first.
            CasinoConfigOverride.internalMutableReloadFlow.emit(Unit)
        }
    }
}
