/*
 * Builds analytics tracking events for failures to load the casino lobby. The builder holds
 * per-instance state shared across calls: a log-order counter that increases by one on each
 * tracked failure, and a lobby-instance GUID that is created on the first failure when none has
 * been assigned and reused after that. Each event carries the fixed lobby version and flags along
 * with the caller's error details, and null details are sent as empty strings.
 */
package com.jalvolia.xit.gaming.casino.core.analytics

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

open class CasinoFeatureAnalyticsBuilder {
    companion object {
        @JvmStatic
        private val EVENT_NAME_LOBBY = "CasinoLobby"

        @JvmStatic
        val CASINO_LOBBY_LOAD_EVENT = "CasinoLobbyLoadEvent"
        @JvmStatic
        val CASINO_LOBBY_INSTANCE_LOG_ORDER = "CasinoLobbyInstanceLogOrder"
        @JvmStatic
        val CASINO_LOBBY_INSTANCE_GUID = "CasinoLobbyInstanceGuid"
        @JvmStatic
        val CASINO_LOBBY_VERSION = "CasinoLobbyVersion"
        @JvmStatic
        val NATIVE = "Native"
        @JvmStatic
        val NATIVE_APP = "NativeApp"
        @JvmStatic
        val IS_CASINO_FIREBASE_JACKPOT_ENABLED = "IsCasinoFirebaseJackpotEnabled"
        @JvmStatic
        val ERROR_INFO = "ErrorInfo"
        @JvmStatic
        private val METHOD_NAME = "MethodName"
        @JvmStatic
        private val STACK_TRACE = "StackTrace"
    }

    lateinit var casinoLobbyInstanceGuid: String
    var casinoLobbyInstanceLogOrder = 0
    val casinoLobbyVersion = 3
    val native = true
    val isCasinoFirebaseJackpotEnabled = true
    val nativeApp = true
    fun generateRandomGuid(): String {
        return java.util.UUID.randomUUID().toString()
    }

    /**
     * Reading an uninitialized lateinit property throws, so this checks initialization first and
     * returns null instead; the failure event uses that null to decide whether to create and store
     * a new GUID.
     */
    fun getCasinoLobbyInstanceGuidSafe(): String? {
        return if (::casinoLobbyInstanceGuid.isInitialized) casinoLobbyInstanceGuid else null
    }

    /**
     * The counter is incremented before the map is built, so the first failure on a new builder is
     * sent with order 1, the second with 2, and so on. If the GUID is unset, a random one is
     * generated and assigned here, so later events from the same builder share it.
     */
    fun trackCasinoLobbyLoadFailure(errorInfo: String?, methodName: String?, stackTrace: String?): OmnomEvent {
        updateLogOrder()
        return OmnomEvent(
            OmnomRequiredProps(
                DkEventType.TRACK,
                EVENT_NAME_LOBBY
            ),
            mapOf(
                CASINO_LOBBY_LOAD_EVENT to "Failure",
                CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
                CASINO_LOBBY_INSTANCE_GUID to (getCasinoLobbyInstanceGuidSafe() ?: generateRandomGuid().also { casinoLobbyInstanceGuid = it }),
                CASINO_LOBBY_VERSION to casinoLobbyVersion,
                NATIVE to native,
                NATIVE_APP to nativeApp,
                IS_CASINO_FIREBASE_JACKPOT_ENABLED to isCasinoFirebaseJackpotEnabled,
                ERROR_INFO to (errorInfo ?: ""),
                METHOD_NAME to (methodName ?: ""),
                STACK_TRACE to (stackTrace ?: "")
            )
        )
    }

    /**
     * Also public, so other callers can advance the counter; any call here shifts the order
     * numbers of later failure events.
     */
    fun updateLogOrder() {
        casinoLobbyInstanceLogOrder++
    }
}
