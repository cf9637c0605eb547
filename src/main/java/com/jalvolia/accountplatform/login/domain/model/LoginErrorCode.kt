package com.jalvolia.accountplatform.login.domain.model

/**
 * Known errors codes the service responds with.
 */
enum class LoginErrorCode(val code: String) {
    /**
     * UNKNOWN is what find falls back to, distinct from USR-000.
     */
    UNKNOWN("UNKNOWN"),
    UNKNOWN_ERROR("USR-000"),
    INVALID_USERNAME_PASSWORD("USR-100"),
    BAD_CAPTCHA_OR_HASHCASH("USR-101"),
    CHALLENGE_RESPONSE_REQUIRED("USR-102"),
    UNSUPPORTED_CHALLENGE_TYPE("USR-105"),
    STRONG_AUTH_REQUIRED("USR-507"),
    INVALID_STRONG_AUTH_CODE("USR-508"),
    USER_ABOUT_TO_BE_LOCKED_OUT("USR-510"),
    ACCOUNT_LOCKED_OUT("USR-511"),
    PASSWORD_RESET_REQUIRED("USR-512"),
    STRONG_AUTH_LIMIT_REACHED("USR-513");

    /**
     * find needs an exact, case-sensitive match; null or unmatched codes give UNKNOWN.
     */
    companion object {
        /**
         * find the enum with a code. Returns [UNKNOWN] if none is found.
         */
        @JvmStatic
        fun find(code: String?) = values().find { it.code == code } ?: UNKNOWN
    }
}
