/*
 * Distinguishes a hard logout from a soft one; only Soft carries a SoftLogoutReason, and each name
 * defaults to its variant's label.
 */
package com.jalvolia.accountplatform.logout.domain.model

public sealed interface LogoutType {

    public val name: String

    public data class Hard(
        override val name: String = "Hard"
    ) : LogoutType

    public data class Soft(
        override val name: String = "Soft",
        val reason: SoftLogoutReason
    ) : LogoutType
}
