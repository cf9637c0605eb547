package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.model.EvoClientCallbackEvents

/**
 * Callback for Evo debug log events; logs the received message.
 *
 * @param response - Debug log data.
 */
internal object EvoDebugLogCallback : (EvoClientCallbackEvents.EvoDebugLog) -> Unit {
    override fun invoke(response: EvoClientCallbackEvents.EvoDebugLog) {
        // Writes at debug level and does nothing else with the event.
        DkLog.d(TAG, "EVO_DEBUG_LOG not implemented. Response is ${response.message}")
    }

    /**
     * This separate tag keeps Evo debug lines apart from the Casino Hub ones.
     */
    private const val TAG = "Evo: "
}
