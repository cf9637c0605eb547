/*
 * Produces a new CasinoLobbyState for each lobby action by copying the current state with changed
 * fields. The top-level reducer dispatches on the action type. Simple actions set one field
 * inline, while config loading, page selection, deeplinks and the two loading flags go through
 * private helpers. Deeplinks and config loading share state: a deeplink that arrives before any
 * pages exist is parked in pageDeeplinkToExecute, and createCasinoPages applies and clears it when
 * the config arrives. Each helper that sets selectedPageIndex also recomputes currentPageId and
 * currentPagePath from pageList.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.reducers

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageType
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions.*
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState

/**
 * Actions not listed here fall through to else and return the same state object unchanged.
 */
val casinoLobbyActionsReducer: (CasinoLobbyState, Action) -> CasinoLobbyState =
    { state, action ->
        when (action) {
            is UpdateIsLoggedIn -> updateIsLoggedIn(state, action)
            is LoadedCasinoConfig -> createCasinoPages(state, action)
            is UpdateSelectedPage -> updateSelectedPage(state, action)
            is ShouldResetSelectedPage -> state.copy(shouldResetSelectedPageIndex = true)

            is UpdateIsSearchButtonExpanded -> handleSearchButtonExpanded(state, action)
            is UpdateDynamicCategoriesLoadingState -> updateCasinoLobbyDyanamicGamesState(state, action)
            is UpdatePPWLoadingState -> updatePPWState(state, action)

            is UpdateDynamicCategoryIds -> state.copy(dynamicKeyIdsToTitle = action.dynamicKeyIdsToTitle)
            is PageDeeplinkReceived -> handlePageDeeplinkReceived(state, action)
            is LoadingCasinoConfig -> state.copy(isLoading = true, isCMSUnavailable = false)
            is UpdateCXBannerNotification -> state.copy(cxBannerNotification = action.cxBannerNotification)
            is CXBannerDismissed -> state.copy(cxBannerNotification = null)
            is ToggleGamesContainerLayout -> state.copy(isGamesContainerList = action.isList)
            is SetStoredGameContainerLayout -> state.copy(isGamesContainerList = action.isList)
            is LobbyLoadFailed -> state.copy(isCMSUnavailable = true)
            is OnGameClicked -> state.copy(currentRank = action.widgetRank)
            is UpdateFeaturedJPSnackBarShown -> state.copy(hasFeaturedJPSnackBarBeenShown = action.hasFeaturedJPSnackBarBeenShown)
            is StoreFooterWebview -> state.copy(footerWebview = action.webview)
            is ToggleJackpotFooter -> state.copy(shouldShowJackpotFooter = action.shouldShowJackpotFooter)
            is UpdateUserOnCasinoLobbyPage -> updateUserOnCasinoLobbyPage(state)
            else -> state
        }
    }

/**
 * Keeps only supported pages with a non-blank name and path, and maps each kept path to its index
 * in the filtered list. For example, pages [A unsupported, B, C] give pageList [B, C] and map
 * {B.path: 0, C.path: 1}. If a path appears twice, the later index wins.
 */
private fun createCasinoPages(
    state: CasinoLobbyState,
    action: LoadedCasinoConfig,
): CasinoLobbyState {

    val pageList = mutableListOf<CasinoPageModel>()
    val pagePathsMap = mutableMapOf<String, Int>()
    // Starts from the current index, so a config reload keeps the selected tab unless a pending
    // deeplink matches a new page.
    var selectedPageIndex = state.selectedPageIndex
    action.state?.let {
        it.pages.forEach { item ->
            if (item.type != CasinoPageType.Unsupported && !item.name.isBlank() && !item.path.isBlank()) {
                // Index into the filtered page list
                pagePathsMap[item.path] = pageList.size
                pageList.add(item)
            }
        }
        // A pending path that is not among the new pages is simply dropped, because the copy below
        // clears the pending fields either way.
        if (state.waitingToExecutePageDeeplink && state.pageDeeplinkToExecute != null && pagePathsMap.containsKey(state.pageDeeplinkToExecute)) {
            selectedPageIndex = pagePathsMap.getValue(state.pageDeeplinkToExecute)
        }
    }
    // A null config sets isCMSUnavailable and leaves both collections empty. getOrNull then yields
    // null for currentPageId and currentPagePath, as it also does when the kept index is beyond
    // the new list.
    return state.copy(
        publishedCasinoId = action.state?.publishedCasinoId,
        catalogId = action.state?.catalogId,
        isCMSUnavailable = action.state == null,
        pageList = pageList,
        pagePathsMap = pagePathsMap,
        selectedPageIndex = selectedPageIndex,
        waitingToExecutePageDeeplink = false,
        pageDeeplinkToExecute = null,
        currentPageId = pageList.getOrNull(selectedPageIndex)?.pageID,
        currentPagePath = pageList.getOrNull(selectedPageIndex)?.path,
    )
}

fun updateIsLoggedIn(
    state: CasinoLobbyState,
    action: UpdateIsLoggedIn,
) = state.copy(
    isLoggedIn = action.isLoggedIn,
)

private fun updateSelectedPage(
    state: CasinoLobbyState,
    action: UpdateSelectedPage,
): CasinoLobbyState {
    // The index is stored even when it is out of range. In that case getOrNull makes currentPageId
    // and currentPagePath null instead of throwing.
    return state.copy(
        selectedPageIndex = action.selectedPage,
        currentPageId = state.pageList.getOrNull(action.selectedPage)?.pageID,
        currentPagePath = state.pageList.getOrNull(action.selectedPage)?.path,
    )
}

private fun handleSearchButtonExpanded(
    state: CasinoLobbyState,
    action: UpdateIsSearchButtonExpanded,
) = state.copy(
    isSearchButtonExpanded = action.isSearchButtonExpanded,
)

fun updateCasinoLobbyDyanamicGamesState(
    state: CasinoLobbyState,
    action: UpdateDynamicCategoriesLoadingState,
): CasinoLobbyState {

    // isLoading is the OR of both flags. For example, categories finishing (false) while
    // isPPWLoading is still true keeps isLoading true.
    return state.copy(
        isLoading = action.isDynamicCategoriesLoading || state.isPPWLoading, // Only if both PPW and Dynamic carousel are loaded
        dynamicCategoriesLoading = action.isDynamicCategoriesLoading,
    )
}

fun updatePPWState(
    state: CasinoLobbyState,
    action: UpdatePPWLoadingState,
): CasinoLobbyState {

    // This mirrors the dynamic-categories reducer: isLoading clears only when both flags are
    // false.
    return state.copy(
        isLoading = action.isPPWLoading || state.dynamicCategoriesLoading, // Only if both PPW and Dynamic carousel are loaded
        isPPWLoading = action.isPPWLoading,
    )
}

private fun handlePageDeeplinkReceived(
    state: CasinoLobbyState,
    action: PageDeeplinkReceived,
): CasinoLobbyState {

    // Only the exact empty string is ignored. A path made of whitespace goes on and, if pages
    // exist, is skipped by the map lookup.
    if (action.pagePath == "") return state

    // While the pages are loading, the path is only stored, and a later deeplink replaces an earlier one. It is
    // applied once the config loads.
    return if (state.isLoading && state.pagePathsMap.isEmpty()) {
        // Parking requires both loading and an empty map. During a reload with pages already
        // present, the deeplink is applied immediately against the old pages.
        state.copy(
            pageDeeplinkToExecute = action.pagePath,
            waitingToExecutePageDeeplink = true,
        )
    } else {
        // Only execute, once the casino page has loaded
        if (state.pagePathsMap.containsKey(action.pagePath)) {
            // Since the map was built from pageList, this index is in range, and action.pagePath
            // equals that page's path.
            val selectedPageIndex = state.pagePathsMap.getValue(action.pagePath)
            state.copy(
                selectedPageIndex = selectedPageIndex,
                currentPageId = state.pageList.getOrNull(selectedPageIndex)?.pageID,
                currentPagePath = action.pagePath,
                shouldResetSelectedPageIndex = false,
            )
        } else {
            // Invalid page path was received, just skip it
            state
        }
    }
}

/**
 * The wall-clock time in milliseconds is stored as a Double, not a Long.
 */
private fun updateUserOnCasinoLobbyPage(state: CasinoLobbyState) =
    state.copy(timeStampOfUserLastOnCasinoLobbyPageInMs = System.currentTimeMillis().toDouble())
