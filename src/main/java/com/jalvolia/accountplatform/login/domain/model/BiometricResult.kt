package com.jalvolia.accountplatform.login.domain.model

/**
 * The result of a login attempt with a [BiometricIdentification].
 */
data class BiometricResult(
    val possibleChallenges: List<Challenge> = emptyList(),
    val strongAuthToken: String? = null,
    val strongAuthInitializationKey: String? = null,
    val domainRedirect: DomainRedirect? = null,
    val status: LoginStatus? = null
)
