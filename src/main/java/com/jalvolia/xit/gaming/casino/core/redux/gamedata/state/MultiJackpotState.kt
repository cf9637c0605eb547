package com.jalvolia.xit.gaming.casino.core.redux.gamedata.state

import com.jalvolia.app.Operator
import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

internal val LocalMultiJackpotStore = createStoreKey<MultiJackpotState>()

/**
 * Null when the list is empty; on equal winTs the first one wins.
 */
internal fun List<JackpotWon>.mostRecentWin() = maxByOrNull { it.winTs }

/**
 * List order is preserved.
 */
internal fun List<JackpotWon>.winsForGameId(gameId: String) = filter { gameId in it.linkedGameIds }

/**
 * copy() is shallow, so every copied state shares the same default map and set instances.
 * jackpotsThatHaveObservers is a mutable HashSet, so changing it in place affects every state
 * copied from this one. The ConcurrentHashMap defaults reject null keys and values.
 */
data class MultiJackpotState(
    val isFeatureEnabled: Boolean = false,

    // Indicates whether we notify the players when a Win Occurs
    val winAnimationsEnabled: Boolean = true,
    val isJackpotHubEnabled: Boolean = false,
    val jackpotMap: Map<String, JackpotModelV2> = ConcurrentHashMap(),
    val gameIdToJackpotIdMap: Map<String, Set<String>> = ConcurrentHashMap(), // Key: Game Code, Value: Set of Jackpot Dynamic Pot IDs
    val jackpotIdToGameIdMap: Map<String, Set<String>> = ConcurrentHashMap(), // Key: Jackpot Dynamic Pot ID, Value: Set of Game Codes
    val providerJackpotMap: Map<Set<String>, ProviderJackpotModelV2> = ConcurrentHashMap(), // Key: Set of groupNames, Value: generatedTopSlotValue (list of pots)
    val providerJPGroups: Map<String, Set<String>> = ConcurrentHashMap(), // Maps GroupName (instead of GroupID) to global pot ids
    val jackpotWins: List<JackpotWon> = ArrayList(),
    val currentUserJackpotWins: List<JackpotWon> = ArrayList(),
    val largeJackpotWin: JackpotWon? = null,
    val showMultiJackpotWinBanner: Boolean = false,
    val otherUserJackpotWins: List<JackpotWon> = ArrayList(), // Jackpot wins from other players only
    val fbJwt: String? = "",
    val fbAccountId: String = "",
    val fbJWTMappings: List<String> = ArrayList(),
    val hasFirebaseAlreadyBeenInitialized: Boolean = false,
    val isFirebaseBeingInitialized: Boolean = false,
    val jackpotStatusPath: String? = "",
    val potProgressivePath: String? = "",
    val jackpotTcPath: String? = "",
    val multiJurisdictionWinDetailsPath: String? = "",
    val multiGameMatches: String? = "",
    val jackpotsThatHaveObservers: HashSet<String> = HashSet(),
    val currentDisplayedJpPotIndexCounter: Int = 0, // Allows us to only increment the index by one when we have a new Top jp.
    val topJackpots: List<String> = ArrayList(),
    val lastTopJackpotUpdate: Long = 0,
    val errorJackpots: Map<String, String> = ConcurrentHashMap(),
    val isJackpotUpdateAvailable: Boolean = false,
    val showOptedInPausedAndPlayModeSwitchError: Boolean = false,
    val crashGameId: String = "",
    val potAmountForLoadTestingJob: Job? = null,
    val isMultiJackpotHeaderHidden: Boolean = false,
    val showFullScreenWin: Boolean = false,
    val operator: Operator = Operator.JalvoLia,
    val isAutoScrollEnabled: Boolean = false,
    val nextThreshold: Double = 1_000_000.0,
    val isToastEnabled: Boolean = false,
) {
    // Times are in milliseconds but typed differently: 1800000 is an Int (30 × 60 × 1000), while
    // 60000.0 is a Double (60 × 1000).
    companion object {
        const val LARGE_WIN_THRESHOLD = 10000.0
        /**
         * This is an Int, while nextThreshold defaults to the Double 1_000_000.0.
         */
        const val NEXT_THRESHOLD_INCREASE_VALUE = 500000
        // If another player won a jp in the last 30 minutes
        const val OTHER_PLAYER_WON_WITHIN_THIRTY_MINUTES_MS_VALUE = 1800000
        // If the current user won the last jackpot, and the latest top jp exists within the last minute
        const val ONE_MINUTE_IN_MS_VALUE = 60000.0
        /**
         * Alias of ONE_MINUTE_IN_MS_VALUE, so changing that constant also changes this 60-second
         * threshold.
         */
        const val LARGE_WIN_TIMESTAMP_JUST_NOW_THRESHOLD_MS_VALUE = ONE_MINUTE_IN_MS_VALUE
    }
}
