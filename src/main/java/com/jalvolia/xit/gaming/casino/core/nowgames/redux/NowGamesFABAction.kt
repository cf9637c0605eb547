/*
 * Defines the actions for the now-games FAB. Trackable actions carry an analytics map that starts
 * with an "Action" entry. Their init blocks add to that map before the event getter wraps it in a
 * TRACK event. The remaining actions only carry values such as width, animation state or the last
 * played game.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.redux.Action
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGamesTrackingProps
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction

sealed interface NowGamesFABAction: Action {
    /**
     * When eventName is null the event uses EVENT_NAME; MenuOpen and MenuClose pass "Tap" instead.
     */
    abstract class NowGamesFABTrackableAction(actionName: String, val eventName: String? = null) : TrackableAction, NowGamesFABAction {
        /**
         * Superclass initializers run before subclass init blocks, so the subclasses below can
         * safely add or overwrite entries here.
         */
        var eventProps = mutableMapOf<String, Any?>("Action" to actionName)
        override val event: Event
            get() {
                // A new event is built on every read, so it reflects eventProps as it is at that
                // moment.
                return OmnomEvent(
                    OmnomRequiredProps(
                        eventType = DkEventType.TRACK,
                        eventName = eventName ?: EVENT_NAME
                    ),
                    eventProps
                )
            }

        companion object {
            private const val EVENT_NAME = "NowGamesTrackingEvent"
        }
    }

    data class FetchNowGamesSuccess(val games: List<NowGamesModel>) : NowGamesFABTrackableAction("FetchNowGamesSuccess")
    /**
     * Because these are objects, each one keeps a single eventProps map that is reused on every
     * dispatch.
     */
    object FetchNowGamesFailed : NowGamesFABTrackableAction("FetchNowGamesFailed")
    object FetchNowGames : NowGamesFABTrackableAction("FetchNowGames")
    object ForceFetchNowGames : NowGamesFABTrackableAction("ForceFetchNowGames")
    /**
     * This action is not trackable, so dispatching it produces no analytics event.
     */
    object TriggerFailureForTesting : NowGamesFABAction
    data class UpdateNowFABWidth(val fabWidth: Int) : NowGamesFABAction
    data class MenuOpen(val dynamicCategoryId: Long?, val game: Game?, val pageName: String) :
        NowGamesFABTrackableAction("FABArrowTap", "Tap") {
        /**
         * Adds "Open" with the game, category id and page name to eventProps; MenuClose does the
         * same with "Close".
         */
        init {
            NowGamesTrackingProps.getEventPropsForNowGameArrow(
                eventProps,
                "Open",
                game,
                dynamicCategoryId,
                pageName
            )
        }
    }
    data class MenuClose(val dynamicCategoryId: Long?, val game: Game?, val pageName: String) :
        NowGamesFABTrackableAction("CloseMenu", "Tap") {
        init {
            NowGamesTrackingProps.getEventPropsForNowGameArrow(
                eventProps,
                "Close",
                game,
                dynamicCategoryId,
                pageName
            )
        }
    }

    data class UpdateFABAnimationState(val fabAnimationState: NowGamesFABAnimationState) :
        NowGamesFABAction
    data class LastPlayedGame(val nowGamesModel: NowGamesModel) : NowGamesFABAction
    data class LaunchGame(
        val games: List<NowGamesModel>,
        val gameModel: NowGamesModel,
        val dynamicCategoryId: Long?,
        val gameLaunchSource: String
    ) : NowGamesFABTrackableAction("LaunchGame") {
        /**
         * The launch position comes from indexOf, which gives -1 if gameModel is not in games and
         * the first index if it appears more than once.
         */
        init {
            NowGamesTrackingProps
                .getEventPropsForNowGameLaunch(
                    eventProps,
                    dynamicCategoryId,
                    gameLaunchSource,
                    games.indexOf(gameModel)
                )
        }
    }
    data class ReceivedInProgressJSMessage(val nowGamesModel: NowGamesModel, val games: List<NowGamesModel>) :
        NowGamesFABTrackableAction("ReceivedInProgressJSMessage") {
        init {
            // Only the in-progress flag is recorded; the games list is not added to eventProps.
            eventProps["IsGameInProgress"] = nowGamesModel.isGameInProgress
        }
    }
}
