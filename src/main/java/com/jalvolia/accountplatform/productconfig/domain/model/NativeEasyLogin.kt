package com.jalvolia.accountplatform.productconfig.domain.model

/**
 * Domain model holding the native easy login thresholds and the message shown when easy login is disabled.
 */
internal data class NativeEasyLogin(
    val thresholdBeforeEasyLoginDisabledInHours: Int,
    val thresholdBeforeFullLoginRequiredInDays: Int,
    val enabledForFreshAppOpen: Boolean,
    val easyLoginDisabledMessage: String
)
