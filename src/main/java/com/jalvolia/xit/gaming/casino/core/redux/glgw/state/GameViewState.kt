/*
 * Defines one immutable snapshot of a game screen's state, combining launch data, jackpot display
 * flags, poker close handling and view references. Every property has a default, so a bare
 * constructor call yields a starting state, and changes are made by copying it with some fields
 * replaced.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

import android.webkit.WebView
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.xit.gaming.casino.core.model.ClosePokerModel
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.GameType
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType

/**
 * As a data class, equals and hashCode cover every field, including the WebView and app host,
 * which are compared with their own equals. The PCJP opt button starts disabled, every other
 * Boolean starts false, and every nullable field starts null.
 */
data class GameViewState(
    val launchUrl: String? = null,
    val playableGame: PlayableGame? = null,
    val gameLaunchMode: GameLaunchMode? = null,
    val gameType: GameType = GameType.DEFAULT_GAME,
    val jackpotType: JackpotType = JackpotType.Other,
    val pcjpOptStatus: PCJPOptStatus? = null,
    val pcjpOptButtonLoading: Boolean = false,
    val playMode: PlayMode? = null,
    val paused: Boolean = false,
    val toolbarType: ToolbarType = ToolbarType.CASH_AND_DEMO,
    val jackpotName: String? = null,
    val jackpotErrorModalData: JackpotErrorModalData? = null,
    val shouldRefreshGame: Boolean = false,
    val freeCreditWinnings: Double = 0.0,
    val animateJackpotContribution: Boolean = false,
    val isPCJPOptButtonDisabled: Boolean = true,
    val jackpotWonData: GameViewJackpotWonData? = null,
    val otherUserWonJackpotMessage: String? = null,
    val publicClientSessionId: String = "",
    val appHost: DKMobileBaseAppHost? = null,
    val showUserConfirmationForPoker: Boolean = false,
    val isMultiJackpotListViewExpanded: Boolean = false,
    val isMultiJackpotHeaderHidden: Boolean = false,
    val webView: WebView? = null,
    val pokerCloseModel: ClosePokerModel = ClosePokerModel(),
    val isJackpotEndedDialogShown: Boolean = false,
    val delayInitialization: Boolean = false,
    val initializationTimedOut: Boolean = false
)
