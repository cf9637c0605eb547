/*
 * Defines the Redux actions for the slider game screen as one sealed hierarchy, so a `when` over
 * SliderGameAction can cover every case. Three actions only carry screen state: an FTUE flag, a
 * WebView and a URL. All the others extend SliderGameTrackableAction, which turns the action into
 * a tracking event. Every tracked event shares one event name and is told apart by its "Action"
 * property, and some subclasses add their own fields in init blocks.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack

import android.webkit.WebView
import com.jalvolia.redux.Action
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction

sealed interface SliderGameAction : Action {
    object DidDisplayFTUE : SliderGameAction
    data class StoreWebView(val webView: WebView?) : SliderGameAction
    data class SetWebViewURL(val url: String?) : SliderGameAction

    /**
     * Subclass init blocks run after this class's property initializer, so the map already holds
     * "Action" when they add their entries.
     */
    abstract class SliderGameTrackableAction(actionName: String) : TrackableAction, SliderGameAction {
        /**
         * Object subclasses are singletons, so each one holds a single map for the life of the
         * process, and anything written to it stays for later dispatches.
         */
        var eventProps: MutableMap<String, Any?> = mutableMapOf("Action" to actionName)

        /**
         * Built anew on each read from whatever eventProps holds at that moment.
         */
        override val event: Event get() {
            return OmnomEvent(
                OmnomRequiredProps(
                    OmnomEventType.TRACK,
                    EVENT_NAME,
                ),
                eventProps
            )
        }

        companion object {
            private const val EVENT_NAME = "SliderGameEvent"
        }
    }

    /**
     * Sends only the "Action" property, because game, gameLaunchInstanceGuid and playMode are
     * never put into eventProps.
     */
    data class GameLaunched(
        val game: Game,
        val gameLaunchInstanceGuid: String,
        val playMode: PlayMode = PlayMode.Cash
    ) : SliderGameTrackableAction("SliderGameLaunched")

    object GameStarted : SliderGameTrackableAction("GameStarted")

    /**
     * Equality and hashCode cover only game and not eventProps, because data classes use only
     * their primary constructor properties.
     */
    data class SliderGameFetched(val game: Game) :
        SliderGameTrackableAction("SliderGameFetched") {
        /**
         * For example, tracking this action sends Action=SliderGameFetched plus these five game
         * fields, under the event name SliderGameEvent.
         */
        init {
            eventProps["GameName"] = game.name
            eventProps["IsGameActive"] = game.isActive
            eventProps["GameType"] = game.type
            eventProps["GameGUID"] = game.guid
            eventProps["IsGameDemoable"] = game.isDemoable
        }
    }

    object GoToFullCasino : SliderGameTrackableAction("GoToFullCasino")
    object PlayWithCash : SliderGameTrackableAction("PlayWithCash")
    object SliderGameFetchRequest : SliderGameTrackableAction("SliderGameFetchRequest")
    object SliderGameFetchFailure : SliderGameTrackableAction("SliderGameFetchFailure")
    /**
     * Tracked as "SliderGameOpenedFTUE", which differs from the class name, while DidDisplayFTUE
     * is not tracked at all.
     */
    object SliderGameFTUE : SliderGameTrackableAction("SliderGameOpenedFTUE")
    data class SliderGameDismissed(val dismissReason: String) :
        SliderGameTrackableAction("SliderGameDismissed") {
        init {
            eventProps["DismissReason"] = dismissReason
        }
    }

    object SliderGameUpdateUserBalance :
        SliderGameTrackableAction("SliderGameUpdateUserBalance")

    data class SliderGameInProgressJSMessageReceived(val isGameInProgress: Boolean) :
        SliderGameTrackableAction("SliderGameInProgressJSMessageReceived") {
        init {
            eventProps["IsGameInProgress"] = isGameInProgress
        }
    }

    object SliderGameViewLoaded : SliderGameTrackableAction("SliderGameViewLoaded")
    object GameStopped : SliderGameTrackableAction("GameStopped")
    object GameDismissed : SliderGameTrackableAction("GameDismissed")

    /**
     * gameGuid is not added to eventProps, so only the action name is sent.
     */
    data class ValidateDeeplinkRequest(val gameGuid: String) : SliderGameTrackableAction("ValidateDeeplinkRequest")

    object DeeplinkValidated : SliderGameTrackableAction("DeeplinkValidated")

    object DeeplinkLaunched : SliderGameTrackableAction("DeeplinkLaunched")
}
