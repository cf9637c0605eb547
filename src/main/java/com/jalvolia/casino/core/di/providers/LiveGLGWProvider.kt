package com.jalvolia.casino.core.di.providers

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.navOptions
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformplayspansdk.PlayspanManager
import com.jalvolia.accountplatformplayspansdk.domain.exceptions.NoPlayspanUserLoggedOutException
import com.jalvolia.casino.core.util.CasinoGatedActionUtility
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.gaming.common.model.GatedActionResult
import com.jalvolia.gaming.common.navigation.DkDialog
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager
import com.jalvolia.mobilebase.common.financialplatform.PermissionCheck
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.alerts.MessageType
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.utils.JsonUtils
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import javax.inject.Provider
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveGLGWProvider constructor(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val navigationManager: NavigationManager,
    private val playspanManager: Provider<PlayspanManager>,
    private val gatedActionUtility: CasinoGatedActionUtility,
    private val appReviewManager: AppReviewManager,
    private val orientationManager: OrientationManager,
    private val financialPlatformManager: Provider<MBFinancialPlatformManager>,
    permissionsManagerProvider: Provider<PermissionsManager>,
    glmProvider: Provider<GameLaunchManager>
) : GLGWProvider {

    private var permissionsJob: Job? = null

    /**
     * The two providers are resolved on first use instead of at construction.
     */
    private val permissionsManager: PermissionsManager by lazy { permissionsManagerProvider.get() }
    internal val gameLaunchManager: GameLaunchManager by lazy { glmProvider.get() }

    /**
     * setActivity must be called before any method that reads activity. Otherwise the lateinit
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: ComponentActivity

    /**
     * Defaults to Dispatchers.IO. The callbacks passed to the check and balance methods are
     * therefore invoked on that dispatcher, not the main thread, unless another dispatcher is
     * injected.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Sets the activity used for toasts and deposit flows
     *
     * @param activity The ComponentActivity to use.
     */
    fun setActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    /**
     * Check whether the system has all the permissions to perform real mode game play
     *
     * @param result invoked with true only if the system has all permissions, false otherwise
     */
    override fun checkLocationAndPermission(
        result: (
            (
            success: Boolean,
            failureContext: String,
            metaData: Map<String, String>
        ) ->
            Unit
        )
    ) {
        scope.launch {
            val gatedResult = gatedActionUtility.playCasino()

            // Only the listed result types invoke result. Any other GatedActionResult subtype
            // matches no branch, and the callback is not called.
            when {
                gatedResult == GatedActionResult.Success -> {
                    // On success the failure context is the empty string, and only the permission
                    // state is reported.
                    result(true, "", mapOf("PermissionState" to gatedResult.state.toString()))
                }
                gatedResult is GatedActionResult.PlaystoreRestricted -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf("PermissionState" to gatedResult.state.toString())
                    )
                }
                gatedResult is GatedActionResult.GeolocationFailed -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf(
                            "GeolocationFailureContext" to gatedResult.geolocationFailureContext,
                            "GeolocationRestrictedReason" to gatedResult.geolocationRestrictedReason.orEmpty(),
                            "PermissionState" to gatedResult.state.toString()
                        )
                    )
                }
                gatedResult is GatedActionResult.PermissionsRestricted -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf(
                            "PermissionsFailureContext" to "${gatedResult.permissionsFailureContext}",
                            "PermissionsRestrictedReason" to gatedResult.permissionsFailureMessage.orEmpty(),
                            "PermissionState" to gatedResult.state.toString()
                        )
                    )
                }
                gatedResult is GatedActionResult.PlayspanMissing -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf(
                            "PermissionState" to gatedResult.state.toString()
                        )
                    )
                }
                gatedResult is GatedActionResult.UserNotAuthenticated -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf(
                            "PermissionState" to gatedResult.state.toString()
                        )
                    )
                }
                gatedResult is GatedActionResult.PlayspanRestricted -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf(
                            "PermissionState" to gatedResult.state.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Check whether the system has all the permissions to perform Demo mode game play.
     *
     * @param result invoked with true if verification was successful, false otherwise, together with the failure context
     */
    @Suppress("NAME_SHADOWING")
    override fun checkDemoPermissions(
        result: ((Boolean, String, Map<String, String>) -> Unit)
    ) {
        scope.launch {
            val gatedResult = gatedActionUtility.playDemo()
            // For demo play, only missing or restricted Playspan blocks. Every other result,
            // including geolocation or permission failures, is reported as success.
            when {
                gatedResult is GatedActionResult.PlayspanMissing -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf("PermissionState" to gatedResult.state.toString())
                    )
                }
                gatedResult is GatedActionResult.PlayspanRestricted -> {
                    result(
                        false,
                        gatedResult.context,
                        mapOf("PermissionState" to gatedResult.state.toString())
                    )
                }
                else -> {
                    result(true, "", mapOf("PermissionState" to gatedResult.state.toString()))
                }
            }
        }
    }

    /**
     * Check whether the system has all the permissions to play poker.
     *
     * @param result invoked with the success flag, the failure context, the geolocation failure context,
     * the geolocation restricted reason and the permission state
     */
    override fun checkPokerPermissions(
        result: ((Boolean, String, String, String, String) -> Unit)
    ) {
        scope.launch {
            val gatedResult = gatedActionUtility.playPoker()
            // Only Success passes. Results without a dedicated branch fail with empty context
            // strings and carry only the state.
            when {
                gatedResult == GatedActionResult.Success -> {
                    result(true, "", "", "", gatedResult.state.toString())
                }
                gatedResult is GatedActionResult.GeolocationFailed -> {
                    result(
                        false,
                        gatedResult.context,
                        gatedResult.geolocationFailureContext,
                        gatedResult.geolocationRestrictedReason.orEmpty(),
                        gatedResult.state.toString()
                    )
                }
                gatedResult is GatedActionResult.PlayspanMissing -> {
                    result(false, gatedResult.context, "", "", gatedResult.state.toString())
                }
                gatedResult is GatedActionResult.PlayspanRestricted -> {
                    result(false, gatedResult.context, "", "", gatedResult.state.toString())
                }
                else -> {
                    result(false, "", "", "", gatedResult.state.toString())
                }
            }
        }
    }

    /**
     * Shows a toast for the user
     *
     * @param message The message to be displayed
     * @param isShortMessage If the toast should be displayed for a short amount of time or a long amount of time
     */
    override fun showToast(message: String, isShortMessage: Boolean) {
        val duration = if (isShortMessage) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        // Toasts must be shown on the main thread, while the scope defaults to IO. The application
        // context is used, so the toast does not depend on the activity staying alive.
        scope.launch(Dispatchers.Main) {
            Toast.makeText(
                activity.applicationContext,
                message,
                duration
            ).show()
        }
    }

    /**
     * Get the current balance the user has and invokes the [onBalanceUpdated] with the balance user has
     *
     * @param onBalanceUpdated invoked with the total balance the user has, or zero if it could not be loaded
     */
    override fun updateUserWalletAndGetTotalBalance(
        onBalanceUpdated: ((BigDecimal) -> Unit)
    ) {
        // Resolved once on the calling thread. This local shadows the Provider property inside the
        // coroutine.
        val financialPlatformManager = financialPlatformManager.get()

        scope.launch {
            when (val balanceResult = financialPlatformManager.refreshBalanceSync()) {
                is BalanceResult.Balance -> onBalanceUpdated(balanceResult.totalBalance)
                else -> onBalanceUpdated(BigDecimal(0.0))
            }
        }
    }

    /**
     * Launches the deposit flow
     */
    override fun onInGameDepositButtonClicked(
        game: Game,
        jackpot: JalvoLiaJackpot?
    ) {
        scope.launch {
            // The DepositResult is not used here. Unlike openDepositView, no callback follows a
            // deposit.
            financialPlatformManager.get().showDepositWithPermissions(
                listOf(
                    PermissionCheck(
                        Permission.DENY_DEPOSIT,
                        PermissionType.DENY
                    )
                ),
                activity = activity as FragmentActivity
            )
        }
    }

    /**
     * Returns the player's client key for Playspan
     *
     * @return The Playspan key associated to the player
     */
    override suspend fun getPlayspanKey(): String? {
        // Returns null both when no Playspan is active and when the user is logged out. Any other
        // exception propagates to the caller.
        return try {
            playspanManager
                .get()
                .getActivePlayspan()
                ?.clientKey
        } catch (ex: NoPlayspanUserLoggedOutException) {
            DkLog.e("#GLGW", "User Logged Out While Getting Playspan")
            null
        }
    }

    /**
     * Navigates to the given deep link
     *
     * @param link link that will go to
     */
    override fun onLobbyRedirectClicked(link: String) {
        navigationManager.navigateToDeepLink(link)
    }

    /**
     * Show the GLAlertComponent on top of the SlotML screen
     *
     * @param title The title of the popup
     * @param body The description of the popup
     */
    override fun showErrorAlert(title: String?, body: String?) {
        val data = DialogState(
            show = true,
            type = MessageType.ERROR,
            title = title.orEmpty(),
            description = body.orEmpty()
        )

        val jsonUtils = JsonUtils()
        // The dialog state travels as a JSON string in the navigation arguments.
        val jsonData = jsonUtils.convertToString(data)
        scope.launch(Dispatchers.Main) {
            navigationManager.navigate(
                DkDialog.CasinoGameCommon.withArgs(
                    jsonData
                )
            )
        }
    }

    /**
     * Closes the SlotML screen and returns back to the DK platform
     */
    override fun closeNativeGameView(result: ((Boolean) -> Unit)) {
        scope.launch(Dispatchers.Main) {
            navigationManager
                .navigateUp {
                    // gameDismissed and result(true) run only inside the navigateUp callback. When
                    // result is invoked, it is always with true.
                    gameLaunchManager.gameDismissed()
                    result(true)
                }
        }

        // Runs right away on the calling thread. It does not wait for the navigateUp coroutine on
        // Main, so the orientation reverts before navigation completes.
        orientationManager.revertToInitialOrientation()
    }

    /**
     * Opens the app review flow
     */
    override fun showStoreReviewIfNecessary(shouldShowBattery: Boolean) {
        appReviewManager.openReview()
    }

    /**
     * Opens up the now games screen
     */
    override fun openNowGamesView() {
        // launchSingleTop prevents a second copy of this screen when it is already at the top of
        // the back stack.
        navigationManager.navigate("now_games_view", navOptions { launchSingleTop = true })
    }

    /**
     * Launches the slider game screen
     */
    override fun openSliderGameView() {
        navigationManager.navigate(
            "slider_game_view",
            navOptions { launchSingleTop = true }
        )

        addPlayCasinoGatingPermission()
    }

    /**
     * Opens up the WebView screen as "Whats my balance" title
     */
    override fun openFinancialCenterWebView() {
        // This navigation is posted to Main, while openNowGamesView and openSliderGameView
        // navigate on the caller's thread.
        scope.launch(Dispatchers.Main) {
            navigationManager.navigate("whats_my_balance_web_view")
        }
    }

    /**
     * Opens up a redirection link when the game is not yet available
     *
     * @param link link that will redirect to
     */
    override fun openPokerRedirectView(
        link: String
    ) {
        val deepLink = Intent().apply {
            data = Uri.parse(link)
        }
        navigationManager.handleDeeplink(deepLink)
    }

    override fun openDepositView(
        game: Game?,
        jackpot: JalvoLiaJackpot?,
        context: String,
        depositFlowType: DepositFlowType,
        onDepositSuccess: ((Game?) -> Unit)
    ) {
        activity.let {
            scope.launch {
                val result = financialPlatformManager.get().showDepositWithPermissions(
                    listOf(
                        PermissionCheck(
                            Permission.DENY_DEPOSIT,
                            PermissionType.DENY
                        )
                    ),
                    activity = activity as FragmentActivity,
                    depositConfig = DepositConfig(
                        depositFlowType
                    )
                )

                // onDepositSuccess is invoked only when a game was given and the result is a quick
                // or secure deposit success. With a null game, no callback is made even if the
                // deposit succeeds.
                if (game != null) {
                    if (result is DepositResult.QuickDepositSuccessful || result is DepositResult.SecureDepositSuccessful) {
                        onDepositSuccess(game)
                    } else {
                        DkLog.i("#FPSDK Result", "Unhandled result: $result")
                    }
                }
            }
        }
    }

    /**
     * Triggers the corrective actions for the poker permission and reports whether they succeeded
     */
    override fun pokerPermissionCorrectiveAction(
        permissionParameters: List<String>,
        callOrigin: String,
        activity: ComponentActivity,
        isSuccessStatus: ((Boolean) -> Unit)
    ) {
        scope.launch {
            val pokerActionEvent: PermissionEvent = gatedActionUtility.triggerCorrectiveActions(
                Permission.ALLOWED_POKER_ACTIONS,
                permissionParameters,
                callOrigin,
                activity
            )
            // Only PermissionEvent.Success counts as success. Every other event reports false.
            isSuccessStatus(pokerActionEvent is PermissionEvent.Success)
        }
    }

    /**
     * Opens up a native SlotML screen
     *
     */
    override fun openNativeGameView(isPokerGame: Boolean) {
        navigationManager.navigate("casino_game_view")

        // Poker games are held in portrait on all devices, while other games may rotate to
        // landscape. closeNativeGameView undoes either choice.
        if (isPokerGame) {
            orientationManager.lockPortraitAllDevices()
        } else {
            orientationManager.allowLandscape()
        }

        // Gating starts after navigation, using whatever launch mode the game launch manager
        // currently holds.
        addPlayCasinoGatingPermission()
    }

    /**
     * Shows the game launch failure dialog when corrective action is requested
     */
    override fun onGameLaunchFailed(
        game: Game,
        showCorrectiveAction: Boolean,
        dialogTitle: String?,
        dialogDescription: String?,
        context: String,
        jackpot: JalvoLiaJackpot?,
        metaData: Map<String, Any>?
    ) {
        // When no corrective action is requested, nothing is shown. The title and description are
        // required to be non-null only in that case.
        if (showCorrectiveAction) {
            val data = DialogState(
                show = true,
                type = MessageType.ERROR,
                title = dialogTitle!!,
                description = dialogDescription!!
            )
            val jsonUtils = JsonUtils()
            val jsonData = jsonUtils.convertToString(data)
            scope.launch(Dispatchers.Main) {
                navigationManager.navigate(
                    DkDialog.CasinoGameLaunchFail.withArgs(
                        jsonData
                    )
                )
            }
        }
    }

    override fun handleChangePlayModeFailure(
        dialogTitle: String,
        dialogDescription: String,
        context: String,
        reason: String
    ) {
        val dialogState = DialogState(
            show = true,
            type = MessageType.ERROR,
            title = dialogTitle,
            description = dialogDescription
        )
        scope.launch(Dispatchers.Main) {
            navigationManager.navigate(
                DkDialog.CasinoGameCommon.withArgs(
                    JsonUtils().convertToString(dialogState)
                )
            )
        }
    }

    /**
     * When the native game view is closed, removes the added gating permission
     */
    override fun nativeGameViewClosed() {
        // Stops the collector before the gate is removed. A permission failure arriving after this
        // point can then no longer trigger closeNativeGameView.
        permissionsJob?.cancel()
        permissionsManager.removeGatingPermissions(listOf(Permission.PLAY_CASINO))
    }

    // Outside demo mode, closes the native game view as soon as the play casino permission fails
    private fun addPlayCasinoGatingPermission() {
        // Cancels any earlier collector first, so repeated opens keep at most one job watching
        // permission events. Otherwise several collectors would each close the view on one
        // failure.
        permissionsJob?.cancel()

        val gameLaunchState = gameLaunchManager.state.value
        val gameLaunchMode = gameLaunchState.gameLaunchMode

        // In DEMO mode, or when no launch mode is set yet, no gate is added and no collector runs.
        if (gameLaunchMode != GameLaunchMode.DEMO && gameLaunchMode != null) {
            permissionsJob = scope.launch {
                // The collection never completes by itself. It keeps running until permissionsJob
                // is cancelled here or in nativeGameViewClosed.
                permissionsManager.permissionEvents.collect { eventsMap ->
                    val playCasinoPermission = eventsMap[Permission.PLAY_CASINO]
                    // Only a Failure for PLAY_CASINO closes the view. A missing entry or any other
                    // event type is ignored.
                    if (playCasinoPermission?.event is PermissionEvent.Failure) {
                        closeNativeGameView {
                            DkLog.e("#GLGW", "Native Game Closed Due To Permissions Failure: $it")
                        }
                    }
                }
            }

            // This adds the same PLAY_CASINO gate that nativeGameViewClosed later removes.
            permissionsManager.addGatingPermissions(listOf(Permission.PLAY_CASINO to true))
        }
    }
}
