/*
 * Holds the soonest-expiring credit's date and amount plus the total to display, with both amounts
 * defaulting to 0.0.
 */
package com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits

import java.util.Date

class GlobalCreditsStatus(
    val soonToExpireDate: Date,
    val soonToExpireAmount: Double = 0.0,
    val displayAmount: Double = 0.0,
)
