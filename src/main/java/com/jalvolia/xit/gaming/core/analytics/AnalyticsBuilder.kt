/*
 * Builds tracking events of type TRACK for the Omnom tracking library by pairing a fixed event
 * name with a map of properties, whose keys and many of whose values are the string constants
 * declared here. Tap events merge the caller's props with component, context type and text. API
 * events drop null-valued props, and frame-rate events pass their props through unchanged. The
 * lobby footer event is a fixed casino tap that carries the URL as its text. The object has no
 * mutable state, so its builders can be called in any order.
 */
package com.jalvolia.xit.gaming.core.analytics

import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

object AnalyticsBuilder {
    const val PROP_EVENT = "dk_etsdk_event"
    /**
     * Holds the same string as TAP_EVENT_NAME.
     */
    const val DK_ETSDK_EVENT = "Tap"
    const val TAP_EVENT_NAME = "Tap"
    /**
     * Private. Only buildApiEvent and buildFrameRateEvent use this and the next constant, as event
     * names.
     */
    private const val API_EVENT_NAME = "BaseApiCall"
    private const val FRAME_RATE_EVENT_NAME = "PercentFramesDropped"
    /**
     * From here on the constants are property keys or property values. buildTapEvent always writes
     * COMPONENT, CONTEXT_TYPE and TEXT.
     */
    const val COMPONENT = "Component"
    const val CONTEXT_TYPE  = "ContextType"
    const val TEXT = "Text"
    const val VALUE = "Value"
    const val RANK =  "Rank"
    const val CATEGORY = "Category"
    const val STATE = "State"
    const val ELEMENT_TYPE  = "ElementType"
    const val ACTION = "Action"
    /**
     * The two values that can be stored under the ACTION key.
     */
    const val SELECTED_ACTION = "Selected"
    const val DESELECTED_ACTION = "Deselected"

    const val ZONE_TITLE = "ZoneTitle"
    const val ZONE_RANK = "ZoneRank"
    const val ZONE_KEY = "ZoneKey"
    const val WIDGET_TYPE = "WidgetType"
    const val WIDGET_TITLE = "WidgetTitle"
    const val WIDGET_KEY = "WidgetKey"
    const val WIDGET_RANK = "WidgetRank"
    const val CATEGORY_NAME = "CategoryName"
    const val SUBCATEGORY = "Subcategory"
    const val SUBCATEGORY_ID = "SubcategoryId"
    const val SUBCATEGORY_NAME = "SubcategoryName"
    const val IS_LIVE = "IsLive"
    const val EVENT_NAME = "EventName"
    const val EVENT_ID = "EventId"
    const val EVENT_PAGE = "EventPage"
    const val LEAGUE_ID = "LeagueId"
    const val BRAND = "Brand"
    const val TYPE = "Type"
    const val SCREEN = "Screen"
    const val PROVIDER_NAME = "ProviderName"
    const val PAGE_NAME = "PageName"
    const val PAGE = "Page"
    const val ODDS = "Odds"
    const val PLAYER_CARD = "PlayerCard"
    /**
     * Holds the same string as PLAYER_CARD, so either constant produces the same map key.
     */
    const val PLAYER_CARD_COMPONENT = "PlayerCard"
    const val PLAYER_CARD_COMPONENT_VIEW_MODEL = "GamingPlayerCardViewModel"
    const val PLAYER_CARD_HEADER = "PlayerCardHeader"
    const val PLAYER_BET_COMPONENT = "PlayerBetComponentView"
    const val PLAYER_BET_COMPONENT_VIEW_MODEL = "TwoButtonSplitRowWithLabelViewModel"
    const val VIEW_MORE_BET_COMPONENT = "ViewMoreBetComponent"
    const val VIEW_MORE_BET_COMPONENT_VIEW_MODEL = "ViewMoreBetComponentViewModel"
    const val PROMO_NAME = "PromoName"
    const val SEARCH_PAGE = "SearchPage"
    const val PROVIDER_OUTCOME_ID = "ProviderOutcomeId"
    const val OUTCOME_ID = "OutcomeId"
    const val OUTCOME_SELECTION_ID = "OutcomeSelectionId"
    const val OUTCOME_SELECTION = "OutcomeSelection"
    /**
     * Like CONTENT_CARD_CONTEXT_TYPE and the other values ending in ViewModel, this is a value for
     * CONTEXT_TYPE, not a key.
     */
    const val OUTCOME_CONTEXT_TYPE = "BetButtonViewModel"
    const val LEAGUE_PAGE = "LeaguePage"
    const val CONFERENCE_PAGE = "ConferencePage"
    const val ALL_SPORTS_CONFERENCE_PAGE = "AllSportsConferencePage"
    const val PROVIDER_EVENT_ID = "ProviderEventId"
    const val LIVE_IN_GAME = "InGamePage"
    const val PROMO_ACTION_OPT_IN = "Opt In"
    const val MARKET_ID = "MarketId"
    const val EVENT_GROUP_ID = "EventGroupId"
    const val TEAM_ID = "TeamId"
    const val PLAYER_ID = "PlayerId"
    const val MY_BETS = "MyBetsPage"
    const val SGP_PAGE = "SameGameParlayPage"
    const val STREAM_PROVIDER = "StreamProvider"
    const val TIME_STATUS = "TimeStatus"
    const val SELECT_TAB = "SelectedTab"
    const val TEAM_PAGE = "TeamPage"
    const val PLAYER_PAGE = "PlayerPage"
    const val PROMO_HEADLINE = "PromoHeadline"
    const val PROMOTION_ID = "PromotionContext"
    const val PROMOTION_CONTEXT = "PromotionContext"
    const val SELECTED_SPORT_PAGE = "SelectedSportPage"
    const val HOME_PAGE = "SportsbookHomePage"
    const val ALL_SPORTS_PAGE = "AllSportsPage"

    // Content Card Events
    const val CONTENT_CARD_COMPONENT = "ContentCardComponent"
    const val CONTENT_CARD_CONTEXT_TYPE = "WidgetCardOddsComponentViewModel"
    const val CONTENT_CARD_KEY = "ContentCardKey"
    const val CONTENT_CARD_LOAD_EVENT_TITLE = "ContentCardLoad"
    const val CONTENT_CARD_ADDED_ACTION_TITLE = "Added"
    const val CONTENT_CARD_REMOVED_ACTION_TITLE = "Removed"
    const val CONTENT_CARD_ODDS_COMPONENT = "OddsComponent"
    /**
     * Holds the same string as OUTCOME_SELECTION.
     */
    const val CONTENT_CARD_OUTCOME_SELECTION = "OutcomeSelection"
    const val VIEW_ALL_CONTEXT_TITLE = "ViewAll"
    const val VIEW_LESS_CONTEXT_TITLE = "ViewLess"
    const val VIEW_LESS_LEGS_CONTEXT_TITLE = "ViewLessLegs"
    const val VIEW_ALL_LEGS_TAP_TITLE = "ViewAllLegs"
    const val UNDEFINED_VALUE = "Undefined"
    const val BET_FLOW_ID = "BetFlowId"
    const val NOTES = "Notes"
    const val PRE_PACK_ID = "PrepackId"
    /**
     * These strings contain spaces. They are display-style values to send, not keys in the
     * CamelCase form of the constants above.
     */
    const val OPTED_IN = "Opted In"
    const val CAN_OPT_IN = "Can Opt In"
    const val VIEW_TERMS = "View Terms"
    const val VIEW_ALL = "View All"
    const val VIEW_LESS = "View Less"
    const val PLAYER_NAME = "Player Name"
    const val SECONDS_ACTIVE = "SecondsActive"
    const val WEB_VIEW = "WebView"
    const val PLAYERS_DRAWER = "PlayersDrawer"

    enum class ActionType {
        UNKNOWN, ZONE_SELECTED
    }

    /**
     * Sends props unchanged under the frame-rate event name.
     */
    fun buildFrameRateEvent(
        props: Map<String, Any>
    ) = OmnomEvent(
        OmnomRequiredProps(OmnomEventType.TRACK, FRAME_RATE_EVENT_NAME),
        props
    )

    /**
     * Keeps only the entries whose value is not null, so the map passed on has no null values. For
     * example, {Rank=1, Odds=null} becomes {Rank=1}, and an input where every value is null
     * becomes an empty map.
     */
    fun buildApiEvent(
        props: Map<String, Any?>
    ) = OmnomEvent(
        OmnomRequiredProps(OmnomEventType.TRACK, API_EVENT_NAME),
        props.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    )

    /**
     * The three named arguments are added after props with +, so they replace any matching keys in
     * props. For example, props {Text="x", Rank=1} with text "Bet" yields Text="Bet", Rank=1, plus
     * Component and ContextType.
     */
    fun buildTapEvent(
        component: String,
        contextType: String,
        text: String,
        props: Map<String, Any> = emptyMap())
    = OmnomEvent(
        OmnomRequiredProps(OmnomEventType.TRACK, TAP_EVENT_NAME),
        props + mapOf(
            COMPONENT to component,
            CONTEXT_TYPE to contextType,
            TEXT to text,
        ))

    /**
     * Takes no caller props. Brand, component and element type are fixed literals, and footerUrl
     * is sent as the Text value of a Tap event.
     */
    fun buildLobbyFooterEvent(footerUrl: String) =
        OmnomEvent(
            OmnomRequiredProps(OmnomEventType.TRACK, TAP_EVENT_NAME),
            mapOf(
                BRAND to "Casino",
                COMPONENT to "LobbyFooter",
                ELEMENT_TYPE to "Button",
                TEXT to footerUrl,
            )
        )
}
