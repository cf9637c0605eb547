/*
 * Holds two mutable login settings flags, both false until set.
 */
package com.jalvolia.accountplatform.accountpage.domain.model

data class LoginAndSecurity(
    var isBiometricsEnabled: Boolean = false,
    var isDefaultToLoginEnabled: Boolean = false
)
