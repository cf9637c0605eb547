package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import android.webkit.WebView
import com.jalvolia.redux.Action
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGamesTrackingProps
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction

/**
 * Action events for the Now Games Drawer
 */
public sealed interface NowGamesDrawerAction : Action {
    /**
     * Carries the last played game
     *
     * @property nowGamesModel the last played game model
     */
    public data class LastPlayedGame(val nowGamesModel: NowGamesModel) : NowGamesDrawerAction

    /**
     * Show/hide the carousel
     *
     * @property showCarousel show if [true], hide if [false]
     * @property dynamicCategoryId the dynamic category ID of the category that has the Games
     * @property pageName used for analytics tracking
     */
    public data class ShowCarousel(
        val showCarousel: Boolean,
        val dynamicCategoryId: Long?,
        val pageName: String,
    ) : NowGamesDrawerTrackableAction(
        actionName = "HeaderChevronTap",
        eventName = "Tap",
    ) {

        /**
         * Runs after the base constructor, so pageName and the other properties are already set;
         * the keys here are added next to "Action".
         */
        init {
            eventProps["Page"] = pageName
            eventProps["COMPONENT"] =
                "Now Games Menu"
            eventProps["ContextType"] =
                "NowGamePopupPageViewModal"
            // Records the requested state, so passing true tracks "Show".
            eventProps["TEXT"] =
                if (showCarousel) {
                    "Show"
                } else {
                    "Hide"
                }
            // Map values must be non-null, so a missing category ID is stored as the text "null".
            eventProps["DynamicCategoryID"] =
                dynamicCategoryId ?: "null"
        }
    }

    /**
     * Opens the game
     *
     * @property games List of all the possible Now Games games
     * @property gameModel The game to open
     * @property dynamicCategoryId the dynamic category ID this all belongs to
     */
    public data class LaunchGame(
        val games: List<NowGamesModel>,
        val gameModel: NowGamesModel,
        val dynamicCategoryId: Long?,
    ) : NowGamesDrawerTrackableAction("LaunchGame") {

        init {
            // indexOf gives -1 when gameModel is not in games, and that -1 is passed on as the
            // launch position.
            val gameIndex = games.indexOf(gameModel)
            NowGamesTrackingProps.getEventPropsForNowGameLaunch(
                eventProps,
                dynamicCategoryId,
                "IN_GAME",
                gameIndex,
            )
        }
    }

    /**
     * Signals that the game has stopped
     */
    public object GameStopped : NowGamesDrawerTrackableAction("GameStopped")

    /**
     * Signals that the game has started
     */
    public object GameStarted : NowGamesDrawerTrackableAction("GameStarted")

    /**
     * Updates the user balance
     */
    public object UpdateUserBalance : NowGamesDrawerTrackableAction("UpdateUserBalance")

    /**
     * Update the Url
     *
     * @property url the Url to open
     */
    public data class SetWebViewURL(val url: String?) : NowGamesDrawerTrackableAction("SetWebViewURL")

    /**
     * Closes the game
     *
     * @property pageName used for analytics tracking
     *
     */
    public data class GameDismissed(
        val dynamicCategoryId: Long?,
        val game: Game?,
        val pageName: String,
    ) : NowGamesDrawerTrackableAction(
        actionName = "CloseTap",
        eventName = "CasinoGameExit",
    ) {

        /**
         * Event name is "CasinoGameExit" and "Action" is "CloseTap", both set by the base
         * constructor.
         */
        init {
            eventProps["gameLaunchSource"] =
                "Now Games Menu"
            eventProps["COMPONENT"] =
                "Now Games Menu"
            eventProps["Page"] = pageName
            // A null game records empty strings for both guid and title, not the text "null" used
            // for the category ID.
            eventProps["Gameguid"] =
                game?.guid ?: ""
            eventProps["gameTitle"] =
                game?.name ?: ""
            eventProps["DynamicCategoryID"] =
                dynamicCategoryId ?: "null"
        }
    }

    /**
     * Sent when the user has been logged out of the app
     */
    public object UserLogout : NowGamesDrawerAction

    /**
     * Signals a game change
     */
    public object ChangeGame : NowGamesDrawerTrackableAction("ChangeGame")

    /**
     * Records analytics on launching full casino
     *
     * @property dynamicCategoryId the dynamic category ID of the category that has the Games
     * @property pageName used for analytics tracking
     */
    public data class VisitFullCasinoClicked(
        val dynamicCategoryId: Long?,
        val pageName: String,
    ) : NowGamesDrawerTrackableAction(
        actionName = "ViewFullCasinoTap",
        eventName = "Tap",
    ) {

        init {
            eventProps["Page"] = pageName
            eventProps["COMPONENT"] =
                "Now Games Menu"
            eventProps["ContextType"] =
                "NowGamePopupPageViewModal"
            eventProps["TEXT"] =
                "Visit Full Casino"
            eventProps["DynamicCategoryID"] =
                dynamicCategoryId ?: "null"
        }
    }

    /**
     * Sent when the NowGames view loads
     */
    public object NowGamesViewLoaded : NowGamesDrawerTrackableAction("NowGamesViewLoaded")

    /**
     * Retains a reference to the NowGames webview
     *
     * @property webView the webview to retain
     */
    public data class StoreWebView(val webView: WebView?) :
        NowGamesDrawerTrackableAction("StoreWebView")

    /**
     * Triggered when a now game is launched.
     * @param [game] The game being launched
     * @param [playMode] The type of the play mode to launch
     * @param [gameLaunchInstanceGuid] The guid for this game launch
     * @param [analyticsProperties] The analytics properties to be attached to the game launch
     */
    public data class NowGamesLaunched(
        val game: Game,
        val gameLaunchInstanceGuid: String,
        val playMode: PlayMode = PlayMode.Cash,
        val analyticsProperties: Map<String, Any?>,
    ) : NowGamesDrawerTrackableAction("NowGamesLaunched")

    /**
     * eventProps is not part of the subclasses' data-class equals or hashCode, and object
     * subclasses share one map across every dispatch.
     */
    public abstract class NowGamesDrawerTrackableAction(
        actionName: String,
        val eventName: String? = null,
    ) : TrackableAction, NowGamesDrawerAction {

        /**
         * Created during the base-class constructor, before any subclass init block runs, so those
         * blocks can add keys to it; "Action" is always present and a subclass can overwrite it.
         */
        var eventProps: MutableMap<String, Any> = mutableMapOf(
            "Action" to actionName,
        )

        /**
         * Built anew on each read from the current map, so changes to eventProps after
         * construction appear in the event; a null eventName falls back to EVENT_NAME.
         */
        override val event: Event
            get() = OmnomEvent(
                OmnomRequiredProps(
                    DkEventType.TRACK,
                    eventName ?: EVENT_NAME,
                ),
                eventProps,
            )

        companion object {
            private const val EVENT_NAME = "NowGamesTrackingEvent"
        }
    }
}
