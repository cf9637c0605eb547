/*
 * Holds the security settings of the account page: the two enabled flags default to false, and the
 * two active flags default to true.
 */
package com.jalvolia.accountplatform.security.domain.model

data class AccountPageSecurity(
    var isBiometricsEnabled: Boolean = false,
    var isDefaultToLoginEnabled: Boolean = false,
    val isBiometricsActive: Boolean = true,
    val isDefaultToLoginActive: Boolean = true
)
