/*
 * Draws the casino lobby from three stores: it selects slices of the lobby, game data and multi
 * jackpot state, then shows one of three things, a skeleton while loading, the search view while
 * search is expanded, or a lazy column of widgets under a sticky header. Each widget's key picks
 * an item builder. Each builder gets the lobby dispatch function and State holders for the page
 * and layout values, so its handlers read those values at tap time, not at composition. The tap
 * helpers at the end turn a tile tap into an OnGameClicked or LaunchGameInfoModal action on the
 * lobby store. The jumbo carousel classes first decide whether a tap only scrolls.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.CasinoGameSearchViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.redux.Action
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.nowgames.ui.NowGamesFloatingActionButton
import com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel.NowGamesFABViewModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.ui.slider.SliderFloatingActionButton
import com.jalvolia.xit.gaming.casino.core.viewmodel.slider.SliderGameViewModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.common.ExpandableSearchView
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The casino lobby: a sticky header (crisis banner, search and page tabs) above the widgets of the
 * selected page, then the footer. Reads the lobby store from [LocalCasinoLobbyStore], the game
 * data store from [LocalGameDataStore] and the multi jackpot store from [LocalMultiJackpotStore],
 * which CasinoHome provides. With the search button expanded the search takes the lobby's place.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CasinoLobby(
    lobbyViewModel: CasinoLobbyViewModel = hiltViewModel(LocalContext.current.unwrap()),
    casinoGameSearchViewModel: CasinoGameSearchViewModel = hiltViewModel(LocalContext.current.unwrap()),
) {
    // This scope is cancelled when CasinoLobby leaves composition; it is shared by the selectors
    // below and by the featured jackpots and top games items.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Every action built in this file, including those sent from tap handlers, goes through this
    // one dispatch function to the lobby store.
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)

    val isLoading by rememberSelectedState(LocalCasinoLobbyStore, { it.isLoading }, coroutineScope)
    val isLoggedIn by rememberSelectedState(LocalCasinoLobbyStore, { it.isLoggedIn }, coroutineScope)
    val pages by rememberSelectedState(LocalCasinoLobbyStore, { it.pageList }, coroutineScope)
    val selectedPage by rememberSelectedState(LocalCasinoLobbyStore, { it.selectedPageIndex }, coroutineScope)
    // A null notification is swapped for the NoBanner sentinel here and turned back into null
    // where the sticky header is built, so the header gets null both when there is no banner and
    // when the banner equals NoBanner.
    val bannerNotification by rememberSelectedState(LocalCasinoLobbyStore, { it.cxBannerNotification ?: NoBanner }, coroutineScope)
    val operator by rememberSelectedState(LocalCasinoLobbyStore, { it.operator }, coroutineScope)
    val isSearchButtonExpanded by rememberSelectedState(LocalCasinoLobbyStore, { it.isSearchButtonExpanded }, coroutineScope)
    // The jackpot footer needs both this lobby flag and the hub flag from the separate multi
    // jackpot store.
    val shouldShowJackpotFooter by rememberSelectedState(LocalCasinoLobbyStore, { ShouldShowJackpotFooterSelector(it) }, coroutineScope)
    val isJackpotHubEnabled by rememberSelectedState(LocalMultiJackpotStore, { IsJackpotHubEnabledSelector(it) }, coroutineScope)
    // Shared by the sticky header, to expand search, and by the search view's close handler.
    val setSearchButtonExpanded: (Boolean) -> Unit = { lobbyDispatch(CasinoLobbyActions.UpdateIsSearchButtonExpanded(it)) }

    // Lobby values read by the tap and info handlers when a tile is tapped.
    val publishedCasinoId = rememberSelectedState(LocalCasinoLobbyStore, { it.publishedCasinoId ?: 0 }, coroutineScope).orZero()
    // Like publishedCasinoId, these ids fall back to 0 twice: once in the selector and again in
    // orZero, so handlers never see null.
    val catalogId = rememberSelectedState(LocalCasinoLobbyStore, { it.catalogId ?: 0 }, coroutineScope).orZero()
    val currentPageId = rememberSelectedState(LocalCasinoLobbyStore, { it.currentPageId ?: 0 }, coroutineScope).orZero()
    // This is State<String>, which fits parameters typed State<String?> because State's type
    // parameter is covariant; a null page name becomes an empty string.
    val currentPageName = rememberSelectedState(LocalCasinoLobbyStore, { CurrentPageNameSelector(it) ?: "" }, coroutineScope)
    // launchInfoModal turns this flag into "List" or "Grid" for tracking.
    val gamesContainerIsListMode = rememberSelectedState(LocalCasinoLobbyStore, { GamesContainerIsListModeSelector(it) }, coroutineScope)
    // The map may be null, so lookups below use a safe call and a missing category gives null.
    val categories by rememberSelectedState(LocalGameDataStore, { it.categoryIdToCategory }, coroutineScope)
    // This is kept as a State; the RecentlyPlayed branch reads its value during composition, so a
    // change recomposes the lobby.
    val recentlyPlayedGames = rememberSelectedState(LocalGameDataStore, { RecentlyPlayedGamesSelector(it) }, coroutineScope)

    // Created before the early returns, so scroll position survives switching to search and back
    // while CasinoLobby stays composed.
    val listState = rememberLazyListState()
    // Scroll depth goes to the lobby store, which reports it to the host.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index changes, e.g. scrolling from item 0 to item 3
        // dispatches LobbyScroll(3.0) once; the effect restarts only if listState itself changes.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { position ->
            lobbyDispatch(CasinoLobbyActions.LobbyScroll(position.toDouble()))
        }
    }

    // A null isLoading counts as still loading, and a null or empty page list also shows the
    // skeleton.
    if (isLoading != false || pages.isNullOrEmpty()) {
        CasinoLobbySkeleton()
        return
    }
    // While expanded, the search view replaces the whole lobby, and the search view model's store
    // is provided under LocalSearchStore for it.
    if (isSearchButtonExpanded) {
        StoreProvider(LocalSearchStore, casinoGameSearchViewModel.store) {
            ExpandableSearchView(onClosedTapped = CollapseSearchButton(setSearchButtonExpanded))
        }
        return
    }
    // Delegated properties cannot be smart cast, so orEmpty is needed for a non-null list even
    // though the check above has ruled out empty.
    val pageList = pages.orEmpty()
    // An out-of-range index is not clamped: with 3 pages and index 5, getOrNull gives no page, the
    // widget list is empty, and only the header, the fixed items and the footer show.
    val pageIndex = selectedPage ?: 0
    val widgets = pageList.getOrNull(pageIndex)?.widgets.orEmpty()
    // With no operator in the lobby state, the promo widgets are configured for MPProduct.Casino.
    val mpProduct = operator ?: MPProduct.Casino

    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            state = listState,
            modifier = Modifier.background(Color.Black),
        ) {
            // The header stays pinned at the top while the widget items scroll under it.
            stickyHeader(
                content = CasinoLobbyStickyHeaderContent(
                    bannerNotification = bannerNotification?.takeIf { it != NoBanner },
                    casinoGameSearchViewModel = casinoGameSearchViewModel,
                    crisisBannerDismissed = { lobbyDispatch(CasinoLobbyActions.CXBannerDismissed(it)) },
                    setSearchButtonExpanded = setSearchButtonExpanded,
                    pages = pageList,
                    onPageSelected = { lobbyDispatch(CasinoLobbyActions.UpdateSelectedPage(selectedPage, it)) },
                    selectedPage = pageIndex,
                )
            )
            item(content = CasinoLobbyComposables.lambda2)
            // Each widget adds at most one content item, chosen by its key, and index is the
            // widget's rank on the page used in tap tracking.
            widgets.forEachIndexed { index, widget ->
                val category = widget.dynamicCategoryId?.let { categories?.get(it) }
                // Keys must match exactly; an unknown key falls to the else branch and shows only
                // when its dynamic category is found in game data.
                when (widget.key) {
                    "PersonalPromo" -> item {
                        PersonalPromoWidgetItem(
                            lobbyDispatch, index, widget, publishedCasinoId, catalogId, currentPageId,
                            currentPageName, gamesContainerIsListMode,
                        )(this)
                    }
                    "PromoBanners" -> item { PromoCarouselItem(pageList, pageIndex, mpProduct, lobbyDispatch)(this) }
                    "MarketingCarousel" -> item {
                        CasinoLobbyMarketingCarouselItem(widget, mpProduct, pageList, pageIndex, lobbyDispatch)
                    }
                    "RecentlyPlayed" -> if (isLoggedIn == true && recentlyPlayedGames.value.isNotEmpty()) {
                        item {
                            RecentlyPlayedCarouselItem(
                                widget, index, recentlyPlayedGames, currentPageName, lobbyDispatch, publishedCasinoId,
                                catalogId, currentPageId, gamesContainerIsListMode,
                            )(this)
                        }
                    }
                    "MarketingStrapline" -> item(content = { CasinoLobbyStraplineItem(widget, pageList, pageIndex, lobbyDispatch)(this) })
                    "FeaturedGame" -> widget.dynamicCategoryId?.let { dynamicCategoryId ->
                        item {
                            // Reached only when the widget has a dynamicCategoryId; without one
                            // this widget adds no content item.
                            CasinoLobbyFeaturedGameItem(
                                dynamicCategoryId, index, widget, lobbyDispatch, publishedCasinoId, catalogId,
                                currentPageId, currentPageName, gamesContainerIsListMode,
                            )(this)
                        }
                    }
                    "FeaturedJackpots" -> item {
                        // Unlike FeaturedGame, missing ids are passed on as empty strings instead
                        // of skipping the widget.
                        CasinoLobbyFeaturedJackpotItem(
                            widget.dynamicCategoryId.orEmpty(), widget.algoCategoryId.orEmpty(), coroutineScope, index,
                            widget, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode,
                        )(this)
                    }
                    "TopGames" -> item {
                        CasinoLobbyTopGamesItem(
                            widget, coroutineScope, context, index, lobbyDispatch, publishedCasinoId, catalogId,
                            currentPageId, currentPageName, gamesContainerIsListMode,
                        )(this)
                    }
                    else -> category?.let {
                        item {
                            // Generic widget: the category's game guids fill it, and a null guid
                            // list gives an empty one.
                            CasinoLobbyWidgetItem(
                                it.gameGuids.orEmpty(), widget, index, it, lobbyDispatch, publishedCasinoId, catalogId,
                                currentPageId, currentPageName, gamesContainerIsListMode,
                            )(this)
                        }
                    }
                }
                // This item sits outside the when, so it is added after every widget, even one
                // that produced no content item.
                item(content = CasinoLobbyComposables.lambda1)
            }
            item {
                // The footer is told the user is logged in only when isLoggedIn is exactly true.
                CasinoLobbyFooterContent(
                    lobbyViewModel.footerUrl,
                    isLoggedIn == true,
                    NoOpStringHandler,
                    NoOpStringHandler,
                    lobbyDispatch,
                )(this)
            }
        }
        // The Now Games and slider buttons over the lobby, each where its own enabled use case says
        // so (true: in the lobby no open betslip or hidden bottom bar keeps them off).
        val nowGamesViewModel: NowGamesFABViewModel = hiltViewModel(context.unwrap())
        // These view models are scoped to the unwrapped context and are created only in the full
        // lobby branch.
        val sliderGameViewModel: SliderGameViewModel = hiltViewModel(context.unwrap())
        if (nowGamesViewModel.shouldShowButton(true)) {
            // Because it is remembered inside the if, the menu is reset to closed whenever the
            // button disappears and later comes back.
            var nowGamesMenuOpen by remember { mutableStateOf(false) }
            NowGamesFloatingActionButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                menuOpen = nowGamesMenuOpen,
                onFabMenuClicked = { nowGamesMenuOpen = it },
                viewModel = nowGamesViewModel,
            )
        }
        if (sliderGameViewModel.shouldShowButton(true)) {
            SliderFloatingActionButton(Modifier.align(Alignment.BottomStart), sliderGameViewModel)
        }
        // The jackpot footer (a tap opens the jackpot hub) where the lobby state shows it and the hub is on.
        if (shouldShowJackpotFooter && isJackpotHubEnabled) {
            // Unlike the others, this view model uses the default owner, not the unwrapped
            // context.
            val jackpotListViewModel: JackpotListViewModel = hiltViewModel()
            Box(Modifier.align(Alignment.BottomCenter)) {
                StoreProvider(LocalJackpotListViewStore, jackpotListViewModel.store, CasinoLobbyComposables.lambda8)
            }
        }
    }
}

/**
 * Sentinel used so the banner selector never yields null; it is compared with != where the sticky
 * header is built.
 */
private val NoBanner = com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification("", "")

/**
 * Wraps instead of copying, so the result follows later changes to the source State.
 */
private fun State<Int?>.orZero(): State<Int> = IntState(this)

private class IntState(private val source: State<Int?>) : State<Int> {
    // Read on every access, so a handler built earlier still sees the current value, and null
    // reads as 0.
    override val value: Int get() = source.value ?: 0
}

/**
 * These context strings go into the tracking of tile taps and info button taps.
 */
private const val LOBBY_TILE_CONTEXT = "Native Lobby - game icon tapped"
private const val LOBBY_INFO_CONTEXT = "Native Lobby - game info icon tapped"

/**
 * A lobby tile was tapped: the lobby store launches the game (CasinoLobbyMiddleware). [index] is
 * the widget's rank on the page and [position] the tile's place in the widget; [properties] are
 * the widget's own analytics properties, merged into the launch tracking.
 */
internal fun gameTileTapped(
    lobbyDispatch: (Action) -> Unit,
    guid: String,
    index: Int,
    position: Int,
    widget: CasinoWidgetModel,
    category: DynamicCategoryModel?,
    properties: Map<String, Any?>? = null,
) {
    // The tile position goes in as both order and gameRank, and a fresh UUID per tap gives each
    // launch its own instance id.
    lobbyDispatch(
        CasinoLobbyActions.OnGameClicked(
            guid = guid,
            widgetRank = index,
            order = position,
            context = LOBBY_TILE_CONTEXT,
            widgetName = widget.analyticsTitle,
            widgetType = widget.analyticsWidgetType,
            gameRank = position,
            analyticsProperties = properties,
            categoryType = category?.categoryType,
            gameLaunchInstanceGuid = UUID.randomUUID().toString(),
        )
    )
}

/**
 * A tile's info button was tapped: the lobby store opens the game info modal. The page and layout
 * values are read now, at tap time, for the launch tracking the modal carries. [widgetIndex] is
 * the widget's rank on the page and [gameIndex] the tile's place in the widget.
 */
internal fun launchInfoModal(
    lobbyDispatch: (Action) -> Unit,
    publishedCasinoId: State<Int?>,
    catalogId: State<Int?>,
    currentPageId: State<Int?>,
    currentPageName: State<String?>,
    gamesContainerIsListMode: State<Boolean>,
    guid: String,
    widgetIndex: Int,
    gameIndex: Int,
    widget: CasinoWidgetModel,
    category: DynamicCategoryModel?,
    properties: Map<String, Any?>? = null,
) {
    // Built as a mutable map so the widget's own properties can be merged in after the built
    // parameters.
    val trackingParams = mutableMapOf<String, Any?>()
    // The State values are read here, at tap time, so a page switch after composition is
    // reflected.
    trackingParams += GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
        LOBBY_INFO_CONTEXT,
        publishedCasinoId.value,
        catalogId.value,
        currentPageId.value,
        widgetIndex,
        widget.analyticsTitle,
        widget.analyticsWidgetType,
        currentPageName.value,
        gameRank = gameIndex,
        categoryType = category?.categoryType,
        selectedLayout = if (gamesContainerIsListMode.value) "List" else "Grid",
        isFromInfoModal = true,
        gameLaunchInstanceGuid = UUID.randomUUID().toString(),
    )
    // putAll overwrites, so a key present in both maps takes the widget's value, e.g. IsLargeTile
    // from CasinoLobbyLargeTileTap.
    properties?.let { trackingParams.putAll(it) }
    lobbyDispatch(
        CasinoLobbyActions.LaunchGameInfoModal(
            guid = guid,
            order = gameIndex,
            context = LOBBY_INFO_CONTEXT,
            analyticsProperties = trackingParams,
        )
    )
}

/**
 * Tap on a jumbo carousel tile: a tile that is not the one in front is scrolled to first; the one
 * in front (or any tile in list mode) launches its game.
 */
internal class JumboGameTileClick(
    private val isListMode: Boolean,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val coroutineScope: CoroutineScope,
    private val lobbyDispatch: (Action) -> Unit,
    private val listState: LazyListState,
    private val firstVisibleItemIndex: Int,
) : Function2<String, Int, Unit> {
    override fun invoke(guid: String, position: Int) {
        // firstVisibleItemIndex is the value given at construction, not read from listState. With
        // it at 2 in carousel mode, tapping position 4 scrolls and launches nothing, while tapping
        // 2 launches.
        if (!isListMode && position != firstVisibleItemIndex) {
            // animateScrollToItem suspends, so it runs in a coroutine in the given scope.
            coroutineScope.launch { listState.animateScrollToItem(position) }
        } else {
            gameTileTapped(lobbyDispatch, guid, index, position, widget, category)
        }
    }
}

/**
 * Info button of a jumbo carousel tile.
 */
internal class JumboGameInfoClick(
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val category: DynamicCategoryModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int?>,
    private val catalogId: State<Int?>,
    private val currentPageId: State<Int?>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>,
) : Function2<String, Int, Unit> {
    override fun invoke(guid: String, position: Int) {
        // The widget rank goes in as widgetIndex and the tile position as gameIndex; no extra
        // properties are merged.
        launchInfoModal(
            lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName,
            gamesContainerIsListMode, guid, index, position, widget, category
        )
    }
}
