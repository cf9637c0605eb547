/*
 * Turns slider game actions into side effects: navigation, fetching the game, launching it,
 * switching the button look on in-progress messages, checking deeplinks, and opening and closing
 * trace sections. A fetch reads the game held by sliderGameManager first and only falls back to
 * the repository inside a coroutine, storing the result back on the manager. A successful fetch
 * dispatches SliderGameFetched, which in turn launches the game when the state asks for a deeplink
 * launch. Trace pairs span several actions: the launch trace begins in launchGame and ends on
 * GameLaunched, and the FTUE trace begins on SliderGameFTUE and ends on DidDisplayFTUE.
 */
package com.jalvolia.xit.gaming.casino.core.redux.slider.game.blackjack

import android.os.Trace
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.mobilebase.common.utils.beginTrace
import com.jalvolia.mobilebase.common.utils.endTrace
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.enums.SliderButtonType
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.NavigateToCasinoProvider
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.manager.SliderButtonManager
import com.jalvolia.xit.gaming.casino.core.manager.SliderGameManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.slider.SliderButtonAction
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Section name shared by the FTUE trace pair; begin and end must pass the same name and id to
 * close the same section.
 */
@VisibleForTesting
internal const val TRACE_SLIDER_FTUE_SECTION = "SliderGameMiddleware.SliderGameFTUE"

@VisibleForTesting
internal const val TRACE_SLIDER_FTUE_ID = 101L

/**
 * Each action is matched in one when branch and handled only through side effects on the injected
 * collaborators and the store; every branch returns Unit.
 */
internal fun createSliderGameMiddleware(
    coroutineScope: CoroutineScope,
    productConfigProvider: ProductConfigProvider,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    sliderButtonManager: SliderButtonManager,
    sliderGameStateProvider: SliderGameStateProvider,
    sliderGameManager: SliderGameManager,
    gameLaunchManager: GameLaunchManager,
    glgwProvider: GLGWProvider,
    userProvider: UserProvider,
    navigateToCasinoProvider: NavigateToCasinoProvider,
): (Store<SliderGameState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { store, next, action ->

    when (action) {
        is SliderGameAction.GoToFullCasino -> {
            navigateToCasinoProvider.navigateToCasino()
        }

        is SliderGameAction.SliderGameFetchRequest -> {
            // A cached game is dispatched right away; otherwise the fetch runs later in
            // coroutineScope.
            fetchGameFromCacheOrWiseau(
                coroutineScope,
                productConfigProvider,
                wiseauSingleGameRepository,
                store,
                sliderGameStateProvider,
                gameLaunchManager,
                sliderGameManager
            )
        }

        is SliderGameAction.SliderGameFetched -> {
            // Reached both from a cache hit and after a repository fetch, so a pending deeplink
            // launch fires once the game is known.
            launchDeeplinkIfRequested(sliderGameManager)

        }

        is SliderGameAction.SliderGameFTUE -> {
            // Runs on the main dispatcher because it opens a view; the trace begun here is closed
            // by the DidDisplayFTUE branch.
            coroutineScope.launch(Dispatchers.Main) {
                beginTrace(TRACE_SLIDER_FTUE_SECTION, TRACE_SLIDER_FTUE_ID)
                // opening slider view
                glgwProvider.openSliderGameView()
            }
        }

        is SliderGameAction.GameLaunched -> {
            gameLaunchManager.gameLaunched(
                action.game,
                action.playMode,
                action.gameLaunchInstanceGuid
            )
            // The name comes from the shared traceLaunchCache flag and the id from the current
            // thread. It closes the section begun in launchGame only while both values match what
            // launchGame used.
            endTrace(getLaunchGameTraceName(), Thread.currentThread().id)
        }

        is SliderGameAction.GameStarted -> {
            gameLaunchManager.gameStarted()
        }

        is SliderGameAction.GameDismissed -> {
            gameLaunchManager.gameDismissed()
        }

        is SliderGameAction.GameStopped -> {
            gameLaunchManager.gameStopped()
        }

        is SliderGameAction.SliderGameInProgressJSMessageReceived -> {
            // Null when the config has no in-progress key, in which case the mark below does
            // nothing; otherwise the key is joined with the user key, so each user has their own
            // flag.
            val userAndGameKey = productConfigProvider.sliderGameInProgressKey?.let {
                ComposeStringUtils.concatStrings(it, userProvider.userKey)
            }
            markSliderGameAsInProgressOrFinished(
                userAndGameKey,
                sliderButtonManager,
                action.isGameInProgress,
                sliderGameStateProvider
            )
        }

        is SliderGameAction.PlayWithCash -> {
            val threadId = Thread.currentThread().id
            // Async trace sections take an Int cookie; fall back to 1 when the thread id does not fit
            val traceCookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
            // The try/finally closes the section even if the launch throws; on the fetch path only
            // the synchronous part is covered.
            Trace.beginAsyncSection("SliderGameMiddleware.PlayWithCash", traceCookie)
            try {
                launchOrFetchAndLaunchGame(
                    coroutineScope,
                    productConfigProvider,
                    wiseauSingleGameRepository,
                    sliderGameStateProvider,
                    gameLaunchManager,
                    sliderGameManager,
                    store
                )
            } finally {
                Trace.endAsyncSection("SliderGameMiddleware.PlayWithCash", traceCookie)
            }
        }

        // These actions need no side effect here.
        SliderGameAction.DeeplinkLaunched -> Unit
        is SliderGameAction.ValidateDeeplinkRequest -> {
            validateDeeplink(action.gameGuid, productConfigProvider, sliderGameManager)
        }

        SliderGameAction.SliderGameFetchFailure -> Unit

        is SliderGameAction.SliderGameUpdateUserBalance -> {
            // The callback only logs the total balance it receives.
            glgwProvider.updateUserWalletAndGetTotalBalance { totalBalance ->
                Log.i("#Slider SGMiddleware", "Balance Updated: $totalBalance")
            }
        }

        SliderGameAction.DeeplinkValidated -> Unit

        is SliderGameAction.DidDisplayFTUE -> endTrace(
            TRACE_SLIDER_FTUE_SECTION,
            TRACE_SLIDER_FTUE_ID
        )
    }
}

/**
 * With shouldLaunch true, a repository result is also launched. A null sliderGameGuid ends the
 * coroutine without dispatching anything, and a null repository result dispatches
 * SliderGameFetchFailure. SliderGameFetched is dispatched before the game is stored on the
 * manager.
 */
private fun fetchGameFromCacheOrWiseau(
    appScopeCoroutineScope: CoroutineScope,
    productConfigProvider: ProductConfigProvider,
    wiseauSingleGameRepository: WiseauSingleGameRepository,
    store: Store<SliderGameState>,
    sliderGameStateProvider: SliderGameStateProvider,
    gameLaunchManager: GameLaunchManager,
    sliderGameManager: SliderGameManager,
    shouldLaunch: Boolean = false
) {
    sliderGameManager.game?.let { game ->
        store.dispatch(SliderGameAction.SliderGameFetched(game))
    } ?: run {
        // Captured on the calling thread so the begin inside the coroutine and the end in the
        // completion handler use the same id, even if the coroutine resumes on another thread.
        val threadId = Thread.currentThread().id
        val job = appScopeCoroutineScope.launch {
            beginTrace("SliderGameMiddleware.fetchGameFromCacheOrWiseau", threadId)
            val gameGuid = productConfigProvider.sliderGameGuid ?: return@launch
            val game = wiseauSingleGameRepository.fetchGameFromGuid(gameGuid)
            if (game == null) {
                store.dispatch(SliderGameAction.SliderGameFetchFailure)
                return@launch
            }
            store.dispatch(SliderGameAction.SliderGameFetched(game))
            sliderGameManager.game = game
            if (shouldLaunch) {
                launchGame(gameLaunchManager, sliderGameStateProvider, game, store)
            }
        }

        // Runs on normal completion, early return, failure or cancellation, so the trace is always
        // ended.
        job.invokeOnCompletion {
            endTrace("SliderGameMiddleware.fetchGameFromCacheOrWiseau", threadId)
        }
    }
}

/**
 * Shared top-level flag written by launchGame and read by getLaunchGameTraceName; a later launch
 * overwrites it.
 */
@VisibleForTesting
internal var traceLaunchCache = false
/**
 * For example, true yields "SliderGamesMiddleware.cachedSliderGamesLaunch" and false yields
 * "SliderGamesMiddleware.freshNowGamesLaunch".
 */
fun getLaunchGameTraceName(): String {
    val cacheString = if (traceLaunchCache) "cachedSliderGamesLaunch" else null
    return "SliderGamesMiddleware." + (cacheString ?: "freshNowGamesLaunch")
}

/**
 * Acts like a button tap, passing the game store's dispatch, then dispatches DeeplinkLaunched on
 * that store.
 */
private fun launchDeeplinkIfRequested(sliderGameManager: SliderGameManager) {
    if (sliderGameManager.store.state.deeplinkLaunchRequired) {
        sliderGameManager.sliderButtonManager.store.dispatch(SliderButtonAction.SliderButtonTapped(sliderGameManager.store.dispatch))
        sliderGameManager.store.dispatch(SliderGameAction.DeeplinkLaunched)
    }
}

private fun launchGame(
    gameLaunchManager: GameLaunchManager,
    sliderGameStateProvider: SliderGameStateProvider,
    game: Game,
    store: Store<SliderGameState>
) {
    val threadId = Thread.currentThread().id
    val traceCookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
    Trace.beginAsyncSection("SliderGameMiddleware.launchGame", traceCookie)
    try {
        // Must be set before the next line, because the trace name is derived from it; it is true
        // when the state already holds a web view.
        traceLaunchCache = store.state.webView != null
        beginTrace(getLaunchGameTraceName(), Thread.currentThread().id)
        sliderGameStateProvider.setIsFirstCasinoSliderGameLaunch(false)
        // A null instance guid makes the analytics builder use a fresh random UUID, and
        // IsSliderGameUsingCache is true whenever the state holds a URL.
        gameLaunchManager.launchSliderGame(
            game,
            createLaunchAnalyticsProps(null, store.state.url),
            store.stateFlow.value.url
        )
    } finally {
        Trace.endAsyncSection("SliderGameMiddleware.launchGame", traceCookie)
    }
}

/**
 * Launches the game held by the manager if there is one; otherwise it fetches with shouldLaunch
 * set, so the launch happens inside the fetch coroutine.
 */
private fun launchOrFetchAndLaunchGame(
    appScopeCoroutineScope: CoroutineScope,
    productConfigProvider: ProductConfigProvider,
    singleGameRepository: WiseauSingleGameRepository,
    sliderGameStateProvider: SliderGameStateProvider,
    gameLaunchManager: GameLaunchManager,
    sliderGameManager: SliderGameManager,
    store: Store<SliderGameState>
) {
    val threadId = Thread.currentThread().id
    val traceCookie = if (threadId.toInt().toLong() == threadId) threadId.toInt() else 1
    Trace.beginAsyncSection("SliderGameMiddleware.launchOrFetchAndLaunchGame", traceCookie)
    try {
        var launched = false
        sliderGameManager.game?.let { game ->
            launchGame(gameLaunchManager, sliderGameStateProvider, game, store)
            launched = true
        }

        // On this path the actual launch runs asynchronously, after this method's async trace
        // section has already ended.
        if (!launched) {
            fetchGameFromCacheOrWiseau(
                appScopeCoroutineScope,
                productConfigProvider,
                singleGameRepository,
                store,
                sliderGameStateProvider,
                gameLaunchManager,
                sliderGameManager,
                true
            )
        }
    } finally {
        Trace.endAsyncSection("SliderGameMiddleware.launchOrFetchAndLaunchGame", traceCookie)
    }
}

/**
 * A null key skips both steps. Otherwise the flag is saved first and the button type follows it:
 * true gives GOLD_CARDS and false gives GRAY_CARDS.
 */
private fun markSliderGameAsInProgressOrFinished(
    gameKey: String?,
    sliderButtonManager: SliderButtonManager,
    gameInProgress: Boolean,
    sliderGameStateProvider: SliderGameStateProvider
) {
    gameKey?.let {
        sliderGameStateProvider.setGameInProgress(it, gameInProgress)
        val button = if (gameInProgress) SliderButtonType.GOLD_CARDS else SliderButtonType.GRAY_CARDS
        sliderButtonManager.store.dispatch(SliderButtonAction.SliderButtonTypeChanged(button))
    }
}

/**
 * Kotlin == compares the strings by content and also matches when both are null; on a mismatch
 * nothing is dispatched.
 */
private fun validateDeeplink(
    gameGuid: String?,
    productConfigProvider: ProductConfigProvider,
    sliderGameManager: SliderGameManager
) {
    if (gameGuid == productConfigProvider.sliderGameGuid) {
        sliderGameManager.store.dispatch(SliderGameAction.DeeplinkValidated)
    }
}


/**
 * Returns the builder's tracking map copied into a mutable map with two extra entries. For
 * example, a non-null cachedGameUrl sets IsSliderGameUsingCache to true, while
 * CasinoGameLaunchType is always "Cash".
 */
private fun createLaunchAnalyticsProps(
    gameLaunchInstanceGuid: String?,
    cachedGameUrl: String?
) = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
    "Slider Games Button Tapped",
    -1,
    -1,
    -1,
    pageName = "Sportsbook",
    widgetRank = 0,
    widgetName = "Slider",
    gameLaunchInstanceGuid = gameLaunchInstanceGuid ?: UUID.randomUUID().toString(),
    isSlider = true
).toMutableMap().apply { put("CasinoGameLaunchType", "Cash"); put("IsSliderGameUsingCache", cachedGameUrl != null) }
