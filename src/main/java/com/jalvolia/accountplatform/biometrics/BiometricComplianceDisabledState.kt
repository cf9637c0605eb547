/*
 * Reasons a compliance check gives when it reports biometric login as disallowed.
 */
package com.jalvolia.accountplatform.biometrics

enum class BiometricComplianceDisabledState {
    TOO_MUCH_TIME_SINCE_LAST_BIOMETRIC_LOGIN,
    TOO_MUCH_TIME_SINCE_LAST_FULL_LOGIN,
    INVALIDATING_SOFT_LOGOUT_OCCURRED,
    EASY_LOGIN_DISABLED
}
