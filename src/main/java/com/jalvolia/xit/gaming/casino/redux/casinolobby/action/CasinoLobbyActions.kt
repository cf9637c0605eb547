/*
 * Declares the closed set of actions the casino lobby's redux store can receive, each a subtype of
 * the shared Action interface. Events with no payload are singleton objects, so every dispatch of
 * one is the same instance. Most of the others are data classes whose equality and hashing cover
 * every constructor property. Because the interface is sealed, a `when` over CasinoLobbyActions
 * can be exhaustive without an else branch, and adding a subtype makes each such `when` handle it.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.action

import android.webkit.WebView
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.model.CasinoConfigModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification
import kotlinx.coroutines.CoroutineScope

sealed interface CasinoLobbyActions : Action {
    data class ToggleGamesContainerLayout(val isList: Boolean) : CasinoLobbyActions
    /**
     * guid, order, context and gameLaunchInstanceGuid have no default and must always be passed.
     * widgetRank is nullable but also has no default, so callers must pass null explicitly. The
     * remaining widget and ranking fields default to null, and directlyLaunchMultiJackpotGame
     * defaults to false.
     */
    data class OnGameClicked(
        val guid: String,
        val widgetRank: Int?,
        val order: Int,
        val context: String,
        val widgetName: String? = null,
        val widgetType: String? = null,
        val gameRank: Int? = null,
        val analyticsProperties: Map<String, Any?>? = null,
        val categoryType: String? = null,
        val gameLaunchInstanceGuid: String,
        val directlyLaunchMultiJackpotGame: Boolean = false
    ) : CasinoLobbyActions
    data class SetLiveDealerGamesOnPage(val gamesOnPage: List<String>) : CasinoLobbyActions
    data class UpdateFeaturedJPSnackBarShown(val hasFeaturedJPSnackBarBeenShown: Boolean) : CasinoLobbyActions
    object JpWidgetSnackBarDismissed : CasinoLobbyActions
    object JpWidgetSnackBarTapped : CasinoLobbyActions
    data class StoreFooterWebview(val webview: WebView) : CasinoLobbyActions
    /**
     * With the defaults, FetchDynamicCategories(listOf(3)) equals
     * FetchDynamicCategories(listOf(3), emptyList(), true), since data-class equality compares all
     * three properties.
     */
    data class FetchDynamicCategories(val dynamicCategoryIds: List<Int>,
                                      val algoCategories: List<String> = emptyList(),
                                      val isCurrentPage: Boolean = true) : CasinoLobbyActions
    data class FetchCasinoLobby(val scope: CoroutineScope) : CasinoLobbyActions
    /**
     * The payload is a mutable HashMap, so this action's equals and hashCode follow the map's
     * contents at the moment they are called, not at construction.
     */
    data class UpdateDynamicCategoryIds(val dynamicKeyIdsToTitle: HashMap<Int, String>) : CasinoLobbyActions
    data class UpdateDynamicCategoriesLoadingState(val isDynamicCategoriesLoading: Boolean) : CasinoLobbyActions
    data class UpdateIsSearchButtonExpanded(val isSearchButtonExpanded: Boolean) : CasinoLobbyActions
    data class UpdatePPWLoadingState(val isPPWLoading: Boolean) : CasinoLobbyActions
    data class LaunchGameInfoModal(
        val guid: String,
        val order: Int,
        val context: String,
        val analyticsProperties: Map<String, Any?>? = null
    ) : CasinoLobbyActions

    object RefreshCXBannerNotification : CasinoLobbyActions
    data class CXBannerDismissed(val message: String) : CasinoLobbyActions
    data class LoadedCasinoConfig(val state: CasinoConfigModel?) : CasinoLobbyActions
    object LoadingCasinoConfig : CasinoLobbyActions
    data class TrackPageLoadEvent(val page: CasinoPageModel) : CasinoLobbyActions
    /**
     * currentPage may be null while selectedPage is always an Int, so any handler must cope with a
     * missing current page.
     */
    data class UpdateSelectedPage(val currentPage: Int?, val selectedPage: Int) : CasinoLobbyActions
    object UpdateLobbyWithGCC : CasinoLobbyActions
    data class UpdateCXBannerNotification(val cxBannerNotification: CXBannerNotification?) : CasinoLobbyActions
    object LobbyLoadFailed : CasinoLobbyActions
    object ReloadLobby : CasinoLobbyActions
    /**
     * A plain class, not a data class, so two instances are equal only when they are the same
     * object, and there is no generated copy or toString. Lambdas compare by reference in any
     * case.
     */
    class SetReloadPromoCarousel(val reloadPromoCarousel: () -> Unit) : CasinoLobbyActions
    data class ToggleJackpotFooter(val shouldShowJackpotFooter: Boolean) : CasinoLobbyActions
    data class LobbyScroll(val offset: Double) : CasinoLobbyActions
    data class UpdateIsLoggedIn(val isLoggedIn: Boolean) : CasinoLobbyActions
    data class PromoCarouselEventReceived(val event: PromoEvent) : CasinoLobbyActions
    data class SetStoredGameContainerLayout(val isList: Boolean) : CasinoLobbyActions
    data class FeaturedJPBannerTapped(
        val rank: Int,
        val jackpotId: String,
        val categoryId: String,
        val games: List<Game>
    ) : CasinoLobbyActions

    data class FeaturedJPViewAllTapped(val categoryId: String) : CasinoLobbyActions
    data class PageDeeplinkReceived(val pagePath: String) : CasinoLobbyActions
    data class GameDeeplinkReceived(val game: String) : CasinoLobbyActions
    object UpdateUserOnCasinoLobbyPage : CasinoLobbyActions
    object ShouldResetSelectedPage : CasinoLobbyActions
    object FetchSuggestedGames : CasinoLobbyActions
    object FetchRecentlyPlayedGames : CasinoLobbyActions

    /**
     * Opens the jackpot hub: the lobby's "jackpots" page, when the lobby has one.
     */
    object OpenJackpotHub : CasinoLobbyActions

    data class HandleHorizontalCarouselScrolled(
        val trackingProps: Map<String, Any?>
    ) : CasinoLobbyActions
}
