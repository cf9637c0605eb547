/*
 * Actions reported in tracking events; AccountPlatformTracker sends each action's title as the
 * value of the Action property, not the enum name.
 */
package com.jalvolia.accountplatform.analytics

enum class APTrackingActions(val title: String) {
    ATTEMPT_BIOMETRIC_LOGIN("AttemptBiometricLogin"),
    GET_JURISDICTIONAL_COMPLIANCE("GetJurisdictionalCompliance"),
    GET_BOT_MANAGER("GetBotManagerCoordinator"),
    HANDLE_HTTP_ERROR("HandleHttpError"),
    LOGIN_RESULT_HANDLER("LoginResultHandler"),
    GENERATE_CONFIGURATION("GenerateConfigurationFromIntent"),
    ON_CREATE("OnCreate"),
    LOGIN_LOADED("LoginLoaded"),
    REGISTRATION_LOADED("RegistrationLoaded"),
}
