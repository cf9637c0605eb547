/*
 * Builds tap-tracking payloads for the jackpot UI as pairs of an event name and a prop map, not as
 * event objects. Every method pairs the same "Tap" name with a map that always holds Page, Text,
 * Brand and Component. Each map then adds keys specific to its element, such as jackpot id, rank
 * or a value. The object holds no mutable state, so calls are independent and can come in any
 * order.
 */
package com.jalvolia.xit.gaming.casino.core.analytics

internal object MultiJackpotAnalyticsBuilder {

    private const val PAGE: String = "Page"
    private const val TEXT: String = "Text"
    private const val BRAND: String = "Brand"
    private const val COMPONENT: String = "Component"
    private const val VALUE: String = "Value"
    private const val ELEMENT_TYPE: String = "ElementType"
    private const val CONTEXT: String = "Context"

    private const val IN_GAME_PAGE: String = "InGame"
    private const val GAME_INFORMATION_MODAL_PAGE = "GameInformationModalPage"

    private const val CASINO_BRAND: String = "Casino"

    private const val DETAILS: String = "Details"

    private const val INFO: String = "info"

    private const val JACKPOT_ID: String = "JackpotId"
    private const val RANK: String = "Rank"

    private const val JACKPOT_OPT_IN: String = "Jackpot opt in"
    private const val JACKPOT_OPT_OUT: String = "Jackpot opt out"

    private const val CONTEXT_OPEN: String = "Open"
    private const val BUTTON: String = "Button"

    private const val LARGE: String = "Large"
    private const val MEDIUM: String = "Medium"
    private const val SMALL: String = "Small"

    private const val TEXT_STANDARD: String = "Standard"
    private const val TEXT_YOU_WON: String = "You Won"

    private const val CLOSE: String = "Close"

    private const val COMPONENT_JACKPOT_REMINDER: String = "JackpotReminder"
    private const val COMPONENT_JACKPOT_MERCHANDISING_ZONE: String = "JackpotMerchandisingZone"
    private const val COMPONENT_JACKPOT_MENU = "JackpotMenu"
    private const val COMPONENT_TAP_GRID = "tapGrid"

    /**
     * Event name for the ETSDK
     *
     */
    private const val DK_ETSDK_EVENT: String = "Tap"


    /**
     * - Track callback when user want to view the details of the jackpot
     */
    fun trackJackpotDetails(
        jackpotId: String,
        rank: Int,
        inGame: Boolean,
    ): Pair<String, Map<String, Any>> {
        val page = if (inGame) IN_GAME_PAGE else GAME_INFORMATION_MODAL_PAGE
        // Rank is stored as an Int beside String values, which is why the map's value type is Any.
        val props = mapOf(
            PAGE to page,
            JACKPOT_ID to jackpotId,
            RANK to rank,
            TEXT to DETAILS,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_JACKPOT_MENU
        )

        return DK_ETSDK_EVENT to props
    }

    /**
     * - Track callback when user click on info button in jackpot list view
     */
    fun trackJackpotListViewInfoIcon(
        inGame: Boolean,
    ): Pair<String, Map<String, Any>> {
        val page = if (inGame) IN_GAME_PAGE else GAME_INFORMATION_MODAL_PAGE
        // Holds only the four common keys, with Text set to the lowercase "info".
        val props = mapOf(
            PAGE to page,
            TEXT to INFO,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_JACKPOT_MENU,
        )

        return DK_ETSDK_EVENT to props
    }

    /**
     * - Track callback when user click on Jackpot merchandising zone
     */
    fun trackJackpotMerchandisingZoneTap(
        isWon: Boolean,
        winAmount: Double,
    ): Pair<String, Map<String, Any>> {
        // Buckets the win amount. For example, 5000.00 gives Large, 500 gives Medium, and 499.99
        // gives Small. Negative amounts and NaN fail both comparisons and fall to Small.
        val value = when {
            winAmount >= 5000.00 -> LARGE
            winAmount < 5000 && winAmount >= 500 -> MEDIUM
            else -> SMALL
        }

        val jackpotText = if (isWon) TEXT_YOU_WON else TEXT_STANDARD

        // The map is mutable because Value is added only for a win.
        val props = mutableMapOf<String, Any>(
            PAGE to IN_GAME_PAGE,
            TEXT to jackpotText,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_JACKPOT_MERCHANDISING_ZONE,
            ELEMENT_TYPE to BUTTON,
            CONTEXT to CONTEXT_OPEN
        )

        // The bucket is computed on every call but sent only when isWon is true, so standard taps
        // carry no Value key.
        if (isWon) {
            props[VALUE] = value
        }

        return DK_ETSDK_EVENT to props
    }

    /**
     * - Track callback when user click on opt in or opt out on jackpot
     */
    fun trackJackpotOptInOptOut(
        jackpotId: String,
        rank: Int,
        inGame: Boolean,
        isOptedIn: Boolean,
    ): Pair<String, Map<String, Any>> {
        val page = if (inGame) IN_GAME_PAGE else GAME_INFORMATION_MODAL_PAGE
        // isOptedIn true reports "Jackpot opt in" and false reports "Jackpot opt out". Rank and
        // jackpot id are sent along with the text.
        val text = if (isOptedIn) JACKPOT_OPT_IN else JACKPOT_OPT_OUT
        val props = mapOf(
            PAGE to page,
            TEXT to text,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_JACKPOT_MENU,
            RANK to rank,
            JACKPOT_ID to jackpotId
        )

        return DK_ETSDK_EVENT to props
    }

    /**
     * - Track callback when user click on close button of the jackpot reminder
     */

    fun trackJackpotReminderCloseButtonTap(
        optIn: Int,
    ): Pair<String, Map<String, Any>> {
        // The optIn Int is passed through unchanged as Value.
        val props = mapOf(
            PAGE to IN_GAME_PAGE,
            TEXT to CLOSE,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_JACKPOT_REMINDER,
            VALUE to optIn
        )

        return DK_ETSDK_EVENT to props
    }

    /**
     * - Track callback when user taps a game in the marketing jackpot game slider
     */
    fun trackMarketingJackpotGameSliderTap(
        jackpotId: String,
        currentGameId: String,
        gameRank: Int,
        inGame: Boolean
    ): Pair<String, Map<String, Any>> {
        val page = if (inGame) IN_GAME_PAGE else GAME_INFORMATION_MODAL_PAGE
        // Text is "info", the same as the list-view info icon. This event differs through the
        // "tapGrid" component and the current game id placed under Value.
        val props = mapOf(
            PAGE to page,
            TEXT to INFO,
            BRAND to CASINO_BRAND,
            COMPONENT to COMPONENT_TAP_GRID,
            VALUE to currentGameId,
            RANK to gameRank,
            JACKPOT_ID to jackpotId
        )

        return DK_ETSDK_EVENT to props
    }
}
