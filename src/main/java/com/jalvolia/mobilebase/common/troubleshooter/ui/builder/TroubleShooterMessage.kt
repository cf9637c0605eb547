/*
 * Pairs one troubleshooter message text with an optional icon id, which is null by default.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.builder

data class TroubleShooterMessage(
    val iconId: Int? = null,
    val message: String
)
