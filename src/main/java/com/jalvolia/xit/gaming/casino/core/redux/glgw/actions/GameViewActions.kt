/*
 * Declares the actions the game view store handles, plus the internal key used to look that store
 * up. Most cases implement the sealed GameViewActions, so a when over it must cover them.
 * InGameTappedEventLogging and TrackJackpotPlayStatusChanged are nested inside but implement
 * TrackableAction instead, so they fall outside that set. Several cases carry Android objects such
 * as a Context, ComponentActivity or WebView, and these stay reachable for as long as the action
 * is held.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.actions

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import android.content.Context
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.jalvolia.redux.Action
import com.jalvolia.tracking.Event
import com.jalvolia.xit.gaming.casino.core.model.ClosePokerReason
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditTransaction
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.GameType
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.GameInitializationSuccessEvent
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewJackpotWonData
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotErrorModalDescription
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction

/**
 * Typed to GameViewState, and internal, so only code in this module can use it.
 */
internal val LocalGameViewStore = createStoreKey<GameViewState>()

/**
 * Sealed, so every direct implementation must be declared in this module and package, which lets a
 * when over GameViewActions be checked for exhaustiveness.
 */
sealed interface GameViewActions : Action {
    // A plain class, not a data class, so equality is by identity: two instances wrapping the same
    // event are not equal.
    class GameInitializationSuccessful(val gameInitializationSuccessEvent: GameInitializationSuccessEvent) : GameViewActions
    object InitializeDelayed : GameViewActions
    // Both play modes are carried so a handler can compare the old and new ones; the original
    // mode, the game and the jackpot type may be null, and the jackpot type is null by default.
    data class ChangePlayMode(
        val originalPlayMode: PlayMode?,
        val newPlayMode: PlayMode,
        val game: Game?,
        val jackpotType: JackpotType? = null
    ) : GameViewActions
    class ShowJackpotEndedDialog(val shouldShow: Boolean) : GameViewActions
    // Holds a Context; as a data class, its equals and toString include that context.
    data class PlayModeSwitchFailed(
        val context: Context,
        val isPlayModeSwitchFailedEvent: Boolean
    ) : GameViewActions

    data class GameLaunched(val game: Game, val playMode: PlayMode?, val gameLaunchInstanceGuid: String) : GameViewActions

    data class HandleInGameDepositButtonClick(val game: Game, val jalvoLiaJackpot: JalvoLiaJackpot?, val context: String) : GameViewActions

    data class HandleBalanceButtonClick(val isInsufficientFundsTipDebitPusher: Boolean) : GameViewActions

    data class TrackJackpotMerchandisingZoneTap(val isWon: Boolean, val winAmount: Double) : GameViewActions

    data class OpenDepositFunds(
        val game: Game?,
        val jalvoLiaJackpot: JalvoLiaJackpot?,
        val context: String,
        val contextObject: Context
    ) : GameViewActions

    data class TrackProviderEvent(val eventName: String, val context: String, val message: String) : GameViewActions

    data class SetWebView(val webView: WebView?) : GameViewActions

    // Keeps the ComponentActivity; PokerCorrectiveActionHandler uses it to run the post back to
    // the web view on the UI thread once the corrective action completes.
    data class HandlePokerCorrectiveActions(
        val permissionParameters: List<String>,
        val callOrigin: String,
        val activity: ComponentActivity
    ) : GameViewActions

    // A plain class whose link defaults to an empty string; ShowUserConfirmationModalForPoker uses
    // the same default, and its reason defaults to ClosePokerReason.DEFAULT.
    class OpenExternalLinkFromPoker(val link: String = "") : GameViewActions

    data class ShowUserConfirmationModalForPoker(val reason: ClosePokerReason = ClosePokerReason.DEFAULT, val link: String = "") : GameViewActions

    object DismissUserConfirmationModal : GameViewActions

    data class LobbyRedirectClicked(val link: String) : GameViewActions

    data class LaunchUrlReady(
        val url: String,
        val playableGame: PlayableGame?,
        val playMode: PlayMode?,
        val gameLaunchMode: GameLaunchMode? = null,
        val jackpotName: String? = null,
        val gameType: GameType = GameType.DEFAULT_GAME
    ) : GameViewActions

    data class UpdateJackpotErrorModalData(
        val isJackpotErrorModalVisible: Boolean,
        val jackpotErrorModalDescription: JackpotErrorModalDescription?
    ) : GameViewActions

    object GameViewCloseButtonClicked : GameViewActions

    object AnimateJackpotContribution : GameViewActions

    object ClearContributionValueAnimation : GameViewActions

    data class OtherUserWonJackpot(val message: String) : GameViewActions
    data class CurrentUserWonJackpot(val data: GameViewJackpotWonData) : GameViewActions

    object CloseHeader : GameViewActions

    // Implements TrackableAction rather than GameViewActions, so it is not part of the sealed set;
    // its event overrides the one TrackableAction declares.
    data class InGameTappedEventLogging(override val event: Event) : TrackableAction

    data class CasinoCreditsGone(
        val context: Context,
        val playMode: PlayMode,
        val jackpotType: JackpotType,
        val trackingProps: Map<String, Any?>
    ) : GameViewActions

    data class ChangePlayModeFailed(
        val context: String,
        val reason: String
    ) : GameViewActions

    // Unlike ChangePlayMode, it identifies the game by an id string and carries a public client
    // session id instead of Game objects.
    data class ChangePlayModeV2(
        val publicClientSessionId: String,
        val playMode: PlayMode,
        val gameId: String
    ) : GameViewActions

    object RequestInitialGameOrientation : GameViewActions

    object RequestPortraitOrientation : GameViewActions

    object GameStopped : GameViewActions

    object GameStarted : GameViewActions

    object GameDismissed : GameViewActions

    object OnTermsClicked : GameViewActions

    object ToggleExpanded : GameViewActions

    object JackpotWinDismissed : GameViewActions

    // Both ids are nullable, and the backup id defaults to null.
    data class HandleLiveDealerTableSwitch(val primaryProviderGameId: String?, val backupProviderGameId: String? = null) : GameViewActions

    data class UpdateGameOnLiveDealerTableSwitch(
        val game: Game?,
        val jalvoLiaJackpot: JalvoLiaJackpot?,
        val playMode: PlayMode?
    ) : GameViewActions

    // Also a TrackableAction outside the sealed set, like InGameTappedEventLogging.
    data class TrackJackpotPlayStatusChanged(override val event: Event) : TrackableAction

    data class UpdatePCJPOptButtonLoading(val loading: Boolean) : GameViewActions

    data class UpdatePlayModeOnSuccessfulChange(val playMode: PlayMode) : GameViewActions

    data class UpdateJackpotType(val jackpotType: JackpotType) : GameViewActions

    object OptInToPCJPGame : GameViewActions

    object OptOutOfPCJPGame : GameViewActions

    data class UpdateToolbarType(val toolbarType: ToolbarType) : GameViewActions

    object ToggleMultiJackpotListViewExpand : GameViewActions

    data class UpdateFreeCreditTransaction(val freeCreditTransaction: FreeCreditTransaction) : GameViewActions
}
