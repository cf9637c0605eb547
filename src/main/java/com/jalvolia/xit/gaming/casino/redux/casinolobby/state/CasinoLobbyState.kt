/*
 * Holds the casino lobby screen's state as one immutable data class whose default values describe
 * the first render: every loading flag is set, the user is logged out, the first page is selected
 * and the casino product is the operator. New states come from copy(), which keeps every field not
 * passed in.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.state

import android.webkit.WebView
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotDetails
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.core.repository.RepositoryState

/**
 * copy() is shallow, so the dynamicKeyIdsToTitle HashMap and any footerWebview are shared by
 * reference between old and new states. pageDeeplinkToExecute, the page and catalog ids,
 * currentRank and featuredJPJackpot stay null until set.
 */
data class CasinoLobbyState constructor(
    val isLoading: Boolean = true,
    val isLoggedIn: Boolean = false,
    val dynamicKeyIdsToTitle: HashMap<Int, String> = HashMap(),
    val dynamicCategoriesLoading: Boolean = true,
    val isPPWLoading: Boolean = true,
    val pageList: List<CasinoPageModel> = emptyList(),
    val selectedPageIndex: Int = 0,
    val casinoConfigRepositoryState: RepositoryState = RepositoryState.Loading,
    val isSearchButtonExpanded: Boolean = false,
    val pagePathsMap: Map<String, Int> = mutableMapOf(),
    val waitingToExecutePageDeeplink: Boolean = false,
    val pageDeeplinkToExecute: String? = null,
    val cxBannerNotification: CXBannerNotification? = null,
    val isGamesContainerList: Boolean = true,
    val isCMSUnavailable: Boolean = false,
    val operator: MPProduct = MPProduct.Casino,
    val publishedCasinoId: Int? = null,
    val catalogId: Int? = null,
    val currentPageId: Int? = null,
    val currentPagePath: String? = null,
    val currentRank: Int? = null,
    val featuredJPJackpot: JackpotDetails? = null,
    val featuredJPGames: List<Game> = emptyList(),
    val hasFeaturedJPSnackBarBeenShown: Boolean = false,
    val footerWebview: WebView? = null,
    val shouldResetSelectedPageIndex: Boolean = true,
    val isAnimatedTileEnabled: Boolean = false,
    val shouldShowJackpotFooter: Boolean = true,
    val timeStampOfUserLastOnCasinoLobbyPageInMs: Double = 0.0,
)
