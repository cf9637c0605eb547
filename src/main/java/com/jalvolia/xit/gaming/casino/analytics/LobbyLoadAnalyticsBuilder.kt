/*
 * Builds analytics for one casino lobby load. It produces Omnom track events named CasinoLobbyLoad
 * for start, progress or error, success and six-pack launch attempts, plus a Tap payload for page
 * switches. Calls share mutable state held on this singleton: the start call clears feature
 * timings, takes a fresh instance guid and records the start time. Later calls stamp their events
 * with that guid and the base builder's log order. startNewCasinoLobbyInstance should run first
 * for each load so the timings and guid belong to it.
 */
package com.jalvolia.xit.gaming.casino.analytics

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

object LobbyLoadAnalyticsBuilder : CasinoFeatureAnalyticsBuilder() {

    private const val EVENT_NAME_LOBBY_LOAD = "CasinoLobbyLoad"
    private const val CASINO_LOBBY_LOAD_TIME = "CasinoLobbyLoadTime"

    /**
     * Wall-clock millis set by startNewCasinoLobbyInstance; elapsedTime subtracts it, so the
     * success load time spans from the latest start call.
     */
    private var startTime: Long = 0L

    /**
     * Public and settable from outside; within this object it is only cleared, by the success
     * event.
     */
    var ppwLoadTimeStart: Long? = null

    // Feature load times for the current lobby instance
    private val currentFeatureLoadTracking = mutableMapOf<String, Long>()
    /**
     * Guids that already produced a success event; entries are added here and never removed, so
     * each guid yields at most one success event.
     */
    private val trackedLobbyInstanceGuids = mutableSetOf<String>()

    private const val COMPONENT = "Component"
    private const val CONTEXT_TYPE = "ContextType"
    private const val ELEMENT_TYPE = "ElementType"
    private const val VALUE = "Value"
    private const val TEXT = "Text"
    private const val DK_ETSDK_EVENT = "Tap"
    private const val DK_ETSDK_SCREEN_EVENT = "Screen"

    private val elapsedTime: Long
        get() = System.currentTimeMillis() - startTime

    /**
     * Clears the previous load's feature timings before the new guid is assigned, so stale timings
     * never reach the new instance's success event.
     */
    fun startNewCasinoLobbyInstance(): OmnomEvent {
        updateLogOrder()
        currentFeatureLoadTracking.clear()
        casinoLobbyInstanceGuid = generateRandomGuid()
        startTime = System.currentTimeMillis()
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = EVENT_NAME_LOBBY_LOAD,
            ),
            props = mapOf(
                CASINO_LOBBY_LOAD_EVENT to "Start",
                CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
                CASINO_LOBBY_INSTANCE_GUID to casinoLobbyInstanceGuid
            )
        )
    }

    fun trackCasinoLobbyLoad(
        lobbyLoadEvent: String,
        errorInfo: String? = null
    ): OmnomEvent {
        updateLogOrder()
        val analyticsData: MutableMap<String, Any?> = mutableMapOf(
            CASINO_LOBBY_LOAD_EVENT to lobbyLoadEvent,
            CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
            CASINO_LOBBY_INSTANCE_GUID to casinoLobbyInstanceGuid,
            CASINO_LOBBY_VERSION to casinoLobbyVersion,
            NATIVE to native,
            NATIVE_APP to nativeApp,
            IS_CASINO_FIREBASE_JACKPOT_ENABLED to isCasinoFirebaseJackpotEnabled
        )
        // ErrorInfo is left out entirely, rather than sent as null, when no error is given.
        if (errorInfo != null) {
            analyticsData[ERROR_INFO] = errorInfo
        }
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = EVENT_NAME_LOBBY_LOAD,
            ),
            props = analyticsData
        )

    }

    /**
     * Returns null for a guid already reported; that early return comes before updateLogOrder, so
     * a suppressed call leaves the log order unchanged.
     */
    fun trackCasinoLobbyLoadSuccess(): OmnomEvent? {
        // Avoid sending the success event for the same lobby instance more than once
        if (trackedLobbyInstanceGuids.contains(casinoLobbyInstanceGuid)) {
            return null
        }
        updateLogOrder()
        val analyticsData: MutableMap<String, Any?> = mutableMapOf(
            CASINO_LOBBY_LOAD_EVENT to "Success",
            CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
            CASINO_LOBBY_INSTANCE_GUID to casinoLobbyInstanceGuid,
            CASINO_LOBBY_LOAD_TIME to elapsedTime,
            CASINO_LOBBY_VERSION to casinoLobbyVersion,
            NATIVE to native,
            NATIVE_APP to nativeApp,
            IS_CASINO_FIREBASE_JACKPOT_ENABLED to isCasinoFirebaseJackpotEnabled
        )

        // Feature timings go in after the fixed keys, so a feature named like one of them, such as
        // CasinoLobbyLoadTime, replaces that value.
        analyticsData.putAll(currentFeatureLoadTracking)
        ppwLoadTimeStart = null
        // Recorded only after the event data is built; any later call for the same guid returns
        // null at the top.
        trackedLobbyInstanceGuids.add(casinoLobbyInstanceGuid)
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = EVENT_NAME_LOBBY_LOAD,
            ),
            props = analyticsData
        )
    }

    /**
     * Both page arguments index state.pageList directly and must be in range; e.g. from index 0 to
     * 2, page 0 supplies the current name and ID, page 2 supplies Text, Value and Screen.
     */
    fun trackCasinoLobbyPageSwitch(
        state: CasinoLobbyState,
        currentPage: Int,
        selectedPage: Int
    ): Pair<String, Map<String, Any?>> {
        updateLogOrder()
        val analyticsData: MutableMap<String, Any?> = mutableMapOf(
            CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
            CASINO_LOBBY_INSTANCE_GUID to casinoLobbyInstanceGuid,
            CASINO_LOBBY_VERSION to casinoLobbyVersion,
            NATIVE to native,
            NATIVE_APP to nativeApp,
            ELEMENT_TYPE to "Button",
            COMPONENT to "CASPageNavBarNGL",
            CONTEXT_TYPE to "CASPageNavBarNGLModel",
            "CasinoPageName" to state.pageList[currentPage].name,
            TEXT to state.pageList[selectedPage].name,
            VALUE to state.pageList[selectedPage].pageID,
            "CurrentPageID" to state.pageList[currentPage].pageID,
            DK_ETSDK_SCREEN_EVENT to state.pageList[selectedPage].name,
            "ElementName" to "CasinoNavBar"
        )

        // Published casino and catalog IDs are added only when present, converted with toInt.
        state.publishedCasinoId?.let {
            analyticsData["PublishedCasinoID"] = it.toInt()
        }

        state.catalogId?.let {
            analyticsData["CatalogID"] = it.toInt()
        }

        return DK_ETSDK_EVENT to analyticsData
    }

    /**
     * Keyed by feature name, so reporting a feature twice keeps only the later time; entries last
     * until the next startNewCasinoLobbyInstance.
     */
    fun trackFeatureLoading(featureName: String, featureLoadTime: Long) {
        currentFeatureLoadTracking[featureName] = featureLoadTime
    }

    fun trackSixPackLaunchAttempt(): OmnomEvent {
        updateLogOrder()
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = EVENT_NAME_LOBBY_LOAD,
            ),
            props = mapOf(
                CASINO_LOBBY_LOAD_EVENT to "Attempt 6-pack launch",
                CASINO_LOBBY_INSTANCE_LOG_ORDER to casinoLobbyInstanceLogOrder,
                CASINO_LOBBY_INSTANCE_GUID to casinoLobbyInstanceGuid,
                CASINO_LOBBY_VERSION to casinoLobbyVersion,
                NATIVE to native,
                NATIVE_APP to nativeApp,
                IS_CASINO_FIREBASE_JACKPOT_ENABLED to isCasinoFirebaseJackpotEnabled
            )
        )
    }
}
