/*
 * String keys for the three biometric enablement states: enabled, disabled and initial use.
 */
package com.jalvolia.accountplatform

enum class BiometricsEnablementState(val key: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    INITIALUSE("initialuse")
}
