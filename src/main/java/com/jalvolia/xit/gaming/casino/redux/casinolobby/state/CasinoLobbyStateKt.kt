/*
 * Builds a map of analytics properties from the lobby state, adding only the ids that are not null
 * and the selected page's name.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.state

fun CasinoLobbyState.getLobbyAnalyticProps(): Map<String, Any> =
    mutableMapOf<String, Any>().apply {
        publishedCasinoId?.let { this["PublishedCasinoID"] = it }
        catalogId?.let { this["CatalogID"] = it }
        currentPageId?.let { this["CurrentPageID"] = it }
        // The page name is added only when selectedPageIndex is below the list size; with 3 pages
        // and index 3 it is skipped.
        if (pageList.size > selectedPageIndex) {
            this["CasinoPageName"] = pageList[selectedPageIndex].name
        }
    }
