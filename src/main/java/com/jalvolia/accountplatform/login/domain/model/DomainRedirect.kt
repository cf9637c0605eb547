/*
 * Carries the nullable redirect token and domain held in BiometricResult.domainRedirect.
 */
package com.jalvolia.accountplatform.login.domain.model

data class DomainRedirect(
    val redirectLoginToken: String? = null,
    val loginDomain: String? = null
)
