package com.jalvolia.xit.gaming.core.init

/**
 * Provides configuration properties that are specific to a given build of a host application.
 */
interface ProductConfigProvider {

    /**
     * retrieves the product operator id
     */
    val operatorId: String

    /**
     * retrieves the products geo code embedded resource id
     */
    val geoCodeEmbeddedResourceId: String

    /**
     * Takes the id as a parameter rather than reading geoCodeEmbeddedResourceId, so any resource
     * id can be resolved to a display name.
     */
    fun getDisplayNameFromGeoCodeEmbeddedResourceId(geoCodeEmbeddedResourceId: String): String

    /**
     * Is casino enabled
     */
    fun getIsCasinoEnabled(): Boolean

    /**
     * Is Leaderboard enabled
     */
    fun isCasinoLeaderboardEnabled(): Boolean

    /**
     * This and suggestedGamesMenuId may be null, so callers must check before using either id.
     */
    val nowGamesDynamicCategoryId: Long?

    fun getSuggestedGamesMenuId(): Long?

    /** bool indication if the slider game is enabled.   */
    fun isSliderCasinoGameEnabled(): Boolean

    /** slider game guid.   */
    val sliderGameGuid: String?


    /** slider game in progress key.   */
    val sliderGameInProgressKey: String?

    /** bool indication if the now game casino game is enabled.   */
    fun isNowGamesCasinoGameEnabled(): Boolean

    /**
     * retrieves the casino native lobby footer url
     */
    val casinoNativeLobbyFooterUrl: String

    val casinoGameRulesUrl: String

    /**
     * retrieves the active currency code
     */
    fun getActiveCurrencyCode(): String

    /**
     * Retrieves the active currency display template.
     */
    val activeCurrencyDisplayTemplate: String

    /**
     * retrieves the native state tile embed url
     */
    val nativeStateTileEmbedUrl: String

    val crossProductSiteExperience: String
}
