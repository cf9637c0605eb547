/*
 * Holds the authentication settings carried by AccountPlatformEnvironment.authConfig.
 */
package com.jalvolia.accountplatform.account.model

import com.jalvolia.accountplatform.core.model.DKOperator

data class AuthConfig(
    val isBiometricEnabled: Boolean,
    val dismissButtonVisible: Boolean,
    val operator: DKOperator
)
