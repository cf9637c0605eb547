package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.model.CasinoHubClientCallbackEvents

/**
 * Callback for Casino Hub debug log events; logs the received message.
 *
 * @param response - Debug log data.
 */
internal object CasinoHubDebugLogCallback : (CasinoHubClientCallbackEvents.CasinoHubDebugLog) -> Unit {
    override fun invoke(response: CasinoHubClientCallbackEvents.CasinoHubDebugLog) {
        // Writes at debug level and does nothing else with the event.
        DkLog.d(TAG, "CasinoHub_Debug_Log not implemented. Response is ${response.message}")
    }

    /**
     * This separate tag keeps Casino Hub debug lines apart from the Evo ones.
     */
    private const val TAG = "CasinoHub: "
}
