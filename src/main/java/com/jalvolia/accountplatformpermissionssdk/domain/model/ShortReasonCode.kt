/*
 * Maps reason description strings to enum constants and back: from finds the constant whose
 * description matches, and toString returns that description.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

enum class ShortReasonCode(val description: String) {
    GENERIC("Generic"),
    DENY_SPORTSBOOK_AGE("DenySportsbookAge"),
    UNDER_REVIEW("UnderReview"),
    DUPLICATE_UNIQUE_PERSON_FLAG("DuplicateUniquePersonFlag"),
    SPORTSBOOK_BETA_ACCOUNT_FLAG("SBBetaAccountFlag"),
    PLAY_FREE_POOLS("PlayFreePools"),
    PLAY_FREE_POOLS_GEOLOCATE("PlayFreePoolsGeolocate");


    companion object {
        fun from(description: String): ShortReasonCode {
            // Matching is exact and case-sensitive, so any unknown or differently cased string
            // falls back to GENERIC instead of throwing.
            return values().firstOrNull { it.description == description } ?: GENERIC
        }
    }

    override fun toString(): String {
        return description
    }
}
