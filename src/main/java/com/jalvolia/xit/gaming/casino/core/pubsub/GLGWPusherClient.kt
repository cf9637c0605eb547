/*
 * Base for a push-message client that fixes the channel names and groups the event names it works
 * with. Subclasses supply the message flow and the subscribe and unsubscribe calls. The game
 * updates channel is made per user by adding the user key to its base name.
 */
package com.jalvolia.xit.gaming.casino.core.pubsub

import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage

import kotlinx.coroutines.flow.Flow

abstract class GLGWPusherClient {
    val subscriberId: String = "GLGWPusherClient"
    val gameUpdatesChannelId = "casino-notifications"
    val casinoCreditsChannelId = "casino-unified-freecredit-notifications"

    /**
     * Eleven game event names grouped for the game updates channel; WAGER_AMOUNT_UNDER_THRESHOLD
     * is defined below but is in neither list.
     */
    val gameUpdatesEvents = listOf(
        GAME_INITIALIZATION_SUCCESS,
        CERTIFIED_TAX_DOCUMENTS_REQUIRED,
        INSUFFICIENT_FUNDS,
        JACKPOT_DEBIT,
        INSUFFICIENT_FUNDS_TIP_DEBIT_WITH_LOCKED_FUNDS,
        WINNINGS_FORFEITED_DUE_TO_EXPIRED_ROLLOVER_BONUS,
        FAILED_TO_LOAD_LOCKED_FUNDS,
        PLAY_MODE_SWITCH_NOTIFICATION,
        PLAY_MODE_SWITCH_FAILED,
        TIP_BLOCKED,
        PLAYER_CONTRIBUTION_FAILURE_NOTIFICATION,
    )

    /**
     * Four free credit event names, kept apart from the game updates list.
     */
    val freeCreditPusherEvents = listOf(
        ALL_FREE_CREDITS_USED,
        FREE_CREDITS_CONVERSION_OCCURRED,
        FREE_CREDIT_TRANSACTION,
        INSUFFICIENT_FREE_CREDITS_FUNDS,
    )
    abstract fun pusherMessages(): Flow<PusherMessage>
    abstract fun subscribeToGameUpdates()
    /**
     * Unlike subscribeToGameUpdates, this call takes the user key directly.
     */
    abstract fun subscribeToCasinoCreditNotification(userKey: String)
    abstract fun unsubscribeAll()

    /**
     * Appends the key after a hyphen: for user key "abc" this returns "casino-notifications-abc";
     * an empty key leaves a trailing hyphen.
     */
    fun getFullGameUpdatesChannel(userKey: String) = "$gameUpdatesChannelId-${userKey}"

    companion object {
        const val GAME_INITIALIZATION_SUCCESS = "GameInitializationSuccess"
        const val CERTIFIED_TAX_DOCUMENTS_REQUIRED = "CertifiedTaxDocumentsRequired"
        const val INSUFFICIENT_FUNDS = "InsufficientFunds"
        const val JACKPOT_DEBIT = "JackpotDebit"
        const val INSUFFICIENT_FUNDS_TIP_DEBIT_WITH_LOCKED_FUNDS = "InsufficientFundsTipDebitWithLockedFunds"
        const val WINNINGS_FORFEITED_DUE_TO_EXPIRED_ROLLOVER_BONUS = "WinningsForfeitedDueToExpiredRolloverBonus"
        const val FAILED_TO_LOAD_LOCKED_FUNDS = "FailedToLoadLockedFunds"
        const val PLAY_MODE_SWITCH_NOTIFICATION = "PlayModeSwitchNotification"
        const val PLAY_MODE_SWITCH_FAILED = "PlayModeSwitchFailed"
        const val TIP_BLOCKED = "TipBlocked"
        const val PLAYER_CONTRIBUTION_FAILURE_NOTIFICATION = "PlayerContributionsFailureNotification"
        const val ALL_FREE_CREDITS_USED = "AllFreeCreditsUsed"
        const val FREE_CREDITS_CONVERSION_OCCURRED = "FreeCreditsConversionOccurred"
        const val FREE_CREDIT_TRANSACTION = "FreeCreditTransaction"
        const val INSUFFICIENT_FREE_CREDITS_FUNDS = "InsufficientFreeCreditsFunds"

        const val WAGER_AMOUNT_UNDER_THRESHOLD = "WagerAmountUnderThreshold"

        /**
         * Value strings for play mode and jackpot type, kept apart from the event names above.
         */
        const val SWITCH_EVENT_CASH_PLAY_MODE = "Cash"
        const val SWITCH_EVENT_JP_PLAY_MODE = "Jackpot"
        const val SWITCH_EVENT_PC_JP_TYPE = "PlayerContributionJackpot"
        const val SWITCH_EVENT_MARKETING_JP_TYPE = "MarketingJackpot"
    }
}
