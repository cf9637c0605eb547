package com.jalvolia.xit.gaming.casino.core.redux.gamedata.action

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotError
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.ProviderJackpotUpdatedEvent
import com.jalvolia.xit.gaming.casino.core.pubsub.events.PlayerContributionsFailureEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Multi Jackpot Data actions
 *
 * @see Action
 */
sealed interface MultiJackpotDataActions : Action {

    /**
     * Add Jackpots to Cache
     *
     * @param jackpots
     * @constructor
     */
    data class AddJackpotsToCache(val jackpots: List<JackpotModelV2>) : MultiJackpotDataActions

    /**
     * Setup Jackpot Observers
     *
     * @constructor
     */
    object SetupJackpotObservers : MultiJackpotDataActions

    /**
     * Set Show Full Screen Win
     *
     * @param showFullScreenWin
     * @constructor
     */
    data class SetShowFullScreenWin(val showFullScreenWin: Boolean) : MultiJackpotDataActions

    /**
     * Set Show Opted In Paused And Play Mode Switch Error
     *
     * @param showOptedInPausedAndPlayModeSwitchError
     * @constructor
     */
    data class SetShowOptedInPausedAndPlayModeSwitchError(val showOptedInPausedAndPlayModeSwitchError: Boolean) : MultiJackpotDataActions

    /**
     * A pot is named by both its jackpot id and its pot id. The amount is a Double, so it is not
     * an exact decimal value.
     */
    data class UpdateJackpotAmount(val jackpotId: String, val potId: String, val amount: Double) : MultiJackpotDataActions

    /**
     * Update JP Tc
     *
     * @param jackpotId
     * @param tc
     * @constructor
     */
    data class UpdateJackpotTc(val jackpotId: String, val tc: String) : MultiJackpotDataActions

    /**
     * Update Jackpot Status
     *
     * @param jackpotId
     * @param status
     * @constructor
     */
    data class UpdateJackpotStatus(val jackpotId: String, val status: String) : MultiJackpotDataActions

    /**
     * An object carries no arguments, and every dispatch passes the same instance. Whatever it
     * updates must come from state already held.
     */
    object UpdateTopJackpots : MultiJackpotDataActions

    /**
     * Handle Player Contributions Failure Event
     *
     * @param playerContributionsFailureEvent
     * @constructor
     */
    data class HandlePlayerContributionsFailureEvent(val playerContributionsFailureEvent: PlayerContributionsFailureEvent) :
        MultiJackpotDataActions

    /**
     * Like the other objects here, this has no payload, so repeat dispatches cannot be told apart.
     */
    object InitializeMultiJackpotData : MultiJackpotDataActions

    /**
     * @property jackpotIds
     * @property optStatus
     */
    data class UpdateJackpotsOptStatus(
        val jackpotIds: List<String>,
        val optStatus: JackpotV2OptStatus
    ) : MultiJackpotDataActions

    /**
     * @property optStatus
     * @property jackpotIds
     * @property publicClientSessionId
     */
    data class PostUpdateOptStatusForJackpotsInGame(
        val optStatus: JackpotV2OptStatus,
        val jackpotIds: List<String>,
        val publicClientSessionId: String,
    ) : MultiJackpotDataActions

    /**
     * Unlike the in-game variant, this carries no publicClientSessionId, so it cannot tie the
     * change to a game session.
     */
    data class PostUpdateOptStatusForJackpotsOutOfGame(
        val optStatus: JackpotV2OptStatus,
        val jackpotIds: List<String>,
    ) : MultiJackpotDataActions

    /**
     * The event is passed on whole, not split into fields.
     */
    data class HandleProviderJackpotUpdatedEvent(
        val providerJackpotUpdatedEvent: ProviderJackpotUpdatedEvent
    ) : MultiJackpotDataActions

    /**
     * The values are sets, so each game or jackpot id appears at most once under a key. All three
     * maps travel in one action, so they can be applied together.
     */
    data class UpdateJackpotMapsFromFirebase(
        val jackpotMap: Map<String, JackpotModelV2>,
        val gameIdToJackpotMap: Map<String, Set<String>>,
        val jackpotIdToGameIdMap: Map<String, Set<String>>
    ) : MultiJackpotDataActions

    data class UpdateCrashGameId(
        val gameId: String
    ) : MultiJackpotDataActions

    data class WiseauUpdateProviderJackpotsCache(
        val providerJackpotModelsV2: List<ProviderJackpotModelV2>
    ) : MultiJackpotDataActions

    /**
     * @property hasFirebaseAlreadyBeenInitialized
     */
    data class HasFirebaseAlreadyBeenInitialized(
        val hasFirebaseAlreadyBeenInitialized: Boolean,
    ) : MultiJackpotDataActions

    /**
     * @property isFirebaseBeingInitialized
     */
    data class SetIsFirebaseBeingInitialized(
        val isFirebaseBeingInitialized: Boolean,
    ) : MultiJackpotDataActions

    /**
     * The reason is a JackpotError, shared by every id in the list.
     */
    data class UpdateErrorJackpots(
        val jackpotIds: List<String>,
        val reason: JackpotError
    ) : MultiJackpotDataActions

    /**
     * Unlike UpdateErrorJackpots, the reason here is a plain String rather than a JackpotError, so
     * callers pass free text.
     */
    data class RemoveErrorJackpots(
        val jackpotIds: List<String>,
        val reason: String
    ) : MultiJackpotDataActions

    /**
     * @property jackpotId
     * @property potId
     * @property playerId
     * @property amount
     * @property userName
     * @property winId
     * @property winTs
     * @property jurisdiction
     */
    data class HandleJackpotWinEvent(
        val jackpotId: String,
        val potId: String,
        val playerId: String,
        val amount: Double,
        val userName: String,
        val winId: String,
        val winTs: Double,
        val jurisdiction: String,
    ) : MultiJackpotDataActions

    /**
     * Action to Update Jackpot Amount For Load Testing
     *
     */
    object UpdateJackpotAmountForLoadTesting : MultiJackpotDataActions

    /**
     * Action to Update Load Testing Job Status
     *
     * @param job Load Testing job
     */
    data class UpdateLoadTestingJobStatus(val job: Job?) : MultiJackpotDataActions

    /**
     * Action to dismiss jackpot win
     */
    data class DismissJackpotWin(val jackpotWinId: String) : MultiJackpotDataActions

    object GetJackpotData : MultiJackpotDataActions

    object UpdateTopJackpotsDebounce : MultiJackpotDataActions

    /**
     * shouldStoreValue defaults to false, so a caller that omits it only asks to change the hidden
     * flag, not to store it.
     */
    data class UpdateIsMultiJackpotHeaderHidden(
        val isHidden: Boolean,
        val shouldStoreValue: Boolean = false,
    ) : MultiJackpotDataActions

    /**
     * Apply Featured Jackpot Selection Criteria
     *
     */
    object ApplyFeaturedJackpotSelectionCriteria : MultiJackpotDataActions

    object UpdateCurrentDisplayedJpPotIndex : MultiJackpotDataActions

    object DismissOtherUserWonToast : MultiJackpotDataActions

    /**
     * This has the same fields as RefreshCacheWithJackpotData. Data class equality also checks the
     * class, so the two are never equal even when their values match.
     */
    data class GameUnMatchedEvent(
        val gameGuid: String,
        val jackpotIds: List<String>,
    ) : MultiJackpotDataActions

    object UpdateJackpotLargePrizeAmountToastThreshold : MultiJackpotDataActions

    /**
     * This is kept as a separate type from GameUnMatchedEvent so handlers can match on it alone.
     */
    data class RefreshCacheWithJackpotData(
        val gameGuid: String,
        val jackpotIds: List<String>,
    ) : MultiJackpotDataActions

    object ClearAllJackpotData : MultiJackpotDataActions

    object ClearAllJackpotTempData : MultiJackpotDataActions

    /**
     * @property getFirebaseTokenAndRoutesResponse
     * @property scope
     */
    data class InitializeFirebaseTokenAndRoutes(
        val getFirebaseTokenAndRoutesResponse: FirebaseTokenAndRoutesResponse?,
        val scope: CoroutineScope,
    ) : MultiJackpotDataActions

    /**
     * Dismiss jackpot won banner
     */
    object DismissJackpotWonBanner : MultiJackpotDataActions
    /**
     * optInCount is an Int and is passed as given, without checks.
     */
    data class TrackJackpotReminderCloseButtonTap(val optInCount :Int):MultiJackpotDataActions
}
