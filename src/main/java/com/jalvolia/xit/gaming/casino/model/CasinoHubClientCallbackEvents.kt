/*
 * Typed payloads for the messages that the casino hub script posts through the JS bridge. Each
 * companion name matches the name string the script writes, so the two must be changed together.
 */
package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.mobilebase.contracts.JsMessagePayload

class CasinoHubClientCallbackEvents {
    data class CasinoHubTrackError(val message: String?) : JsMessagePayload {
        companion object {
            const val name = "CasinoHub_Track_Error"
        }
    }

    data class CasinoHubDebugLog(val message: String?) : JsMessagePayload {
        companion object {
            const val name = "CasinoHub_Debug_Log"
        }
    }

    /**
     * args holds the event and hubGameId that the script copies from the hub message; the
     * left-table payload has the same shape.
     */
    data class CasinoHubPlayerJoinedTable(val args: CasinoHubClientEventArgs?) : JsMessagePayload {
        companion object {
            const val name = "CasinoHub_Player_Joined_Table"
        }
    }

    data class CasinoHubPlayerLeftTable(val args: CasinoHubClientEventArgs?) : JsMessagePayload {
        companion object {
            const val name = "CasinoHub_Player_Left_Table"
        }
    }
}
