/*
 * Builds Omnom track events for the featured jackpot widget: a tap on the widget and a tap on the
 * jackpot-threshold toast. Each method pairs a fixed event name with a property map and wraps them
 * in an OmnomEvent. The widget event also merges in jackpot parameters from
 * GameLaunchAnalyticsBuilder.
 */
package com.jalvolia.xit.gaming.casino.analytics

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot

internal object FeaturedJackpotAnalyticsBuilder {

    private const val DK_ETSDK_WIDGET_EVENT = "CasinoWidget"
    private const val DK_ETSDK_JP_TOAST_EVENT = "ToastMessagePop"

    private const val CASINO_WIDGET_CARD_NAME = "CasinoWidgetCardName"
    private const val GAMES_SHOWN = "GamesShown"
    private const val TAP_CONTEXT_TYPE = "TapContextType"

    private const val TOASTTYPE = "ToastType"
    private const val SECTION = "Section"
    private const val RESULT = "Result"

    fun userTapOnJackpotWidgetEvent(
        jalvoLiaJackpot: JalvoLiaJackpot,
        section: String,
        rank: Int,
        result: String,
        games: List<String>,
    ): Event {

        // Exactly one pot gives "Single-Level". Null pots count as zero, so null, empty or, for
        // example, three pots all give "Multi-Level".
        val levelType = when {
            (jalvoLiaJackpot.pots?.size ?: 0) == 1 -> "Single-Level"
            else -> "Multi-Level"
        }
        // Player-contributed jackpots report their level type as the card name; any other jackpot
        // is labelled "Marketing".
        val cardName = when {
            jalvoLiaJackpot.isPlayerContributedJackpot() -> levelType
            else -> "Marketing"
        }

        val requiredProps = OmnomRequiredProps(eventType = OmnomEventType.TRACK, eventName = DK_ETSDK_WIDGET_EVENT)
        // Each game becomes a GamesShown_<index> key; for example, ["A", "B"] yields GamesShown_0
        // = A and GamesShown_1 = B.
        val gameShownProps: Map<String, Any> = games

            .associate { "$GAMES_SHOWN${"_"}${games.indexOf(it)}" to it }

        val properties = mutableMapOf<String, Any>(
            "CasinoWidgetName" to "Featured Jackpot".format(),
            "CasinoWidgetRank" to rank,
            SECTION to section,
            RESULT to result,
            CASINO_WIDGET_CARD_NAME to cardName,
            TAP_CONTEXT_TYPE to "Tap".format(),
        ).apply {
            putAll(gameShownProps)
            // Put last, so jackpot parameters replace any earlier entry with the same key. toMap
            // then copies the result into a read-only map.
            putAll(GameLaunchAnalyticsBuilder.buildJackpotParams(jalvoLiaJackpot))
        }.toMap()


        return OmnomEvent(
            requiredProps = requiredProps,
            props = properties,
        )
    }

    fun toastMessageTappedEvent(result: String): Event {

        val requiredProps = OmnomRequiredProps(eventType = OmnomEventType.TRACK, eventName = DK_ETSDK_JP_TOAST_EVENT)


        val properties = mapOf<String, Any>(
            TOASTTYPE to "Jackpot Threshold".format(),
            SECTION to "Casino Lobby".format(),
            RESULT to result,
        )


        return OmnomEvent(
            requiredProps = requiredProps,
            props = properties,
        )
    }
}
