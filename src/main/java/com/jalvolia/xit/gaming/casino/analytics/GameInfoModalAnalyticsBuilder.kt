/*
 * Builds Omnom track events for the game info modal: closing it, and opting in to or out of a
 * player-contributed jackpot from it. Close events use the "Embedded Casino Games" name with
 * camelCase keys. Both opt events share the jackpot event name and differ only in the opt value
 * and in the extra properties the caller supplies.
 */
package com.jalvolia.xit.gaming.casino.analytics

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

internal object GameInfoModalAnalyticsBuilder {

    /**
     * Formats the Context property; a null context is interpolated as the text "null".
     */
    private var contextValue = { context: String? ->
        "Game info modal from $context"
    }
    private const val EVENT_NAME = "Embedded Casino Games"
    private const val GAME_INFO_MODAL_CLOSE_EVENT = "Close button of game information modal tapped"
    private const val JACKPOT_EVENT = "PlayerContributedJackpotEvent"
    private const val OPT_IN = "PC JP Opt-in"
    private const val OPT_OUT = "PC JP Opt-out"
    private const val PC_JACKPOT = "PCJackpotEvent"
    private const val JACKPOT_GUID_NAME = "GameGuid"
    private const val CONTEXT = "Context"


    /**
     * isJalvoLiaJackpot is sent as a Boolean value, not as text.
     */
    fun buildInfoModalClosed(
        gameGuid: String,
        gameName: String,
        isJalvoLiaJackpot: Boolean,
    ):
            Event = OmnomEvent(
        requiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = EVENT_NAME,
        ),
        props = mapOf(
            "gameGuid" to gameGuid,
            "gameName" to gameName,
            "isJalvoLiaJackpot" to isJalvoLiaJackpot,
            "eventInfo" to GAME_INFO_MODAL_CLOSE_EVENT,
        ),
    )


    /**
     * Unlike opt-in, this event carries only the three fixed properties and none supplied by the
     * caller.
     */
    fun buildInfoModalOptOut(gameGuid: String, context: String?): Event {
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = JACKPOT_EVENT,
            ),
            props = mapOf(
                PC_JACKPOT to OPT_OUT,
                JACKPOT_GUID_NAME to gameGuid,
                CONTEXT to contextValue(context),
            ),
        )
    }

    /**
     * Caller properties sit on the left of the +, so the opt-in marker, GameGuid and Context
     * entries win on any key clash.
     */
    fun buildInfoModalOptIn(
        gameGuid: String,
        context: String?,
        analyticsProperties: Map<String, Any>,
    ): Event {
        return OmnomEvent(
            requiredProps = OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = JACKPOT_EVENT,
            ),
            props = analyticsProperties + mapOf(
                PC_JACKPOT to OPT_IN,
                JACKPOT_GUID_NAME to gameGuid,
                CONTEXT to contextValue(context),
            ),
        )
    }
}
