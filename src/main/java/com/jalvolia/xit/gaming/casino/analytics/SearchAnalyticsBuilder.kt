/*
 * Builds search-page analytics without holding any state. Two tap builders return a pair of the
 * Search name and a property map. The play builder wraps the query text and results flag in an
 * Omnom track event named Search.
 */
package com.jalvolia.xit.gaming.casino.analytics

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object SearchAnalyticsBuilder {

    private const val ELEMENT_TYPE = "ElementType"
    private const val CONTEXT_TYPE = "ContextType"
    private const val COMPONENT = "Component"
    private const val CATEGORY = "Category"
    private const val DK_ETSDK_EVENT = "Search"
    private const val EVENT = "event"

    private const val AUTOMATION_ID = "AutomationId"
    private const val HAS_SEARCH_RESULTS = "hasSearchResults"

    /**
     * Public, so other code can read the query key used in the play event.
     */
    const val SEARCH_QUERY = "searchQuery"
    /**
     * The game guid is sent as AutomationId, identifying which result's info button was tapped.
     */
    fun buildAnalyticsOnInfoClicked(gameGuid: String): Pair<String, Map<String, Any?>> {
        return DK_ETSDK_EVENT to mapOf(
            COMPONENT to "GameSearchView",
            ELEMENT_TYPE to "Button",
            EVENT to "Tap",
            CONTEXT_TYPE to "Search Page",
            AUTOMATION_ID to gameGuid
        )
    }

    /**
     * Uses Category rather than Component, and a fixed AutomationId for the cancel button.
     */
    fun buildAnalyticsOnBackPressed(): Pair<String, Map<String, Any?>> {
        return DK_ETSDK_EVENT to mapOf(
            CATEGORY to "Search Page",
            ELEMENT_TYPE to "Button",
            EVENT to "Tap",
            CONTEXT_TYPE to "Search",
            AUTOMATION_ID to "SearchBarCancelButton"
        )
    }

    /**
     * Returned as the general Event type; the properties carry only the query text and whether
     * results existed.
     */
    fun buildAnalyticsOnPlayClicked(searchText: String, hasSearchResults: Boolean): Event {
        return OmnomEvent(
            OmnomRequiredProps(OmnomEventType.TRACK, DK_ETSDK_EVENT),
            mapOf(
                SEARCH_QUERY to searchText,
                HAS_SEARCH_RESULTS to hasSearchResults
            )
        )
    }
}
