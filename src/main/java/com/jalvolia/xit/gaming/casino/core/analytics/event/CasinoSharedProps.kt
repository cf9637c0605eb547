/*
 * Builds the required props for a CasinoEvent: the event type key, a local and a UTC timestamp of
 * eventDateTime (which defaults to construction time), and the event name stored under the type's
 * own prop key. The companion constants name prop keys that callers can use in their props map;
 * only the two timestamp keys are private. The props map is fixed once the init block has run.
 */
package com.jalvolia.xit.gaming.casino.core.analytics.event

import com.jalvolia.tracking.manager.omnom.event.EventProps

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Use an instance of [CasinoSharedProps] to add the required props.
 */
class CasinoSharedProps(
    val eventType: CasinoEventType,
    eventName: String,
    eventDateTime: Date = Date(),
) : EventProps {
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * Cloning keeps the shared pattern while giving this formatter its own time zone.
     */
    private val dateFormatterUTC = (dateFormatter.clone() as SimpleDateFormat).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val props: Map<String, Any>

    companion object {
        const val PROP_CASINO_GAME_GUID = "CasinoGameGuid"
        const val PROP_CASINO_GAME_NAME = "CasinoGameName"
        const val PROP_CASINO_GAME_PROVIDER = "CasinoGameProvider"
        const val PROP_CASINO_LOBBY_VERSION = "CasinoLobbyVersion"
        const val PROP_CASINO_PAGE_NAME = "CasinoPageName"
        const val PROP_CASINO_WIDGET_NAME = "CasinoWidgetName"
        const val PROP_CASINO_WIDGET_RANK = "CasinoWidgetRank"
        const val PROP_CASINO_WIDGET_TYPE = "CasinoWidgetType"
        const val PROP_CATALOG_ID = "CatalogID"
        const val PROP_CURRENT_PAGE_ID = "CurrentPageID"
        private const val PROP_DATETIME = "dk_etsdk_eventDateTime"
        private const val PROP_DATETIME_UTC = "dk_etsdk_eventDateTime_UTC"
        const val PROP_EVENT = "dk_etsdk_event"
        const val PROP_EVENT_INFO = "eventInfo"
        const val PROP_EXCEPTION_MESSAGE = "ExceptionMessage"
        const val PROP_GAME_GUID_KEY: String = "gameGuid"
        const val PROP_GAME_NAME = "gameName"
        const val PROP_IS_DK_JACKPOT = "isJalvoLiaJackpot"
        const val PROP_IS_ODR_RELATED = "isODRRelated"
        const val PROP_IS_USING_CACHE = "IsSliderGameUsingCache"
        const val PROP_NATIVE = "Native"
        const val PROP_PUBLISHED_CASINO_ID = "PublishedCasinoID"
        const val PROP_SELECTED_LAYOUT = "SelectedLayout"
        const val PROP_STACK_TRACE = "StackTrace"
    }
    /**
     * Kotlin runs initializers in declaration order, so both formatters exist before this block
     * uses them; placing the block above them would read them before they are set.
     */
    init {
        val evenTypeStr = eventType.key
        val eventDateTimeStr = dateFormatter.format(eventDateTime)
        val eventDateTimeStrUTC = dateFormatterUTC.format(eventDateTime)

        // For LAUNCH with eventName "Start", this yields dk_etsdk_event=CasinoGameLaunch and
        // CasinoGameLaunchEvent=Start, plus the two timestamps.
        props = mapOf(
            PROP_EVENT to evenTypeStr,
            PROP_DATETIME to eventDateTimeStr,
            PROP_DATETIME_UTC to eventDateTimeStrUTC,
            eventType.eventNamePropKey to eventName
        )
    }
}
