package com.jalvolia.xit.gaming.casino.core.init

import androidx.activity.ComponentActivity

import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game

import java.math.BigDecimal

/**
 * Host-side actions that the casino core calls. Permission, location and balance checks hand their
 * results to callbacks instead of returning them. Several methods take default arguments, so
 * callers may omit isPlayButtonEnabled, extras or depositFlow.
 */
interface GLGWProvider {
    /**
     * Displays a toast message with the given text and duration.
     * @param text The text to display in the toast.
     * @param isLong Whether the toast should be displayed for a long duration.
     */
    fun showToast(text: String, isLong: Boolean)

    /**
     * Takes the permission list, a message, a launcher and a fallbackCallback that receives a
     * Boolean.
     */
    fun pokerPermissionCorrectiveAction(
        permissions: List<String>,
        message: String,
        launcher: ComponentActivity,
        fallbackCallback: Function1<Boolean, Unit>,
    )

    /**
     * This is a suspend function, so it can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun getPlayspanKey(): String?

    /**
     * Handles a tap on a lobby redirect with the specified URL.
     * @param url The URL of the lobby redirect.
     */
    fun onLobbyRedirectClicked(url: String)

    /**
     * Opens the now games view.
     */
    fun openNowGamesView()

    /**
     * Opens the slider game view.
     */
    fun openSliderGameView()

    /**
     * Opens the poker redirect view with the specified URL.
     * @param url The URL for the poker redirect view.
     */
    fun openPokerRedirectView(url: String)

    /**
     * Opens the financial center web view.
     */
    fun openFinancialCenterWebView()

    /**
     * Closes the native game view and executes a callback function.
     * @param callback A callback function to execute after closing the view.
     */
    fun closeNativeGameView(callback: Function1<Boolean, Unit>)

    /**
     * Opens the native game view.
     * @param isPlayButtonEnabled Whether the play button is enabled (default: false).
     */
    fun openNativeGameView(isPlayButtonEnabled: Boolean = false)

    /**
     * Checks whether the user can play demo games.
     * @param callback Function3 object to handle demo game permissions result.
     */
    fun checkDemoPermissions(callback: Function3<Boolean, String, Map<String, String>, Unit>)

    /**
     * Checks the user's location and permission.
     * @param callback Function3 object to handle location check results.
     */
    fun checkLocationAndPermission(callback: Function3<Boolean, String, Map<String, String>, Unit>)

    /**
     * Checks the user's poker permissions.
     * @param callback Function5 object to handle poker permission check results.
     */
    fun checkPokerPermissions(callback: Function5<Boolean, String, String, String, String, Unit>)

    /**
     * Shows the store review dialog if necessary.
     * @param shouldShow Whether to show the store review dialog.
     */
    fun showStoreReviewIfNecessary(shouldShow: Boolean)

    /**
     * Shows an error alert with the given message.
     * @param message The message to display in the error alert.
     * @param dismiss The dismiss text of the alert.
     */
    fun showErrorAlert(message: String?, dismiss: String?)

    /**
     * Handles a game launch failure with the provided data.
     * @param game The game that failed to launch.
     * @param showError Whether to show an error message.
     * @param errorTitle The title of the error message.
     * @param errorMessage The error message to display.
     * @param errorCode The error code to display.
     * @param jackpot The jackpot associated with the game.
     * @param extras Additional data related to the game launch failure (default: null).
     */
    fun onGameLaunchFailed(
        game: Game,
        showError: Boolean,
        errorTitle: String?,
        errorMessage: String?,
        errorCode: String,
        jackpot: JalvoLiaJackpot?,
        extras: Map<String, Any>? = null,
    )

    /**
     * Unlike openDepositView, this accepts a null jackpot. openDepositView needs a non-null
     * jackpot and an onNetworkErrors handler whose Game argument may be null.
     */
    fun onInGameDepositButtonClicked(game: Game, jackpot: JalvoLiaJackpot?)

    /**
     * Opens the deposit view with the given game and jackpot.
     * @param game The game to display in the deposit view.
     * @param jackpot The jackpot associated with the game.
     * @param extras Additional data to pass to the deposit view.
     * @param depositFlow The deposit flow type (default: [DepositFlowType.BASE]).
     */
    fun openDepositView(
        game: Game?,
        jalvoLiaJackpot: JalvoLiaJackpot?,
        flowDescription: String,
        flowType: DepositFlowType = DepositFlowType.BASE,
        onNetworkErrors: Function1<Game?, Unit>,
    )

    /**
     * The total balance reaches the callback as a BigDecimal, which keeps exact decimal amounts
     * instead of binary floating point.
     */
    fun updateUserWalletAndGetTotalBalance(callback: Function1<BigDecimal, Unit>)

    /**
     * Every argument is a plain String. The user identifiers travel alongside the reason and the
     * request.
     */
    fun handleChangePlayModeFailure(
        reason: String,
        request: String,
        userGuid: String,
        userName: String,
    )

    /**
     * This function is called when the native game view is closed.
     */
    fun nativeGameViewClosed()
}
