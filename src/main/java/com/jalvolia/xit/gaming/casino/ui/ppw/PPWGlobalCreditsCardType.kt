/*
 * Defines three states for a global-credits card, with no behaviour attached.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

enum class PPWGlobalCreditsCardType {
    IN_PROGRESS,
    EXPIRED,
    COMPLETED,
}
