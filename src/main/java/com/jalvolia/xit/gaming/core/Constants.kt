/*
 * Declares string keys that each name the base domain of a backend service, plus one key for the
 * sports content API. Every domain key's string ends in "_BaseDomain", and the string, not the
 * constant's name, is the value that code using these constants works with.
 */
package com.jalvolia.xit.gaming.core

/**
 * Every member is a const val, so its value is inlined at compile time where it is used and can
 * appear in annotations and when branches.
 */
object Constants {
    const val SCOUT_BASE_DOMAIN_KEY = "Scout_BaseDomain"
    const val DARWIN_BASE_DOMAIN_KEY = "Darwin_BaseDomain"
    const val MVC_BASE_DOMAIN_KEY = "MVC_BaseDomain"
    const val DUGOUT_BASE_DOMAIN_KEY = "Dugout_BaseDomain"
    /**
     * The string's prefix is CS, not Casino, so it does not match the constant's name word for
     * word.
     */
    const val CASINO_BASE_DOMAIN_KEY = "CS_BaseDomain"
    /**
     * The string omits the Casino part of the constant's name.
     */
    const val CASINO_GAMIFICATION_DOMAIN_KEY = "Gamification_BaseDomain"
    const val DEFAULT_BASE_DOMAIN_KEY = "Default_BaseDomain"
    const val WAGER_BASE_DOMAIN_KEY = "Wager_BaseDomain"
    const val SHELBY_BASE_DOMAIN_KEY = "Shelby_BaseDomain"
    const val SECURE_BASE_DOMAIN_KEY = "Secure_BaseDomain"
    const val BOOKIE_BASE_DOMAIN_KEY = "Bookie_BaseDomain"
    const val PERSONALIZATION_BASE_DOMAIN_KEY = "Personalization_BaseDomain"
    /**
     * The string keeps a capital C in WildCard, so a key typed as "Wildcard_BaseDomain" would not
     * match it.
     */
    const val WILDCARD_BASE_DOMAIN_KEY = "WildCard_BaseDomain"
    const val BONUS_MANAGEMENT_BASE_DOMAIN_KEY = "BonusManagement_BaseDomain"
    const val API_BASE_DOMAIN_KEY = "API_BaseDomain"
    const val SCHRADER_BASE_DOMAIN_KEY = "Schrader_BaseDomain"
    const val SHERPA_BASE_DOMAIN_KEY = "Sherpa_BaseDomain"
    const val CLANK_BASE_DOMAIN_KEY = "Clank_BaseDomain"
    const val SB_API_BASE_DOMAIN_KEY = "SB_API_BaseDomain"
    const val SB_BASE_DOMAIN_KEY = "SB_BaseDomain"
    /**
     * Differs from SB_BASE_DOMAIN_KEY only by the PC_ prefix, so the two keys are distinct.
     */
    const val PC_SB_BASE_DOMAIN_KEY = "PC_SB_BaseDomain"
    const val DKSTATIC_BASE_DOMAIN_KEY = "DkStatic_BaseDomain"
    const val PREPACKS_BASE_DOMAIN_KEY = "PrePacks_BaseDomain"
    const val BLITZ_BASE_DOMAIN_KEY = "Blitz_BaseDomain"
    /**
     * The string drops the API part of the constant's name and keeps an underscore before
     * BaseDomain.
     */
    const val IMG_STREAM_API_BASE_DOMAIN_KEY = "IMG_Stream_BaseDomain"
    const val BET_RADAR_STREAM_API_BASE_DOMAIN_KEY = "BetRadar_Stream_BaseDomain"
    const val SPORT_RADAR_AV_HOST_BASE_DOMAIN_KEY = "SportRadar_AVHost_BaseDomain"
    const val FANATIC_BASE_DOMAIN_KEY = "Fanatic_BaseDomain"
    const val LIVESTREAM_BASE_DOMAIN_KEY = "Livestream_BaseDomain"
    const val BLURBS_BASE_DOMAIN_KEY = "Blurbs_BaseDomain"
    const val BET_SUGGESTIONS_BASE_DOMAIN_KEY = "BetSuggestions_BaseDomain"
    const val HORSEBFF_BASE_DOMAIN_KEY = "HorseBff_BaseDomain"
    const val PRODUCT_CONFIG_BASE_DOMAIN_KEY = "ProductConfig_BaseDomain"
    const val WIDGETS_BASE_DOMAIN_KEY = "Widgets_BaseDomain"
    const val PROMOTIONS_OPT_IN_BASE_DOMAIN_KEY = "PromotionsOptIn_BaseDomain"

    // Sports Domains
    const val SPORTS_CONTENT_API_KEY = "API_SportsContent"
}
