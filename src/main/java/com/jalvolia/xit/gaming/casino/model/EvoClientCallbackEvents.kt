package com.jalvolia.xit.gaming.casino.model

import com.jalvolia.mobilebase.contracts.JsMessagePayload

class EvoClientCallbackEvents {
    /**
     * EVO_DEBUG_LOG
     *
     * Used to log generic info sent from the Evo client script.
     * We do not track this in New Relic, it will just help with debugging
     */
    data class EvoDebugLog(
        val message: String?
    ) : JsMessagePayload {
        companion object {
            /**
             * Must equal the name string evoClientApiScript sends through dkAndroidJsBridge, so
             * that message can be matched to this payload.
             */
            const val name = "EVO_DEBUG_LOG"
        }
    }

    /**
     * EVO_TRACK_ERROR
     *
     * Used to report an error while executing the EVO JS script
     */
    data class EvoTrackError(
        val message: String?
    ) : JsMessagePayload {
        companion object {
            /**
             * The script also sends this from window.onerror.
             */
            const val name = "EVO_TRACK_ERROR"
        }
    }

    /**
     *  EVO_APPLICATION_READY
     *
     *  Sent as soon as we receive a message from Evo on game application ready (a new game has been loaded from the lobby)
     */
    data class EvoApplicationReady(
        val args: EvoClientEventArgs?
    ) : JsMessagePayload {
        companion object {
            /**
             * The script sends this only when applicationType is "game".
             */
            const val name = "EVO_APPLICATION_READY"
        }
    }

    /**
     * EVO_GAME_LIFECYCLE
     *
     * Sent sporadically during gameplay. Used to check that we are still on the correct game
     */
    data class EvoGameLifeCycle(
        val args: EvoClientEventArgs?
    ) : JsMessagePayload {
        companion object {
            const val name = "EVO_GAME_LIFECYCLE"
        }
    }
}
