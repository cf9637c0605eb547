package com.jalvolia.accountplatformplayspansdk.domain.enums

/**
 * Enum class representing different entry points of the Playspan API calls.
 */
enum class PlayspanEntrypoint(val context: String) {
    /**
     * Context strings do not follow constant names (SITE_EXPERIENCE_CHANGE sends
     * productConfigChange); renaming a constant keeps its string.
     */
    APP_LAUNCH("appLaunch"),
    LOGIN("login"),
    DAEMON_CALL("daemonCall"),
    SITE_EXPERIENCE_CHANGE("productConfigChange"),
    PERMISSIONS_UPDATED("permissionsUpdate"),
    APP_RESUMED("appResume"),
    CLIENT("client"),
    CLIENT_EXTENSION_REQUESTED("client_extension_requested"),
    INTERNAL_DAEMON_RESTART("internalDaemonRestart"),
    CLIENT_VERIFICATION("clientVerification"),
}
