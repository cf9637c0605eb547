/*
 * Exposes the state and event flows of a GeoAppManager to the UI and forwards geolocation requests
 * to it. Its one behaviour of its own is the override request: show a short toast, wait,
 * re-request the location as a non-manual check, then show a long toast. That work runs in a
 * private IO coroutine scope, which is cancelled when the ViewModel is cleared.
 */
package com.jalvolia.mobilebase.geo.viewmodel

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.ViewModel

import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.mobilebase.geo.R
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class GeoManagerViewModel(
    private val geoAppManager: GeoAppManager,
) : ViewModel() {

    /**
     * Each exposed flow is the manager's own flow object, so collectors here see exactly what the
     * manager emits.
     */
    val uiState: StateFlow<EventProgressState> = geoAppManager.uiState

    val locationState: StateFlow<HardGeolocationResult> = geoAppManager.locationState

    val showLocationPermission: StateFlow<Boolean> = geoAppManager.showLocationPermission

    val diagnosticEvents: SharedFlow<LogItem> = geoAppManager.diagnosticEvents

    val locationSharedFlow: SharedFlow<HardGeolocationResult> = geoAppManager.locationSharedFlow

    /**
     * This scope is separate from viewModelScope, so onCleared must cancel it; cancelling drops
     * any override still waiting on its delay.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun lastKnownValidSiteExperience() : String? {
        return geoAppManager.lastKnownValidSiteExperience()
    }

    fun requestGeolocation(
        isManualCheck: Boolean,
        reason: String,
    ){
        geoAppManager.requestGeolocation(isManualCheck,reason)
    }

    /**
     * The first toast is shown on the caller's thread, so this needs a thread that can show a
     * Toast, normally the main one.
     */
    internal fun requestOverrideLocation(context: Context){
        Toast.makeText(
            context,
            context.getText(R.string.trying_to_initiate_toast_text),
            Toast.LENGTH_SHORT
        ).show()

        scope.launch {
           // Waits before re-requesting the location, then informs the user on the main thread
           val geoTriggerResult = withContext(Dispatchers.IO) {
               delay(OVERRIDE_CHECK_DELAY)
               requestGeolocation(false, "overrideLocation")
               true
           }
           if (geoTriggerResult) {
               withContext(Dispatchers.Main) {
                   Toast.makeText(
                       context,
                       context.getText(R.string.initiate_override_toast_text),
                       Toast.LENGTH_LONG
                   ).show()
               }
           }
        }
    }

    suspend fun requestSoftGeolocation() : SoftGeolocationResult {
       return geoAppManager.requestSoftGeolocation();
    }

    companion object {
        /**
         * In milliseconds, so the override waits 3 seconds before re-requesting.
         */
        private const val OVERRIDE_CHECK_DELAY = 3000L
    }
}
