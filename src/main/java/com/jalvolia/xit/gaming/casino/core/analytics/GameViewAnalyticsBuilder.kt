/*
 * Builds tracking events for a player opting in to or out of a jackpot from a game view. Each
 * builder returns an OmnomEvent of type TRACK under the shared GameViewEvent name. Its props carry
 * the choice, the game guid, the jackpot id and a formatted context string. No state changes
 * between calls, so the two builders can be called in any order.
 */
package com.jalvolia.xit.gaming.casino.core.analytics

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object GameViewAnalyticsBuilder {

    private const val GAME_VIEW_EVENT = "GameViewEvent"

    /**
     * Public prop key whose value records the choice, either OPT_IN or OPT_OUT.
     */
    const val PC_JACKPOT = "PCJackpotEvent";
    const val OPT_IN = "PC JP Opt-in"
    const val OPT_OUT = "PC JP Opt-out"

    private const val JACKPOT_GUID_NAME = "GameGuid"

    private const val JACKPOT_ID = "JackpotId"

    private const val CONTEXT = "Context"

    /**
     * Wraps the caller's context in a fixed sentence. A null context goes through the string
     * template as the text "null", so null yields "Game info modal from null".
     */
    private var contextValue: (String?) -> String = { context -> "Game info modal from $context" }

    fun buildGameViewOptIn(gameGuid: String, jackpotId: String, context: String?): Event {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = GAME_VIEW_EVENT
        )
        val omnomProps = mapOf(
            PC_JACKPOT to OPT_IN,
            JACKPOT_GUID_NAME to gameGuid,
            JACKPOT_ID to jackpotId,
            CONTEXT to contextValue(context)
        )

        return OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = omnomProps
        )
    }

    /**
     * Identical to buildGameViewOptIn except that OPT_OUT goes under the PC_JACKPOT key.
     */
    fun buildGameViewOptOut(gameGuid: String, jackpotId: String, context: String?): Event {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = OmnomEventType.TRACK,
            eventName = GAME_VIEW_EVENT
        )
        val omnomProps = mapOf(
            PC_JACKPOT to OPT_OUT,
            JACKPOT_GUID_NAME to gameGuid,
            JACKPOT_ID to jackpotId,
            CONTEXT to contextValue(context)
        )

        return OmnomEvent(
            requiredProps = omnomRequiredProps,
            props = omnomProps
        )
    }
}
