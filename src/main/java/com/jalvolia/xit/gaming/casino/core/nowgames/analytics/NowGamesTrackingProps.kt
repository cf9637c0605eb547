/*
 * Fills caller-supplied mutable maps with Now Games analytics properties, using the shared key
 * constants. The arrow method writes menu-interaction fields. The launch method writes fixed
 * casino fields, then merges the general game-launch parameters from GameLaunchAnalyticsBuilder.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.analytics

import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import java.util.UUID

object NowGamesTrackingProps {
    const val EVENT_NAME = "NowGamesTrackingEvent"

    /**
     * Key for Event Property
     */
    const val COMPONENT = "COMPONENT"
    const val DYNAMIC_CATEGORY_ID = "DynamicCategoryID"
    const val GAME_GUID = "Gameguid"
    const val GAME_TITLE = "gameTitle"
    const val CONTEXT_TYPE = "ContextType"
    const val TEXT = "TEXT"
    const val PAGE = "Page"
    private const val CASINO_WIDGET_KEY = "CASINOWIDGETKEY"
    const val GAME_LAUNCH_SOURCE = "gameLaunchSource"
    private const val CASINO_ID = "CASINOID"
    const val GAME_INPROGRESS = "IsGameInProgress"

    /**
     * Fills the event properties for the Now Games menu arrow
     */
    fun getEventPropsForNowGameArrow(eventProps: MutableMap<String, Any?>, textAction:String, game: Game?, dynamicCategoryId: Long?, pageName: String) {

        // For example, textAction "Open" produces "Open Menu".
        eventProps[TEXT] = textAction + " Menu"
        eventProps[COMPONENT] = "Now Games FAB"
        eventProps[PAGE] = pageName
        // With a null game, the guid and title are written as empty strings rather than left out.
        eventProps[GAME_GUID] = game?.guid ?:""
        eventProps[GAME_TITLE] = game?.name ?:""
        // A null category id is written as the text "null", not as a null value.
        eventProps[DYNAMIC_CATEGORY_ID] = dynamicCategoryId?:"null"
    }

    fun getEventPropsForNowGameLaunch(
        eventProps: MutableMap<String, in Any>,
        dynamicCategoryId: Long?,
        gameLaunchSource: String,
        rank: Int,
    ) {
        eventProps[CASINO_ID] = -1
        eventProps[CASINO_WIDGET_KEY] = "null"
        eventProps[DYNAMIC_CATEGORY_ID] = dynamicCategoryId ?: "null"
        eventProps["CasinoGameLaunchType"] = GameLaunchMode.NOW_GAMES.analyticsTrackingValue

        val button = "Now Games Button Tapped - $gameLaunchSource"
        // A fresh random id is generated on every call, so each launch is tracked as a separate
        // instance.
        val gameLaunchGuid = UUID.randomUUID().toString()

        // putAll runs last, so any key the builder also returns replaces the value written above.
        // For example, a gameLaunchSource of "FAB" yields the context "Now Games Button Tapped -
        // FAB".
        eventProps.putAll(
            GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
                gameLaunchContext = button,
                publishedCasinoId = -1,
                catalogId = -1,
                gameRank = rank,
                gameLaunchInstanceGuid = gameLaunchGuid,
                pageName = "Sportsbook"
            )
        )
    }
}
