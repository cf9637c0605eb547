/*
 * Enumerates known error codes, each pairing a KRN-prefixed code with a short description, and
 * maps a raw code string back to its constant.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

/**
 * code is the lookup key; description is a camel-case label for the same error.
 */
enum class KronosError(val code: String, val description: String) {
    UNKNOWN_ERROR("KRN-000", "UnknownError"),
    UNAUTHENTICATED_REQUEST("KRN-001", "UnauthenticatedRequest"),
    UNSUPPORTED_SITE_EXPERIENCE("KRN-002", "UnsupportedSiteExperience"),
    PLAYSPAN_NOT_FOUND("KRN-003", "PlaySpanNotFound"),
    UNAUTHORIZED_REQUEST("KRN-004", "UnauthorizedRequest"),
    ALREADY_ENDED_PLAYSPAN("KRN-005", "AlreadyEndedPlaySpan"),
    EXPIRED_PLAYSPAN("KRN-006", "ExpiredPlaySpan"),
    PLAYTIME_LIMIT_EXCEEDED("KRN-007", "PlayTimeLimitExceeded"),
    REAUTHENTICATION_REQUIRED("KRN-008", "ReauthenticationRequired"),
    ACTIVE_PLAYSPAN_LIMIT_REACHED ("KRN-009", "ActivePlaySpanLimitReached"),
    GEO_TOKEN_OUT_OF_SYNC ("KRN-011", "GeoTokenOutOfSync"),
    SITE_EXPERIENCE_NOT_FOUND ("KRN-012", "SiteExperienceNotFound"),
    JURISDICTION_NOT_FOUND ("KRN-013", "JurisdictionNotFound"),
    SITE_EXPERIENCE_CONFIGURATION_NOT_FOUND ("KRN-014", "SiteExperienceConfigurationNotFound"),
    STALE_JWS ("KRN-100", "StaleJws"),
    INVALID_JWS_LOGIN_TYPE ("KRN-101", "InvalidJwsLoginType"),
    ALREADY_REDEEMED ("KRN-200", "AlreadyRedeemed"),
    INVALID_CLIENT_KEY ("KRN-300", "InvalidClientKey"),
    INVALID_USERID ("KRN-301", "InvalidUserId"),
    INVALID_AUTHENTICATION_TOKEN("KRN-302", "InvalidAuthenticationToken"),
    ;

    companion object {
        /**
         * Scans all constants in declaration order and returns the first whose code equals the
         * argument exactly, case included, or null when none does; for example "KRN-006" gives
         * EXPIRED_PLAYSPAN, while "krn-006" gives null.
         */
        fun getErrorFromCode(code: String): KronosError? {
            return values().find { it.code == code }
        }
    }
}
