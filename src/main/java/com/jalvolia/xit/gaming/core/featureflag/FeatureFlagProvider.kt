/*
 * Defines how feature flags are read, either as a string or as an on/off state, keyed by the
 * nested FeatureFlag enum. Callers pass a FeatureFlag constant to getString or isEnabled, and the
 * implementation decides how that constant is resolved to a value. Two more nested enums pair
 * named states with integer codes, one for league page zones and one for match tracker styling.
 */
package com.jalvolia.xit.gaming.core.featureflag

interface FeatureFlagProvider {

    /**
     * The return type is non-nullable, so an implementation must turn a missing value into some
     * string of its own choosing.
     */
    fun getString(featureFlag: FeatureFlag): String
    /**
     * The return type is a plain Boolean, so an implementation must choose an answer for flags it
     * cannot find.
     */
    fun isEnabled(featureFlag: FeatureFlag): Boolean

    /**
     * AppFeatureFlagProvider uses each constant's exact name, with its case and underscores, as
     * the lookup key. Renaming a constant therefore changes which flag is read, even when no other
     * code changes.
     */
    enum class FeatureFlag {
        IsMoreBetsEnabled,
        SB_Override_Product_Config_Casino_Enabled,
        SB_TeamPagesRosterTab_Enabled,
        SB_TeamPagesStatsTab_Enabled,
        SB_TeamPagesNewsTab_Enabled,
        SB_PlayerImages_Enabled,
        SB_SearchPageV2_Enabled,
        SB_IMG_Golf_Widget_League_Page_Enabled,
        SB_IMG_Golf_Widget_For_Prematch_Enabled,
        SB_ContentCardImages_Enabled,
        SB_EventPageMerchandisingWidget_Enabled,
        SB_MerchandisingWidgetDSOrder_Enabled,
        SB_ProgressiveParlay_Enabled,
        SB_ProgressiveParlay_PayTable_Enabled,
        SB_ProgressiveParlayTeam_Enabled,
        SB_Slider_Casino_Game_Enabled,
        SB_Slider_Casino_Game_Native_Enabled,
        SB_Casino_NOW_Games_Enabled,
        CAS_MigrationLobby_Enabled,
        SB_XitMyBets_Filtering_Enabled_Android,
        SB_SameGameParlay_Enabled,
        SB_SameGameParlayPrePacks_Enabled,
        SB_SgpPopularTab_Enabled,
        SB_XitPlayerPageOdds_Enabled_Android,
        SB_Android_EventPageBetVision_Enabled,
        CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED,
        FeaturedJPWidget_Threshold,
        Casino_LobbyV3_Widget_Marketing_Strapline_Enabled,
        Casino_Multi_Jackpot_Enabled,
        CAS_TOP_GAMES_WIDGET_ENABLED,
        CAS_CasinoSpinsBadgesEnabled,
        Casino_PPW_GCC_Card_Rename_Enabled,
        Cas_LiveDealerGameTitle_Enabled,
        SB_Wildcard_Enabled_Android,
        SB_Android_HomeLiveContentCards_Enabled,
        SB_Android_EventLiveContentCards_Enabled,
        SB_Android_LiveStatsOnMarketComponents_Enabled,
        Casino_LobbyV3_Widget_Marketing_Carousel_Enabled,
        SB_Android_MyBetsEventPage_Enabled,
        SB_Favorites_StarfromPage_Android,
        CAS_MosaicGridWidget_Enabled,
        SB_QL_Override_Enabled,
        SB_Android_MyBetsEventPage_PushUpdates_Enabled,
        SB_Android_MyBetsPage_PushUpdates_Enabled,
        SB_Casino_BottomNav_Enabled_Android,
        SB_Android_MyBets_Pools_Enabled,
        SB_Android_QuickLinksAbovePromos_Enabled,
        SB_Android_LeaguePageSocial_Enabled,
        SB_Android_BetSlip_PreviousBalanceCheck,
        CAS_PPW_Quests_Enabled,
        GEO_SDK_Jurisdiction_Enabled,
        CAS_JumboCarouselLayout_Enabled,
        SB_Android_Component330_Enabled,
        SB_Android_LeaguePageZones_Tab_Position,
        HORSE_HorseBook_Enabled,
        SB_Android_BetSlip_AllowSkipBalanceCheck,
        SB_Android_SimpleBet_Enabled,
        SB_Android_LogosAndStatsOnLiveContentCards_Enabled,
        SB_Android_MilestoneMarkets_Enabled,
        SimpleBet_Configuration,
        SB_Android_StickyQuickLinks_Enabled,
        MJPG_JackpotsEnabled,
        MJPG_JackpotHub,
        MJPG_JackpotWinAnimations,
        MJPG_NewToastNotifs,
        MJPG_Autoscroll,
        SB_Android_EventAndLeague_InitialDataDisabled,
        SB_MatchTrackerStyling_Enabled_Android,
        SB_Android_EventPageLCCAboveGameLines_Enabled,
        SB_Android_EventPagePCCAboveGameLines_Enabled,
        Casino_Animated_Game_Images_Enabled,
        SB_Android_LeaguePageZones_Enabled_MLB,
        SB_Android_LeaguePageZones_Enabled_NBA,
        SB_Android_LeaguePageZones_Enabled_NFL,
        SB_Android_LeaguePageZones_Enabled_NHL,
        SB_Android_EventWidgetScoreboard_Enabled,
        CAS_TallTileLayout_Enabled,
        Android_Bet_Slip_Throttle_Calculate_bets,
        SB_Android_QuickBetSlip_Enabled,
        SB_Android_LiveInGameV2_Enabled,
        SB_Android_Native_Bet_Share,
        CAS_LobbyLiveDealerEnhancements_Enabled,
        CAS_LiveLobbyPollingIntervalMs,
        SB_Casino_Embed_Bottom_Nav_Enabled,
        SB_Android_PreMatch_StraplineScoreboard,
        CAS_AltHolidaySplash_Enabled,
        SB_Android_FlexWidget_Enabled,

    }

    /**
     * Each entry carries an Int value that differs from its ordinal. For example, Disabled has
     * ordinal 0 but value -1, and Enabled_FirstTab has ordinal 1 but value 0. Code that maps a
     * number to an entry must compare against value, not ordinal.
     */
    enum class LeaguePageZonesEventGroup(val value: Int) {
        Disabled(-1),
        Enabled_FirstTab(0),
        Enabled_SecondTab(1),
    }

    /**
     * Here the values 0, 1 and 2 match the entries' ordinals. Reordering the entries would break
     * that match, so any lookup should still compare against value.
     */
    enum class MatchTrackerStylingGroup(val value: Int) {
        Disabled(0),
        EnabledStream(1),
        EnabledTracker(2),
    }
}
