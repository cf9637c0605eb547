/*
 * Holds one challenge's type, difficulty and response, each nullable and defaulting to null.
 */
package com.jalvolia.accountplatform.login.domain.model

data class Challenge(
    val challengeType: ChallengeType? = null,
    val difficulty: String? = null,
    val response: String? = null
)
