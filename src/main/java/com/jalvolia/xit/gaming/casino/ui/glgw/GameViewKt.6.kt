package com.jalvolia.xit.gaming.casino.ui.glgw

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.ClosePokerReason
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.ui.poker.contracts.PokerPayloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

fun createElectricPokerWebViewConfiguration(
    url: String,
    host: DKMobileBaseAppHost?,
    context: Context,
    gameViewDispatch: (Action) -> Unit,
    game: Game?,
    jackpot: JalvoLiaJackpot?,
    initiatePokerCorrectiveActions: (List<String>, String, ComponentActivity) -> Unit,
): DKWebViewConfiguration {
    // With the preview fallback, host is never null, so the DEEPLINK handler can always read
    // deepLinkPrefix.
    val host = host ?: DKMobileBaseAppHost.preview()

    val messageDispatcher =
        WebMessageDispatcher().apply {
            addHandler(
                messageCommand = "NATIVE_CORRECTIVE_ACTIONS",
                payloadType = String::class.java,
            ) { correctiveActions ->
                initiatePokerCorrectiveActions(
                    correctiveActions.split(","),
                    "JalvoliaPoker",
                    context as ComponentActivity,
                )
            }

            addHandler(
                messageCommand = "EXIT_POKER",
                payloadType = PokerPayloads.ExitPoker::class.java,
            ) { exitPokerPayload ->
                when (exitPokerPayload.reason) {
                    PokerPayloads.ExitPoker.PokerExitReason.OPEN_NEW_WEBVIEW -> {
                        gameViewDispatch(
                            GameViewActions.ShowUserConfirmationModalForPoker(
                                closePokerReason = ClosePokerReason.OPEN_NEW_WEBVIEW,
                                deepLinkPath = exitPokerPayload.url,
                            ),
                        )
                    }
                    // Only this reason adds host.deepLinkPrefix. OPEN_NEW_WEBVIEW passes the
                    // payload url unchanged, and other reasons are ignored.
                    PokerPayloads.ExitPoker.PokerExitReason.DEEPLINK -> {
                        val url =
                            ComposeStringUtils.concatStrings(
                                host.deepLinkPrefix,
                                exitPokerPayload.url,
                            )

                        gameViewDispatch(
                            GameViewActions.ShowUserConfirmationModalForPoker(
                                closePokerReason = ClosePokerReason.DEEPLINK,
                                deepLinkPath = url,
                            ),
                        )
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

            // Button redirects and promotion opt-ins both close with PROMO_CLICK.
            addHandler(
                messageCommand = "BUTTON_REDIRECT",
                payloadType = PokerPayloads.ButtonRedirect::class.java,
            ) { buttonRedirectPayload ->
                gameViewDispatch(
                    GameViewActions.ShowUserConfirmationModalForPoker(
                        closePokerReason = ClosePokerReason.PROMO_CLICK,
                        deepLinkPath = buttonRedirectPayload.mobileRedirectLink,
                    ),
                )
            }

            addHandler(
                messageCommand = "PROMOTION_OPTED_IN",
                payloadType = PokerPayloads.PromotionOptedIn::class.java,
            ) { promotionOptedInPayload ->
                gameViewDispatch(
                    GameViewActions.ShowUserConfirmationModalForPoker(
                        closePokerReason = ClosePokerReason.PROMO_CLICK,
                        deepLinkPath = promotionOptedInPayload.mobileRedirectLink,
                    ),
                )
            }

            addHandler(
                messageCommand = "QUICK_DEPOSIT",
                payloadType = PokerPayloads.QuickDeposit::class.java,
            ) { _ ->
                if (game != null) {
                    gameViewDispatch(
                        GameViewActions.HandleInGameDepositButtonClick(
                            game,
                            jackpot,
                            "Insufficient funds for poker registration",
                        ),
                    )
                }
            }
        }

    val extraJavascriptInterfaces = WebViewBridgeConfiguration()

    return DKWebViewConfiguration(
        url,
        host,
        extraJavascriptInterfaces,
        messageDispatcher,
        Custom { },
        WebCookieManagerSync(),
        true,
    )
}

private lateinit var backingJackpot: JalvoLiaJackpot
val jackpot: JalvoLiaJackpot get() = backingJackpot

fun handleDefaultCloseReason(
    gameViewDispatch: (Action) -> Unit,
    coroutineScope: CoroutineScope,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    closeReasonHandled: Boolean,
    localState: GameViewLocalState,
    resetBackPressHandled: (Boolean) -> Unit,
) {
    if (closeReasonHandled) {
        gameViewDispatch(GameViewActions.GameDismissed)

        // Go back only after the next frame has been drawn.
        coroutineScope.launch {
            awaitFrame()
            // With a null dispatcher, no back navigation happens, but the flag below is still
            // reset. If the scope is cancelled before the frame, neither step runs.
            onBackPressedDispatcher?.onBackPressed()
            resetBackPressHandled(false)
        }
    } else {
        // An unhandled close reason goes to the local state instead of dismissing the game.
        localState.onCloseButtonClicked()
    }
}

fun handleNonDefaultCloseReason(
    gameViewDispatch: (Action) -> Unit,
    link: String,
) {
    // No confirmation modal here, unlike the message handlers above.
    gameViewDispatch(GameViewActions.OpenExternalLinkFromPoker(link))
}

@Composable
fun offsetOnKeyboardShown(): State<Dp> {
    // Stays 0 dp until the first global layout pass runs the listener.
    val keyboardOffset: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val rootView = LocalView.current
    val density = LocalDensity.current
    val rootViewTreeObserver = rootView.viewTreeObserver
    // Keyed on the observer: if it changes, the old listener is removed before a new one is added.
    // onDispose keeps the listener from outliving the composable.
    DisposableEffect(rootViewTreeObserver) {
        val keyboardLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                // This uses the height of the window's root view, not of the composable's own
                // view, so it matches the window-wide visible frame.
                val screenHeight = rootView.rootView.height
                val systemNavBarHeight =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        androidx.core.view.l0_2.b(rootView.rootWindowInsets).bottom
                    } else {
                        0
                    }
                // Example: screen height 2400 px, visible frame bottom 1400 px, nav bar 100 px
                // gives 900 px. Below API R the nav bar is taken as 0, so any gap it leaves under
                // the visible frame counts toward the keyboard height.
                val keyboardHeight = screenHeight - rect.bottom - systemNavBarHeight
                // The keyboard counts as shown once it covers more than 15% of the screen.
                val isKeyboardVisible = keyboardHeight > screenHeight * 0.15
                // The offset is negative so content moves up by the keyboard height. It resets to
                // 0 when the keyboard hides, so a stale shift never remains.
                val offsetPx = if (isKeyboardVisible) -keyboardHeight else 0
                keyboardOffset.value = with(density) { offsetPx.toDp() }
            }
        rootViewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        onDispose {
            rootViewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        }
    }
    return keyboardOffset
}
