/*
 * Models a user as either anonymous or authenticated, both carrying a visitorId; the authenticated
 * variant adds account, role, currency and session-time details.
 */
package com.jalvolia.accountplatform.user.model

import java.time.LocalDateTime

interface DKUser {

    val visitorId: String

    /**
     * Data classes compare by value, so two users with equal fields are equal.
     */
    data class AnonymousUser(
        override val visitorId: String
    ) : DKUser

    data class AuthenticatedUser(
        override val visitorId: String,
        val userName: String,
        val userKey: String,
        val email: String,
        val role: String,
        val jurisAuditId: String,
        val currency: String,
        val gamingSessionPopInterval: Int,
        val lastSessionStartTime: LocalDateTime,
        val lastSessionEndTime: LocalDateTime,
        val isDeveloperAccount: Boolean
    ) : DKUser
}
